/*
 * Runs actions from its rows instead of opening sub-panels, and each action receives this panel.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

/**
 * Panel with two fixed action rows: save progress and log out.
 */
public class SettingsMenu extends SlidingPanel
{
	/**
	 * With a parent, closing slides this panel out right and brings the parent back. With null, it
	 * acts as a root panel.
	 */
	public SettingsMenu(LandaRel context, SlidingPanel parent, ViewGroup container) {
		super(context, parent, container);
	}
	@Override
	protected ArrayList buildItems() {
		ArrayList items = new ArrayList();
		items.add(new ActionRow(this, app, app.getString(R.string.label_stats), null, new SaveProgressAction(this)));
		items.add(new ActionRow(this, app, app.getString(R.string.rewards_short), null, new LogOutAction(this)));
		return items;
	}
	@Override
	protected void refresh() {
		open();
	}
}
