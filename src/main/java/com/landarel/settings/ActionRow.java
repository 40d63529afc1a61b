/*
 * A menu row showing a title, a right-hand subtitle and an optional Runnable. getView inflates or
 * reuses the generic menu item layout, binds both texts and, only when an action is present,
 * attaches an ActionRowClickListener that runs it.
 */
package com.landarel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarel.LandaRel;
import com.landarel.R;

public class ActionRow extends PanelItem
{
  private String title;
  private String subtitle;
  /**
   * Package-visible so ActionRowClickListener can run it at click time; null makes the row inert,
   * as for leaderboard entries.
   */
  Runnable action;
  private LandaRel app;

  public ActionRow(SlidingPanel paramSlidingPanel, LandaRel paramLandaRel, String paramString1, String paramString2, Runnable paramRunnable)
  {
    super(paramSlidingPanel);
    this.app = paramLandaRel;
    this.title = paramString1;
    this.subtitle = paramString2;
    this.action = paramRunnable;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.genericmenuitem;
  }

  @Override
  public View getView(View paramView, ViewGroup paramViewGroup)
  {
    // A recycled view is reused only when its tag marks it as inflated by this class; any other
    // view, or none, is replaced by a fresh inflate that is then tagged.
    if ((paramView == null) || (paramView.getTag() != ActionRow.class))
    {
      paramView = LayoutInflater.from(paramViewGroup.getContext()).inflate(getLayoutId(), paramViewGroup, false);
      paramView.setTag(ActionRow.class);
    }
    ((TextView)paramView.findViewById(R.id.genericMenuItemText)).setText(this.title);
    ((TextView)paramView.findViewById(R.id.genericMenuItemTextRight)).setText(this.subtitle);
    // Each bind with an action attaches a new listener, replacing whatever listener the view held
    // before.
    if (this.action != null)
      paramView.setOnClickListener(new ActionRowClickListener(this));
    return paramView;
  }
}
