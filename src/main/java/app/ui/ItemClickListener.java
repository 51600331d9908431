/*
 * Click listener fixed to one adapter position when it is made; a click asks MarketResultAdapter
 * to show the market dialog for that position.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final MarketResultAdapter owner;
    public final int position;
    
    public ItemClickListener(MarketResultAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
    
    @Override
    public void onClick(View view) {
        owner.showMarketDialog(position);
    }
}
