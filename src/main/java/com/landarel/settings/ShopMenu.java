/*
 * Loads its cards from the server. refresh requests the item list when no cards exist yet or after
 * invalidate, and StoreLoadCallback fills cards and cardsByType, then reopens the panel on the UI
 * thread. Otherwise refresh reopens the panel with the cards it already holds.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.network.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopMenu extends SlidingPanel
{
	ArrayList cards;
	private HeaderPage header;
	private boolean needsReload = false;
	HashMap cardsByType = new HashMap();
	
    public ShopMenu(LandaRel context, SlidingPanel parent, ViewGroup container) {
    	super(context, parent, container);
    	header = new HeaderPage(context, this, container, R.string.shop_header);
    }
    
    /**
     * The upgrade listeners call this so the next refresh fetches the list again.
     */
    protected void invalidate() {
    	needsReload = true;
    	refresh();
    }
    
	@Override
	protected void refresh() {
		if (cards == null || needsReload)
		{
			needsReload = false;
			NetworkManager.getInstance().sendItemListRequest(new StoreLoadCallback(this));
		} else {
			open();
		}
	}
	
    @Override
    protected ArrayList buildItems() {
		// cards is never null here, since refresh calls open only after cards is set. The same
		// list object is returned every time.
		return cards;
    }
    @Override
    protected HeaderPage getHeader() {
    	return header;
    }
    
}
