/*
 * A panel holding a single TextRow for the given string resource; it serves as the help header of
 * BadgesPage and as a text-only placeholder panel in ConnectPage. The row list is built once in
 * the constructor and returned unchanged on each open.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;

import java.util.ArrayList;

public class HeaderPage
  extends SlidingPanel
{
  private ArrayList rows = new ArrayList();

  public HeaderPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup, int paramInt)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
    this.rows.add(new TextRow(paramLandaRel, this, paramInt));
  }

  @Override
  protected ArrayList buildItems()
  {
    return this.rows;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
