/*
 * A long press on this main_bulk key selects digit "1" through selectDigit.
 */
package app.ui;

import android.view.View;

import com.evveza.androidmatkaa.main_bulk;

public final class MainBulkDigitOneLongClickListener implements View.OnLongClickListener {
   public final main_bulk activity;

   @Override
   public final boolean onLongClick(View view) {
      this.activity.selectDigit("1");
      // Returning true consumes the long press, so no ordinary click follows it.
      return true;
   }

   public MainBulkDigitOneLongClickListener(main_bulk activity) {
      this.activity = activity;
   }
}
