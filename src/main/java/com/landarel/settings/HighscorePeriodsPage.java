/*
 * Panel offering five leaderboard periods for one scope. Each row opens a LeaderboardPage with the
 * same scope and a period byte from 1 to 5, in the order day, week, month, year and all time. That
 * ordering is the only link between a label and its byte, so the two must be changed together.
 * Rows and target pages are created anew on each buildItems call.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

public class HighscorePeriodsPage
  extends SlidingPanel
{
  /**
   * Null for worldwide, the country string or "friends", as ConnectPage passes it; handed
   * unchanged to each LeaderboardPage.
   */
  private String scope;

  public HighscorePeriodsPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup, String paramString)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
    this.scope = paramString;
  }

  @Override
  protected ArrayList buildItems()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_day), this, new LeaderboardPage(this.app, this, this.container, this.scope, (byte)1)));
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_week), this, new LeaderboardPage(this.app, this, this.container, this.scope, (byte)2)));
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_month), this, new LeaderboardPage(this.app, this, this.container, this.scope, (byte)3)));
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_year), this, new LeaderboardPage(this.app, this, this.container, this.scope, (byte)4)));
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_allTime), this, new LeaderboardPage(this.app, this, this.container, this.scope, (byte)5)));
    return localArrayList;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
