/*
 * Panel listing badges below a HeaderPage of help text. refresh compares the player level held in
 * playerState with the last level loaded. Only a higher level sends a badge-list request, whose
 * callback fills badges and opens the page; otherwise the page reopens with the rows it already
 * has.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.LandarelApplication;
import com.landarel.network.NetworkManager;

import java.util.ArrayList;

public class BadgesPage extends SlidingPanel
{
	ArrayList badges;
	/**
	 * Starting at -1 means the first refresh loads for any level of zero or more.
	 */
	private int lastLevel = -1;
	private HeaderPage header;

	public BadgesPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
	{
		super(paramLandaRel, paramSlidingPanel, paramViewGroup);
		this.header = new HeaderPage(paramLandaRel, this, paramViewGroup, R.string.menu_badges_help);
	}

	// Reloads the badge list only when the level has grown since the last load.
	@Override
	protected void refresh()
	{
		Integer localInteger = (Integer)((LandarelApplication)this.app.getApplication()).playerState.getValue();
		if (localInteger.intValue() > this.lastLevel)
		{
			// The level is recorded when the request is sent, not when its answer arrives.
			this.lastLevel = localInteger.intValue();
			NetworkManager.getInstance().sendBadgeListRequest(new BadgesLoadCallback(this));
		}
		else
		{
			open();
		}
	}

	@Override
	protected ArrayList buildItems()
	{
		// Stays null until BadgesLoadCallback assigns a list.
		return this.badges;
	}

	@Override
	protected HeaderPage getHeader()
	{
		return this.header;
	}
}
