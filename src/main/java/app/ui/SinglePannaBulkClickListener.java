/*
 * Handles three buttons of the single_panna_bulk screen, chosen by the mode fixed at construction.
 * Mode 0 validates the typed number and amount, appends a bid to the screen's parallel number,
 * amount and session lists, rebuilds the bid list adapter, and refreshes the count and total. Mode
 * 1 selects digit "1" and any other mode selects "6".
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ActivityHelpers;
import app.util.UiHelper;

import com.evveza.androidmatkaa.single_panna_bulk;

import java.util.ArrayList;

public final class SinglePannaBulkClickListener implements View.OnClickListener {
    public final int mode;
    public final single_panna_bulk screen;

    public SinglePannaBulkClickListener(single_panna_bulk single_panna_bulk, int i) {
        this.mode = i;
        this.screen = single_panna_bulk;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int mode = this.mode;
        single_panna_bulk screen = this.screen;
        switch (mode) {
            case 0:
                // The number must be non-empty and present in validNumbers; otherwise the number
                // field gets an error and nothing is added.
                if (!screen.numberInput.getText().toString().isEmpty() && screen.validNumbers.contains(screen.numberInput.getText().toString())) {
                    // An empty amount, or one below the minimum, skips to the invalid-amount
                    // message below without touching the lists.
                    if (!UiHelper.isEmpty(screen.amountInput)) {
                        int g = UiHelper.readInt(screen.amountInput);
                        SharedPreferences sharedPreferences = screen.getSharedPreferences("cuevasoft", 0);
                        // The amount must reach min_single_bet_amount from the "cuevasoft" prefs,
                        // with AppConstants.DEFAULT_MIN_BET used when that key is missing.
                        if (g >= ActivityHelpers.readIntPreference(new StringBuilder(), AppConstants.DEFAULT_MIN_BET, "", sharedPreferences, "min_single_bet_amount")) {
                            ArrayList<String> numbers = screen.bidNumbers;
                            numbers.add(screen.numberInput.getText().toString());
                            ArrayList<String> amounts = screen.bidAmounts;
                            // The amount is stored as text, which the total loop below parses back
                            // with Integer.parseInt.
                            ActivityHelpers.addTextToList(screen.amountInput, amounts);
                            // Jodi bets carry no session; others get OPEN when session is
                            // 0 and CLOSE otherwise.
                            if (screen.gameType.equals("jodi")) {
                                screen.sessionTypes.add("");
                            } else {
                                screen.sessionTypes.add(screen.session == 0 ? "OPEN" : "CLOSE");
                            }
                            // A new adapter is built and set on every add, over the same lists,
                            // instead of notifying an existing one.
                            BidHistoryAdapter bidHistoryAdapter = new BidHistoryAdapter(numbers, amounts, screen.sessionTypes, screen);
                            UiHelper.useLinearLayout(1, screen.bidList);
                            screen.bidList.setAdapter(bidHistoryAdapter);
                            TextView bidCountView = screen.bidCountView;
                            ActivityHelpers.setCountText(numbers, new StringBuilder(), "", bidCountView);
                            // The total is recomputed from all amounts each time, so bids of 10,
                            // 20 and 30 give 60 and the value can't drift from the list.
                            screen.totalAmount = 0;
                            for (i = 0; i < amounts.size(); i++) {
                                screen.totalAmount = Integer.parseInt(amounts.get(i)) + screen.totalAmount;
                            }
                            TextView totalView = screen.totalView;
                            UiHelper.appendAndShow(new StringBuilder(), screen.totalAmount, "", totalView);
                            // Both inputs are cleared only after a successful add, ready for the
                            // next bid.
                            screen.numberInput.setText("");
                            screen.amountInput.setText("");
                            return;
                        }
                    }
                    BetErrorHelper.showInvalidAmount(screen);
                    return;
                }
                screen.numberInput.setError("Enter valid number");
                return;
            case 1:
                screen.selectDigit("1");
                return;
            default:
                screen.selectDigit("6");
                return;
        }
    }
}
