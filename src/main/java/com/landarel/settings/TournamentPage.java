/*
 * Tournament panel with one action row that enqueues an input popup through JoinTournamentAction;
 * refresh only reopens.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

public class TournamentPage
  extends SlidingPanel
{
  public TournamentPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
  }

  @Override
  protected ArrayList buildItems()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new ActionRow(this, this.app, this.app.getString(R.string.menu_tournament_add), null, new JoinTournamentAction(this)));
    return localArrayList;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
