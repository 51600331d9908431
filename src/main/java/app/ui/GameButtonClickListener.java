/*
 * Sends a tap on one of the game buttons either to a betting screen or to a market-closed dialog.
 * The action number picks the game, and an availability flag on the games activity decides between
 * the two paths. When the market is open, the shared numberList on the activity is cleared,
 * refilled by the activity's own add methods and passed in the intent along with the market name
 * and a game key. When it is closed, a dialog is inflated from the market_close layout and filled
 * with the market's results.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import app.util.UiHelper;

import com.apna555.R;
import com.evveza.androidmatkaa.OddEven;
import com.evveza.androidmatkaa.fullsangam;
import com.evveza.androidmatkaa.games;
import com.evveza.androidmatkaa.group_jodi;
import com.evveza.androidmatkaa.single_bet;
import com.evveza.androidmatkaa.single_panna_bulk;

import java.util.ArrayList;

/**
 * Holds the activity, not a copy of its state, so the flags and results are read at click time and
 * not when the listener is built.
 */
public final class GameButtonClickListener implements View.OnClickListener {
   /**
    * Selects the game: 0 jodi, 1 single patti, 2 double patti, 3 full sangam, and any other value
    * single digit.
    */
   public final int action;
   public final games games;

   @Override
   public final void onClick(View view) {
      // Fields are copied into locals once; every branch reads the same activity.
      int action = this.action;
      games activity = this.games;

      switch (action) {
      case 0:
         // Only the exact string "1" counts as open; any other value, such as "0" or "", goes to
         // the closed dialog.
         if (activity.openAvailable.equals("1")) {
            ArrayList<String> list = activity.numberList;
            // The list is cleared first because numberList is shared by all buttons, and leftovers
            // from an earlier game would otherwise be sent with this one.
            list.clear();
            activity.addJodi();
            Intent intent = new Intent(activity, group_jodi.class);
            // The extras carry the market name, the game key "jodi", the number list just built
            // and the open flag; the flag is sent so the next screen can see whether the open
            // session is still taking bids.
            intent.putExtra("market", activity.market).putExtra("game", "jodi").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", activity.openAvailable);
            activity.startActivity(intent);
         } else {
            // The dialog is built on activity.context and its layout is inflated without a parent;
            // setView is not called here, so the view goes to the dialog through the helper call
            // below.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.market_close, null);
            TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
            TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
            TextView closeResultView = (TextView) dialogView.findViewById(R.id.close_result);
            TextView closeBidView = (TextView) dialogView.findViewById(R.id.close_bid);
            TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
            TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
            marketNameView.setText(activity.market);
            openResultView.setText(activity.openResult);
            openBidView.setText(activity.openResult);
            closeResultView.setText(activity.closeResult);
            // The helper receives the close-bid view, the close result, the builder, the inflated
            // view and true, and returns the dialog that the next lines style and show.
            AlertDialog dialog = UiHelper.buildDialog(closeBidView, activity.closeResult, builder, dialogView, true);
            // A transparent window background lets the layout's own shapes and corners show in
            // place of the default dialog frame; this must run before show.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // The submit listener is attached after show; it only needs the dialog and a number,
            // so the order does not affect how it is built.
            submitButton.setOnClickListener(new ActionDialogListener(dialog, 8));
         }
         break;
      case 1:
         // Single patti is gated by closeAvailable rather than openAvailable, so it stays playable
         // while the close session is open.
         if (activity.closeAvailable.equals("1")) {
            ArrayList<String> list = activity.numberList;
            list.clear();
            // The activity appends the single patti numbers to the list it was just cleared, and
            // the same list object is then put in the intent.
            activity.addSinglePatti();
            Intent intent = new Intent(activity, single_panna_bulk.class);
            // The game key "singlepatti" is what the next screen receives; the screen opened is
            // single_panna_bulk.
            intent.putExtra("market", activity.market).putExtra("game", "singlepatti").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", activity.openAvailable);
            activity.startActivity(intent);
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.market_close, null);
            TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
            TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
            TextView closeResultView = (TextView) dialogView.findViewById(R.id.close_result);
            TextView closeBidView = (TextView) dialogView.findViewById(R.id.close_bid);
            TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
            TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
            marketNameView.setText(activity.market);
            openResultView.setText(activity.openResult);
            openBidView.setText(activity.openResult);
            closeResultView.setText(activity.closeResult);
            AlertDialog dialog = UiHelper.buildDialog(closeBidView, activity.closeResult, builder, dialogView, true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // A different listener class is used here than in the jodi branch; it gets the dialog
            // and the number 9.
            submitButton.setOnClickListener(new DialogClickListener(dialog, 9));
         }
         break;
      case 2:
         // Double patti uses the same closeAvailable check as single patti.
         if (activity.closeAvailable.equals("1")) {
            ArrayList<String> list = activity.numberList;
            list.clear();
            activity.addDoublePatti();
            // Double patti opens single_bet with the game key "doublepatti".
            Intent intent = new Intent(activity, single_bet.class);
            intent.putExtra("market", activity.market).putExtra("game", "doublepatti").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", activity.openAvailable);
            activity.startActivity(intent);
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.market_close, null);
            TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
            TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
            TextView closeResultView = (TextView) dialogView.findViewById(R.id.close_result);
            TextView closeBidView = (TextView) dialogView.findViewById(R.id.close_bid);
            TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
            TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
            marketNameView.setText(activity.market);
            openResultView.setText(activity.openResult);
            openBidView.setText(activity.openResult);
            closeResultView.setText(activity.closeResult);
            AlertDialog dialog = UiHelper.buildDialog(closeBidView, activity.closeResult, builder, dialogView, true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // This branch attaches a DialogDismissListener2 built from the dialog and the number
            // 10.
            submitButton.setOnClickListener(new DialogDismissListener2(dialog, 10));
         }
         break;
      case 3:
         // Full sangam clears the list, then adds the single, double and triple patti numbers.
         if (activity.openAvailable.equals("1")) {
            activity.numberList.clear();
            activity.addSinglePatti();
            activity.addDoublePatti();
            // After the three calls the list holds the single patti numbers, then the double patti
            // numbers, then the triple patti numbers, in that order.
            activity.addTriplePatti();
            Intent intent = new Intent(activity, fullsangam.class);
            // Unlike the other branches, this intent carries no "open_av" extra.
            intent.putExtra("market", activity.market).putExtra("game", "fullsangam").putExtra("list", activity.numberList).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.market_close, null);
            TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
            TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
            TextView closeResultView = (TextView) dialogView.findViewById(R.id.close_result);
            TextView closeBidView = (TextView) dialogView.findViewById(R.id.close_bid);
            TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
            TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
            marketNameView.setText(activity.market);
            openResultView.setText(activity.openResult);
            openBidView.setText(activity.openResult);
            closeResultView.setText(activity.closeResult);
            AlertDialog dialog = UiHelper.buildDialog(closeBidView, activity.closeResult, builder, dialogView, true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // The closed-market submit listener here gets the number 4.
            submitButton.setOnClickListener(new ActionDialogListener(dialog, 4));
         }
         break;
      // Action 4 and any other value not matched above open the single digit game, so an unknown
      // action still starts a game rather than doing nothing.
      default:
         if (activity.closeAvailable.equals("1")) {
            ArrayList<String> list = activity.numberList;
            list.clear();
            // Only the single digit numbers are added to the cleared list.
            activity.addSingleDigit();
            // Single digit opens the OddEven screen with the game key "single".
            Intent intent = new Intent(activity, OddEven.class);
            intent.putExtra("market", activity.market).putExtra("game", "single").putExtra("list", list).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("open_av", activity.openAvailable);
            activity.startActivity(intent);
         } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
            View dialogView = LayoutInflater.from(activity.context).inflate(R.layout.market_close, null);
            TextView openResultView = (TextView) dialogView.findViewById(R.id.open_result);
            TextView openBidView = (TextView) dialogView.findViewById(R.id.open_bid);
            TextView closeResultView = (TextView) dialogView.findViewById(R.id.close_result);
            TextView closeBidView = (TextView) dialogView.findViewById(R.id.close_bid);
            TextView marketNameView = (TextView) dialogView.findViewById(R.id.market_name);
            TextView submitButton = (TextView) dialogView.findViewById(R.id.submit);
            marketNameView.setText(activity.market);
            openResultView.setText(activity.openResult);
            openBidView.setText(activity.openResult);
            closeResultView.setText(activity.closeResult);
            AlertDialog dialog = UiHelper.buildDialog(closeBidView, activity.closeResult, builder, dialogView, true);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            // The closed-market submit listener here gets the number 7.
            submitButton.setOnClickListener(new ActionDialogListener(dialog, 7));
         }
      }

   }

   /**
    * The activity is taken first and the action second; the order of the fields in the class does
    * not matter.
    */
   public GameButtonClickListener(games games, int action) {
      this.action = action;
      this.games = games;
   }
}
