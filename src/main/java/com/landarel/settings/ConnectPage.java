/*
 * Panel of highscore scopes. The worldwide row is always present and opens a HighscorePeriodsPage
 * with a null scope. When the user type equals "FACEBOOK", country and friends rows also open
 * HighscorePeriodsPage with their own scopes. Otherwise those rows lead to HeaderPage panels that
 * only show explanatory text. Every target panel is constructed anew each time buildItems runs.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

public class ConnectPage
  extends SlidingPanel
{
  public ConnectPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
  }

  @Override
  protected ArrayList buildItems()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_worldwide), this, new HighscorePeriodsPage(this.app, this, this.container, null)));
    // equals is called on the returned user type, so a null value would throw here.
    if (this.app.getLandaRel().getUserType().equals("FACEBOOK"))
    {
      // The value of coinState serves as the country leaderboard scope and that of badgeState as
      // its row label; a null scope switches the row to a text panel built from the need-country
      // string.
      String scope = (String)this.app.getLandaRel().coinState.getValue();
      String title = (String)this.app.getLandaRel().badgeState.getValue();
      if (scope != null)
        localArrayList.add(new AnimatedRow(this.app, title, this, new HighscorePeriodsPage(this.app, this, this.container, scope)));
      else
        localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_country), this, new HeaderPage(this.app, this, this.container, R.string.menu_highscores_country_need_country)));
      // The friends leaderboard uses the literal scope "friends".
      localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_friends), this, new HighscorePeriodsPage(this.app, this, this.container, "friends")));
    }
    else
    {
      localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_country), this, new HeaderPage(this.app, this, this.container, R.string.menu_highscores_country_need_facebook)));
      localArrayList.add(new AnimatedRow(this.app, this.app.getString(R.string.menu_highscores_friends), this, new HeaderPage(this.app, this, this.container, R.string.menu_highscores_friends_need_facebook)));
    }
    return localArrayList;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
