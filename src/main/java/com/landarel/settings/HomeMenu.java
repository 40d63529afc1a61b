/*
 * Builds the root settings panel, which has no parent: one row per sub-page plus a final action
 * row. Each AnimatedRow gets its own sub-panel built here, with this menu as parent and the same
 * container. When that child is shown, SlidingPanel.onShown slides this list out left.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

public class HomeMenu extends SlidingPanel
{
	private ViewGroup container2;
	
    public HomeMenu(LandaRel context, ViewGroup container) {
    	super(context, null, container);
    	container2 = container;
    }
    
    @Override
    protected ArrayList buildItems() {
    	ArrayList items = new ArrayList();
		items.add(new AnimatedRow(app, app.getString(R.string.shop_title), this, new ShopMenu(app,this,container2)));
		items.add(new AnimatedRow(app, app.getString(R.string.label_badges),this, new BadgesPage(app,this,container2)));
		items.add(new AnimatedRow(app, app.getString(R.string.home_connect), this, new ConnectPage(app,this,container2)));
		items.add(new AnimatedRow(app, app.getString(R.string.label_account), this, new TournamentPage(app,this,container2)));
		items.add(new AnimatedRow(app, app.getString(R.string.menu_label_help), this, new SharePage(app,this,container2)));
		items.add(new AnimatedRow(app, app.getString(R.string.home_maps), this, new MapSettingsPage(app,this,container2)));
		items.add(new AnimatedRow(app, app.getString(R.string.home_about), this, new AboutPage(app,this,container2)));
		// This row runs HomeOpenTask instead of opening a sub-panel.
		items.add(new ActionRow(this,app, app.getString(R.string.home_nfc),	null, new HomeOpenTask(this)));
		return items;
	}
    
	@Override
	protected void refresh() {
		// No data is loaded first. Each open after the first calls buildItems again, which creates
		// fresh sub-panel objects for every row.
		open();
	}
}
