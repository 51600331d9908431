/*
 * Handles taps on the games screen's buttons. Each action code fills the screen's shared
 * numberList with one or more number sets. It then opens the matching bet screen, passing the
 * market, a fixed game name, the list and openAvailable. That happens only when an availability
 * flag equals "1"; otherwise the listener shows the market_close dialog with the market's results.
 * Actions 0 to 3 test closeAvailable, and the default action tests openAvailable.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.AllinOne;
import com.evveza.androidmatkaa.CrossingJodi;
import com.evveza.androidmatkaa.SpMotor;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.single_bet;

public final class GameSelectListener implements View.OnClickListener {
    /**
     * Set by whoever builds the listener: 0 Panel Group, 1 double patti, 2 triple patti, 3
     * all-in-one, and any other value jodi.
     */
    public final int action;
    /**
     * Supplies the shared numberList, the market name, both availability flags, the results shown
     * in the dialog and the context for the dialog.
     */
    public final games screen;

    public GameSelectListener(games screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The flag must be non-null. Only the exact string "1" opens the game; any other
                // value shows the closed-market dialog.
                if (screen.closeAvailable.equals("1")) {
                    // The list lives on the screen and is kept between taps, so it is cleared
                    // first. Without this, sets added for an earlier game would be sent again.
                    screen.numberList.clear();
                    // Panel Group gets single, double and triple patti in that order, so the list
                    // passed on holds all three sets.
                    screen.addSinglePatti();
                    screen.addDoublePatti();
                    screen.addTriplePatti();
                    // NEW_TASK is set on every game intent in this listener. The next screen reads
                    // "market", "game", "list" and "open_av" from the extras.
                    screen.startActivity(new Intent(screen, group_jodi.class).putExtra("market", screen.market).putExtra("game", "Panel Group").putExtra("list", screen.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", screen.openAvailable));
                } else {
                    AlertDialog alertDialog;
                    // The dialog is built on screen.context, while the intents above use the
                    // screen itself as their context.
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen.context);
                    // Inflated with no parent, so the root view's layout attributes from
                    // market_close are not applied.
                    View dialogView = LayoutInflater.from(screen.context).inflate(R.layout.market_close, null);
                    TextView openResult = dialogView.findViewById(R.id.open_result);
                    TextView openBid = dialogView.findViewById(R.id.open_bid);
                    TextView closeResult = dialogView.findViewById(R.id.close_result);
                    TextView closeBid = dialogView.findViewById(R.id.close_bid);
                    TextView name = dialogView.findViewById(R.id.market_name);
                    TextView yesButton = dialogView.findViewById(R.id.submit);
                    name.setText(screen.market);
                    openResult.setText(screen.openResult);
                    openBid.setText(screen.openResult);
                    closeResult.setText(screen.closeResult);
                    // UiHelper.buildDialog receives closeBid and closeResult along with the builder and the
                    // inflated view, and returns the dialog that is shown below.
                    alertDialog = UiHelper.buildDialog(closeBid, screen.closeResult, dialogBuilder, dialogView, true);
                    // A transparent window background lets the layout's own shape show in place of
                    // the default dialog frame.
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();
                    // The submit button is wired only after show(). Each branch hands the shown
                    // dialog and a number to its own listener class, and what that number means is
                    // up to that class.
                    yesButton.setOnClickListener(new DialogClickListener(alertDialog, 7));
                }
                break;
            case 1:
                if (screen.closeAvailable.equals("1")) {
                    screen.numberList.clear();
                    // Only the double patti set is loaded, and SpMotor opens with game
                    // "doublepatti".
                    screen.addDoublePatti();
                    screen.startActivity(new Intent(screen, SpMotor.class).putExtra("market", screen.market).putExtra("game", "doublepatti").putExtra("list", screen.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", screen.openAvailable));
                } else {
                    // Same closed-market dialog as case 0; only the submit listener differs, here
                    // DialogDismissListener with 5.
                    AlertDialog alertDialog;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen.context);
                    View dialogView = LayoutInflater.from(screen.context).inflate(R.layout.market_close, null);
                    TextView openResult = dialogView.findViewById(R.id.open_result);
                    TextView openBid = dialogView.findViewById(R.id.open_bid);
                    TextView closeResult = dialogView.findViewById(R.id.close_result);
                    TextView closeBid = dialogView.findViewById(R.id.close_bid);
                    TextView name = dialogView.findViewById(R.id.market_name);
                    TextView yesButton = dialogView.findViewById(R.id.submit);
                    name.setText(screen.market);
                    openResult.setText(screen.openResult);
                    openBid.setText(screen.openResult);
                    closeResult.setText(screen.closeResult);
                    alertDialog = UiHelper.buildDialog(closeBid, screen.closeResult, dialogBuilder, dialogView, true);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();

                    yesButton.setOnClickListener(new DialogDismissListener(alertDialog,5));
                }
                break;
            case 2:
                if (screen.closeAvailable.equals("1")) {
                    screen.numberList.clear();
                    // Only the triple patti set is loaded, and single_bet opens with game
                    // "triplepatti".
                    screen.addTriplePatti();
                    screen.startActivity(new Intent(screen, single_bet.class).putExtra("market", screen.market).putExtra("game", "triplepatti").putExtra("list", screen.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", screen.openAvailable));

                } else {
                    // Same closed-market dialog again; here the submit button gets
                    // DialogDismissListener with 3.
                    AlertDialog alertDialog;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen.context);
                    View dialogView = LayoutInflater.from(screen.context).inflate(R.layout.market_close, null);
                    TextView openResult = dialogView.findViewById(R.id.open_result);
                    TextView openBid = dialogView.findViewById(R.id.open_bid);
                    TextView closeResult = dialogView.findViewById(R.id.close_result);
                    TextView closeBid = dialogView.findViewById(R.id.close_bid);
                    TextView name = dialogView.findViewById(R.id.market_name);
                    TextView yesButton = dialogView.findViewById(R.id.submit);
                    name.setText(screen.market);
                    openResult.setText(screen.openResult);
                    openBid.setText(screen.openResult);
                    closeResult.setText(screen.closeResult);
                    alertDialog = UiHelper.buildDialog(closeBid, screen.closeResult, dialogBuilder, dialogView, true);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();

                    yesButton.setOnClickListener(new DialogDismissListener(alertDialog,3));
                }
                break;
            case 3:
                if (screen.closeAvailable.equals("1")) {
                    screen.numberList.clear();
                    // All-in-one loads every set in this order: single digits, jodi, then single,
                    // double and triple patti. The game name sent is "single".
                    screen.addSingleDigit();
                    screen.addJodi();
                    screen.addSinglePatti();
                    screen.addDoublePatti();
                    screen.addTriplePatti();
                    screen.startActivity(new Intent(screen, AllinOne.class).putExtra("market", screen.market).putExtra("game", "single").putExtra("list", screen.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", screen.openAvailable));
                } else {
                    // Same closed-market dialog; here the submit button gets DialogActionListener
                    // with 7.
                    AlertDialog alertDialog;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen.context);
                    View dialogView = LayoutInflater.from(screen.context).inflate(R.layout.market_close, null);
                    TextView openResult = dialogView.findViewById(R.id.open_result);
                    TextView openBid = dialogView.findViewById(R.id.open_bid);
                    TextView closeResult = dialogView.findViewById(R.id.close_result);
                    TextView closeBid = dialogView.findViewById(R.id.close_bid);
                    TextView name = dialogView.findViewById(R.id.market_name);
                    TextView yesButton = dialogView.findViewById(R.id.submit);
                    name.setText(screen.market);
                    openResult.setText(screen.openResult);
                    openBid.setText(screen.openResult);
                    closeResult.setText(screen.closeResult);
                    alertDialog = UiHelper.buildDialog(closeBid, screen.closeResult, dialogBuilder, dialogView, true);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();

                    yesButton.setOnClickListener(new DialogActionListener(alertDialog,7));
                }
                break;
            default:
                // Unlike the other cases this one tests openAvailable, so jodi is offered
                // according to that flag alone.
                if (screen.openAvailable.equals("1")) {
                    screen.numberList.clear();
                    // Only the jodi set is loaded, and CrossingJodi opens with game "jodi".
                    screen.addJodi();
                    screen.startActivity(new Intent(screen, CrossingJodi.class).putExtra("market", screen.market).putExtra("game", "jodi").putExtra("list", screen.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", screen.openAvailable));
                } else {
                    // Same closed-market dialog; here the submit button gets DialogDismissListener
                    // with 7.
                    AlertDialog alertDialog;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen.context);
                    View dialogView = LayoutInflater.from(screen.context).inflate(R.layout.market_close, null);
                    TextView openResult = dialogView.findViewById(R.id.open_result);
                    TextView openBid = dialogView.findViewById(R.id.open_bid);
                    TextView closeResult = dialogView.findViewById(R.id.close_result);
                    TextView closeBid = dialogView.findViewById(R.id.close_bid);
                    TextView name = dialogView.findViewById(R.id.market_name);
                    TextView yesButton = dialogView.findViewById(R.id.submit);
                    name.setText(screen.market);
                    openResult.setText(screen.openResult);
                    openBid.setText(screen.openResult);
                    closeResult.setText(screen.closeResult);
                    alertDialog = UiHelper.buildDialog(closeBid, screen.closeResult, dialogBuilder, dialogView, true);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();

                    yesButton.setOnClickListener(new DialogDismissListener(alertDialog,7));
                }
                break;
        }
    }
}
