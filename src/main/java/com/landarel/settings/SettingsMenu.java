package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

/**
 * Panel with two fixed action rows: statistics and rewards.
 */
public class SettingsMenu extends SlidingPanel
{
	public SettingsMenu(LandaRel context, SlidingPanel parent, ViewGroup container) {
		super(context, parent, container);
	}
	@Override
	protected ArrayList buildItems() {
		ArrayList items = new ArrayList();
		items.add(new ActionRow(this, app, app.getString(R.string.label_stats), null, new OpenStatsAction(this)));
		items.add(new ActionRow(this, app, app.getString(R.string.rewards_short), null, new OpenRewardsAction(this)));
		return items;
	}
	/**
	 * The items are fixed, so a refresh just reopens the panel without loading anything.
	 */
	@Override
	protected void refresh() {
		open();
	}
}
