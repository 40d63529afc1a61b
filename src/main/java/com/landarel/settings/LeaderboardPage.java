/*
 * A panel for one leaderboard: key holds the scope and type the period byte. Each refresh sends a
 * new leaderboard request, and its callback fills items and opens the page. Unlike BadgesPage,
 * nothing is kept between refreshes.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.network.NetworkManager;

import java.util.ArrayList;

public class LeaderboardPage extends SlidingPanel
{
	/**
	 * Stays null until LeaderboardLoadCallback assigns a list.
	 */
	ArrayList items;
	private String key;
	private byte type;

	public LeaderboardPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup, String paramString, byte paramByte)
	{
		super(paramLandaRel, paramSlidingPanel, paramViewGroup);
		this.key = paramString;
		this.type = paramByte;
	}

	@Override
	protected ArrayList buildItems()
	{
		return this.items;
	}

	@Override
	protected void refresh()
	{
		NetworkManager.getInstance().sendLeaderboardRequest(this.type, this.key, new LeaderboardLoadCallback(this));
	}
}
