/*
 * Each tap calls showMarketDialog on the owning MarketResultAdapter with the position captured
 * when the listener was made.
 */
package app.ui;

import android.view.View;

public final class ItemTapListener implements View.OnClickListener {
    public final MarketResultAdapter owner;
    public final int position;
    
    public ItemTapListener(MarketResultAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        owner.showMarketDialog(position);
    }
}
