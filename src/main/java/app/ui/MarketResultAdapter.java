/*
 * Shows one card per market from parallel lists that share the same index, and builds a market
 * detail dialog from those lists. onBindViewHolder fills in the card's name, result and times. It
 * then chooses an open or closed style and click listeners from the running and open-bet flags.
 * Markets whose open time is "HOLIDAY" override both. Every listener it creates receives this
 * adapter and the position. The lists read during a bind must hold at least as many entries as
 * results, which sets the row count. The play buttons' visibility comes from a shared preference
 * that is read again on every bind.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.util.UiHelper;

import com.apna555.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class MarketResultAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces these lists. Flags are compared as strings: runningFlags against
     * "1", and openBetFlags against "1" and "0".
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> results = new ArrayList<>();
    public ArrayList<String> openBetFlags = new ArrayList<>();
    public ArrayList<String> openTimes = new ArrayList<>();
    public ArrayList<String> closeTimes = new ArrayList<>();
    public ArrayList<String> runningFlags = new ArrayList<>();
    public ArrayList<String> openResults = new ArrayList<>();
    public ArrayList<String> closeResults = new ArrayList<>();
    public final Context context;

    /**
     * Holds one result_layout card's views so they can be reused across binds.
     */
    public final class ResultViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final ImageView playImage;
        public final TextView result;
        public final TextView openTimeView;
        public final TextView closeTimeView;
        public final LinearLayout playGame;
        public final TextView status;
        public final LinearLayout chart;
        public final ImageView gameTime;
        public final CardView viewCard;
        public final RelativeLayout cardInner;
        public final LinearLayout playView;

        public ResultViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.playImage = (ImageView) view.findViewById(R.id.play_image);
            this.result = (TextView) view.findViewById(R.id.result);
            this.openTimeView = (TextView) view.findViewById(R.id.open_time);
            this.closeTimeView = (TextView) view.findViewById(R.id.close_time);
            this.playGame = (LinearLayout) view.findViewById(R.id.play_game);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);
            this.status = (TextView) view.findViewById(R.id.status);
            this.chart = (LinearLayout) view.findViewById(R.id.chart);
            this.gameTime = (ImageView) view.findViewById(R.id.game_time);
            this.viewCard = (CardView) view.findViewById(R.id.view_card);
            this.cardInner = (RelativeLayout) view.findViewById(R.id.card_inner);
            this.playView = (LinearLayout) view.findViewById(R.id.play_vieww);
        }
    }

    /**
     * Keeps the caller's lists rather than copies. Later changes to those lists appear on the next
     * bind.
     */
    public MarketResultAdapter(Context context, ArrayList names, ArrayList results, ArrayList openBetFlags, ArrayList openTimes, ArrayList closeTimes, ArrayList runningFlags, ArrayList openResults, ArrayList closeResults) {
        this.context = context;
        this.names = names;
        this.results = results;
        this.openBetFlags = openBetFlags;
        this.openTimes = openTimes;
        this.closeTimes = closeTimes;
        this.runningFlags = runningFlags;
        this.openResults = openResults;
        this.closeResults = closeResults;
    }

    @Override
    public final int getItemCount() {
        // The row count comes from results, but the last-card test in onBindViewHolder uses the
        // size of names. The two lists need the same length for the final card to get its larger
        // margin.
        return this.results.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i2) {
        ResultViewHolder resultViewHolder = (ResultViewHolder) holder;
        ArrayList<String> arrayList = this.names;
        int last = arrayList.size() - 1;
        View card = resultViewHolder.viewCard;
        ViewGroup.MarginLayoutParams marginLayoutParams;
        DisplayMetrics displayMetrics;
        float marginDp;
        // the last card gets extra space below it
        if (i2 == last) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            displayMetrics = card.getContext().getResources().getDisplayMetrics();
            marginDp = 70.0f;
        } else {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            displayMetrics = card.getContext().getResources().getDisplayMetrics();
            marginDp = 8.0f;
        }
        // Converts dp to pixels for the screen density. At a density of 2.0, 70 dp becomes 140 px
        // and 8 dp becomes 16 px. Both branches set the margin, so a recycled card that was once
        // last loses the extra space.
        marginLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, displayMetrics);
        card.setLayoutParams(marginLayoutParams);
        resultViewHolder.name.setText(arrayList.get(i2));
        resultViewHolder.result.setText(this.results.get(i2));
        ArrayList<String> openTimes = this.openTimes;
        resultViewHolder.openTimeView.setText(openTimes.get(i2));
        resultViewHolder.closeTimeView.setText(this.closeTimes.get(i2));
        // The chart area gets the market info listener with type 0. The clock icon gets the same
        // listener with type 1 at the end of the bind.
        resultViewHolder.chart.setOnClickListener(new MarketInfoClickListener(this, i2, 0));
        Context context = this.context;
        // Play buttons are shown only when the stored bet_active flag is exactly "1";
        // a missing value defaults to "0" and hides them.
        int visibility = !context.getSharedPreferences("cuevasoft", 0).getString("bet_active", "0").equals("1") ? View.GONE : View.VISIBLE;
        // This is set on every bind, so toggling the preference takes effect as soon as the list
        // rebinds.
        View playGame = resultViewHolder.playGame;
        playGame.setVisibility(visibility);
        // A market counts as running only if its flag is exactly "1".
        boolean running = this.runningFlags.get(i2).equals("1");
        ArrayList<String> openBetFlags = this.openBetFlags;
        View cardInner = resultViewHolder.cardInner;
        View playView = resultViewHolder.playView;
        View itemView = resultViewHolder.itemView;
        ImageView gameTime = resultViewHolder.gameTime;
        TextView status = resultViewHolder.status;
        View.OnClickListener listener;
        // A market is closed only when it is neither running nor flagged "1" for open betting. For
        // example, running "0" with open flag "0" is closed, while running "0" with open flag "1"
        // is open.
        if (!running && !openBetFlags.get(i2).equals("1")) {
            status.setText("Betting is Closed");
            Context itemContext = itemView.getContext();
            // A closed market tints the clock icon light gray and uses the gray card and button
            // backgrounds.
            gameTime.setColorFilter(ContextCompat.getColor(itemContext, R.color.graylight), PorterDuff.Mode.SRC_IN);
            status.setText("Closed for today");
            status.setTextColor(context.getResources().getColor(R.color.md_white_1000));
            status.setTextColor(context.getResources().getColor(R.color.mds_red_600));
            cardInner.setBackground(context.getResources().getDrawable(R.drawable.market_box3));
            playView.setBackground(context.getResources().getDrawable(R.drawable.gray_button_nopad));
            // Closed markets get the closed-state listeners on both the play button and the card.
            // The card listener is applied only after the branch.
            playGame.setOnClickListener(new ClosedPlayClickListener(this, i2));
            listener = new ClosedCardClickListener(this, i2);
        } else {
            status.setText("Running for today");
            // In the open branch, an open-bet flag of exactly "0" means only the close session is
            // running. For example, running "1" with open flag "0" shows "Running for close".
            if (openBetFlags.get(i2).equals("0")) {
                status.setText("Running for close");
            }
            Context itemContext = itemView.getContext();
            // An open market tints the clock icon green and uses the green backgrounds. Each
            // property set in one branch is also set in the other, so a recycled card does not
            // keep the previous market's look.
            gameTime.setColorFilter(ContextCompat.getColor(itemContext, R.color.md_green_700), PorterDuff.Mode.SRC_IN);
            status.setTextColor(context.getResources().getColor(R.color.md_black_1000));
            status.setTextColor(context.getResources().getColor(R.color.md_green_800));
            playView.setBackground(context.getResources().getDrawable(R.drawable.green_button_nopad));
            cardInner.setBackground(context.getResources().getDrawable(R.drawable.market_box2));
            playGame.setOnClickListener(new OpenPlayClickListener(this, i2));
            listener = new OpenCardClickListener(this, i2);
        }
        // The card listener is set after the branch so that the holiday check can replace it.
        card.setOnClickListener(listener);
        // The holiday check runs last. It overrides the status text, colour, icon tint and both
        // listeners set by either branch, and Glide swaps the play image for the stop icon.
        if (openTimes.get(i2).equals("HOLIDAY")) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.stop_ic).into(resultViewHolder.playImage);
            status.setText("Closed due Holiday");
            status.setTextColor(context.getResources().getColor(R.color.md_red_600));
            // On a holiday, the play button uses PositionClickListener with type 2 and the card
            // uses the holiday listener with type 1.
            playGame.setOnClickListener(new PositionClickListener(this, i2, 2));
            card.setOnClickListener(new HolidayCardClickListener(this, i2, 1));
            gameTime.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.md_red_600), PorterDuff.Mode.SRC_IN);
        }
        // The clock icon gets the type 1 info listener whatever the market's state.
        gameTime.setOnClickListener(new MarketInfoClickListener(this, i2, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(UiHelper.inflate(parent, R.layout.result_layout, parent, false));
    }

    /**
     * Builds and shows a dialog for the market at index i. It shows today's weekday, the market
     * name, the open and close results and times, and a betting status. The status uses the same
     * closed test as onBindViewHolder.
     */
    public final void showMarketDialog(int i) {
        Context context = this.context;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.market_close, null);
        TextView openResult = (TextView) view.findViewById(R.id.open_result);
        TextView openBid = (TextView) view.findViewById(R.id.open_bid);
        TextView closeResult = (TextView) view.findViewById(R.id.close_result);
        TextView closeBid = (TextView) view.findViewById(R.id.close_bid);
        TextView marketName = (TextView) view.findViewById(R.id.market_name);
        View submit = (TextView) view.findViewById(R.id.submit);
        TextView day = (TextView) view.findViewById(R.id.day);
        TextView bettingStatus = (TextView) view.findViewById(R.id.betting_status);
        View closeIcon = (ImageView) view.findViewById(R.id.close_ic);
        // "EEEE" gives the full weekday name in the device's default locale, for example "Monday".
        day.setText(new SimpleDateFormat("EEEE").format(new Date()));
        marketName.setText(this.names.get(i));
        openResult.setText(this.openResults.get(i));
        openBid.setText(this.openTimes.get(i));
        closeResult.setText(this.closeResults.get(i));
        closeBid.setText(this.closeTimes.get(i));
        Resources resources;
        int color;
        // Uses the same rule as the cards: closed only when neither flag equals "1".
        if (!this.runningFlags.get(i).equals("1") && !this.openBetFlags.get(i).equals("1")) {
            bettingStatus.setText("Betting Is Closed For Today");
            resources = context.getResources();
            color = R.color.md_red_600;
        } else {
            bettingStatus.setText("Betting Is Running For Today");
            resources = context.getResources();
            color = R.color.md_green_800;
        }
        bettingStatus.setTextColor(resources.getColor(color));
        builder.setView(view);
        // Being cancelable lets the back button dismiss the dialog.
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        // This is called after create because the window belongs to the built dialog. The
        // transparent background lets the market_close layout's own shape show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        // Both buttons' listeners receive the same dialog, each with its own type code.
        submit.setOnClickListener(new DialogDismissListener(dialog, 2));
        closeIcon.setOnClickListener(new DialogCloseListener(dialog, 5));
    }
}
