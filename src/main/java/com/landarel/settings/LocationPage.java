/*
 * Advanced panel with one toggle backed by the "gpsStatus" preference; flipping it reapplies the
 * map settings through LocationRefreshAction. refresh only reopens, as nothing has to be loaded.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;

import java.util.ArrayList;

public class LocationPage
  extends SlidingPanel
{
  public LocationPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
  }

  @Override
  protected ArrayList buildItems()
  {
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(new ToggleRow(this.app, this, "Location status", "gpsStatus", new LocationRefreshAction(this)));
    return localArrayList;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
