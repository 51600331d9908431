/*
 * Click handler for the game buttons of the games screen, where action selects the game type. Each
 * game branch first checks one of the screen's availability flags. When the flag is "1", it clears
 * the shared numberList, fills it through the games prepare or add methods and starts that game's
 * screen with the market, game name and list as extras. When the flag is anything else, it shows
 * the market_close dialog with the market name and results instead. Action 2 only finishes the
 * games screen.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.choice_pana_spdp;
import com.evveza.androidmatkaa.digit_based_jodi;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.halfsangam;
import com.evveza.androidmatkaa.main_bulk;
import com.evveza.androidmatkaa.single_bet;

import java.util.ArrayList;

public final class GamesButtonClickListener implements View.OnClickListener {
    
    /**
     * The games activity supplies the context, availability flags, result texts, market and
     * numberList that every branch reads.
     */
    public final games games;
    /**
     * 0 is jodi, 1 choice panna, 2 back, 3 half sangam and 4 bulk single; any other value runs the
     * single bet branch.
     */
    public final int action;
    
    public GamesButtonClickListener(games games, int action) {
        this.games = games;
        this.action = action;
    }
    
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: // Jodi; shows the market-closed dialog when not open
                // The string flags are compared with "1" by equals, so any other value, such as
                // "0", shows the closed dialog, and a null flag would throw.
                if (games.openAvailable.equals("1")) {
                    ArrayList list = games.numberList;
                    // numberList is a field on games that lasts between clicks, so it is cleared
                    // first; otherwise the extra would also carry numbers left from an earlier
                    // game.
                    list.clear();
                    games.addJodi();
                    // The game starts pass the screen's openAvailable value as open_av.
                    games.startActivity(new Intent(games, digit_based_jodi.class).putExtra("market", games.market).putExtra("game", "jodi").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", games.openAvailable));
                } else {
                    // The closed dialog is built from a freshly inflated market_close layout each
                    // time, and the same construction repeats in every game branch.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(games.context);
                    View view = LayoutInflater.from(games.context).inflate(R.layout.market_close, null);
                    TextView openResult = view.findViewById(R.id.open_result);
                    TextView open = view.findViewById(R.id.open_bid);
                    TextView closeResult = view.findViewById(R.id.close_result);
                    TextView closeBid = view.findViewById(R.id.close_bid);
                    TextView close = view.findViewById(R.id.market_name);
                    TextView submit = view.findViewById(R.id.submit);
                    // UiHelper.buildDialog receives the close bid view, the close result, the
                    // builder and the inflated view, and returns the dialog shown below.
                    AlertDialog closedDialog = UiHelper.buildDialog(closeBid, games.closeResult, dialog, view, true);
                    close.setText(games.market);
                    openResult.setText(games.openResult);
                    open.setText(games.openResult);
                    closeResult.setText(games.closeResult);
                    // The transparent window background leaves only the inflated layout visible,
                    // without the default dialog frame.
                    closedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    closedDialog.show();
                    // Submit is wired only after show(); jodi passes code 8 to
                    // DialogActionListener, while choice panna passes 9 and bulk single passes 7.
                    submit.setOnClickListener(new DialogActionListener(closedDialog, 8));
                }
                break;
            case 1: // Choice panna
                // Choice panna is gated on closeAvailable rather than openAvailable, yet it still
                // sends openAvailable as open_av.
                if (games.closeAvailable.equals("1")) {
                    ArrayList list = games.numberList;
                    list.clear();
                    // preparePanaList fills numberList for the choice panna screen.
                    games.preparePanaList();
                    games.startActivity(new Intent(games, choice_pana_spdp.class).putExtra("market", games.market).putExtra("game", "Choice panna").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", games.openAvailable));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(games.context);
                    View view = LayoutInflater.from(games.context).inflate(R.layout.market_close, null);
                    TextView openResult = view.findViewById(R.id.open_result);
                    TextView open = view.findViewById(R.id.open_bid);
                    TextView closeResult = view.findViewById(R.id.close_result);
                    TextView closeBid = view.findViewById(R.id.close_bid);
                    TextView close = view.findViewById(R.id.market_name);
                    TextView submit = view.findViewById(R.id.submit);
                    AlertDialog closedDialog = UiHelper.buildDialog(closeBid, games.closeResult, dialog, view, true);
                    close.setText(games.market);
                    openResult.setText(games.openResult);
                    open.setText(games.openResult);
                    closeResult.setText(games.closeResult);
                    closedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    closedDialog.show();
                    submit.setOnClickListener(new DialogActionListener(closedDialog, 9));
                }
                break;
            case 3: // Half sangam
                // Half sangam is gated on openAvailable, and numberList receives pana, sangam and
                // sangam digit entries in that order.
                if (games.openAvailable.equals("1")) {
                    // As in the other cases, numberList is cleared before the prepare calls fill it.
                    games.numberList.clear();
                    games.preparePanaList();
                    games.prepareSangamList();
                    games.prepareSangamDigits();
                    // This start passes type "0" and no open_av extra, unlike the other game
                    // branches.
                    games.startActivity(new Intent(games, halfsangam.class).putExtra("market", games.market).putExtra("game", "halfsangam").putExtra("type", "0").putExtra("list", games.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(games.context);
                    View view = LayoutInflater.from(games.context).inflate(R.layout.market_close, null);
                    TextView openResult = view.findViewById(R.id.open_result);
                    TextView open = view.findViewById(R.id.open_bid);
                    TextView closeResult = view.findViewById(R.id.close_result);
                    TextView closeBid = view.findViewById(R.id.close_bid);
                    TextView close = view.findViewById(R.id.market_name);
                    TextView submit = view.findViewById(R.id.submit);
                    AlertDialog closedDialog = UiHelper.buildDialog(closeBid, games.closeResult, dialog, view, true);
                    close.setText(games.market);
                    openResult.setText(games.openResult);
                    open.setText(games.openResult);
                    closeResult.setText(games.closeResult);
                    closedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    closedDialog.show();
                    // Half sangam and single bet use DialogDismissListener2 for submit, with codes
                    // 8 and 9, where the other branches use DialogActionListener.
                    submit.setOnClickListener(new DialogDismissListener2(closedDialog, 8));
                }
                break;
            case 4: // Bulk single
                // Bulk single is gated on closeAvailable and fills numberList with addSingleDigit
                // before starting main_bulk.
                if (games.closeAvailable.equals("1")) {
                    ArrayList list = games.numberList;
                    list.clear();
                    games.addSingleDigit();
                    games.startActivity(new Intent(games, main_bulk.class).putExtra("market", games.market).putExtra("game", "single").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", games.openAvailable));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(games.context);
                    View view = LayoutInflater.from(games.context).inflate(R.layout.market_close, null);
                    TextView openResult = view.findViewById(R.id.open_result);
                    TextView open = view.findViewById(R.id.open_bid);
                    TextView closeResult = view.findViewById(R.id.close_result);
                    TextView closeBid = view.findViewById(R.id.close_bid);
                    TextView close = view.findViewById(R.id.market_name);
                    TextView submit = view.findViewById(R.id.submit);
                    AlertDialog closedDialog = UiHelper.buildDialog(closeBid, games.closeResult, dialog, view, true);
                    close.setText(games.market);
                    openResult.setText(games.openResult);
                    open.setText(games.openResult);
                    closeResult.setText(games.closeResult);
                    closedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    closedDialog.show();
                    submit.setOnClickListener(new DialogActionListener(closedDialog, 7));
                }
                break;
            // Default covers any action other than 0 to 4 and is gated on openAvailable.
            default: // Single bet
                if (games.openAvailable.equals("1")) {
                    ArrayList list = games.numberList;
                    list.clear();
                    games.addJodi();
                    games.startActivity(new Intent(games, single_bet.class).putExtra("market", games.market).putExtra("game", "jodi").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", games.openAvailable));
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(games.context);
                    View view = LayoutInflater.from(games.context).inflate(R.layout.market_close, null);
                    TextView openResult = view.findViewById(R.id.open_result);
                    TextView open = view.findViewById(R.id.open_bid);
                    TextView closeResult = view.findViewById(R.id.close_result);
                    TextView closeBid = view.findViewById(R.id.close_bid);
                    TextView close = view.findViewById(R.id.market_name);
                    TextView submit = view.findViewById(R.id.submit);
                    AlertDialog closedDialog = UiHelper.buildDialog(closeBid, games.closeResult, dialog, view, true);
                    close.setText(games.market);
                    openResult.setText(games.openResult);
                    open.setText(games.openResult);
                    closeResult.setText(games.closeResult);
                    closedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    closedDialog.show();
                    submit.setOnClickListener(new DialogDismissListener2(closedDialog, 9));
                }
                break;
            // The back case sits after default in the source, but a switch matches by value, so
            // action 2 still reaches here.
            case 2: // Back
                int i = games.staticFlag;
                games.finish();
                break;
        }
    }
}
