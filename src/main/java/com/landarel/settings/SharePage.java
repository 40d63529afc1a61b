/*
 * Share panel with three action rows, built once in the constructor and returned on each open.
 * Each row's action gets the app so it can start the matching share. The empty subtitle leaves the
 * right-hand text blank, and refresh only reopens.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

public class SharePage
  extends SlidingPanel
{
  private ArrayList items = new ArrayList();

  public SharePage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
    this.items.add(new ActionRow(this, paramLandaRel, paramLandaRel.getString(R.string.menu_share_email), "", new ShareEmailAction(this, paramLandaRel)));
    this.items.add(new ActionRow(this, paramLandaRel, paramLandaRel.getString(R.string.menu_share_sms), "", new ShareSmsAction(this, paramLandaRel)));
    this.items.add(new ActionRow(this, paramLandaRel, paramLandaRel.getString(R.string.menu_share_whatsapp), "", new ShareWhatsAppAction(this, paramLandaRel)));
  }

  @Override
  protected ArrayList buildItems()
  {
    return this.items;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
