/*
 * Builds the about panel as four action rows, each of which enqueues a popup or dialog through its
 * Runnable when tapped. The rows are rebuilt on each buildItems call, and refresh goes straight to
 * open because the list holds nothing loaded from outside.
 */
package com.landarel.settings;

import android.view.ViewGroup;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.ArrayList;

public class AboutPage extends SlidingPanel
{
  public AboutPage(LandaRel paramLandaRel, SlidingPanel paramSlidingPanel, ViewGroup paramViewGroup)
  {
    super(paramLandaRel, paramSlidingPanel, paramViewGroup);
  }

  @Override
  protected ArrayList buildItems()
  {
    ArrayList localArrayList = new ArrayList();
    // The subtitle is null for these rows, so the right-hand text view of the generic layout is
    // set to no text.
    localArrayList.add(new ActionRow(this, this.app, this.app.getString(R.string.menu_info_disclaimer), null, new ShowDisclaimerAction(this)));
    localArrayList.add(new ActionRow(this, this.app, this.app.getString(R.string.menu_info_introduction), null, new ShowIntroductionAction(this)));
    localArrayList.add(new ActionRow(this, this.app, this.app.getString(R.string.menu_info_privacyPolicy), null, new OpenPrivacyAction(this)));
    localArrayList.add(new ActionRow(this, this.app, this.app.getString(R.string.menu_info_website), null, new OpenWebsiteAction(this)));
    return localArrayList;
  }

  @Override
  protected void refresh()
  {
    open();
  }
}
