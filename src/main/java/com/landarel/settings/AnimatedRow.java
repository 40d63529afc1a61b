/*
 * A navigation row on the submenu layout: getView binds the label and attaches
 * AnimatedRowClickListener, which fades a loader in and, when that fade ends, asks the app to push
 * the target panel. The view bound most recently is kept in rowView and shared with both listeners
 * and with refresh, so all of them act on that same view.
 */
package com.landarel.settings;

import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarel.LandaRel;
import com.landarel.R;

/**
 * Row that plays a loading animation on click, then pushes the panel held in target; refresh
 * undoes the animation if the push fails.
 */
public class AnimatedRow extends PanelItem
{
  private final String label;
  final SlidingPanel target;
  /**
   * Reassigned on every getView and null until the first bind, which is why refresh checks it
   * before any lookup.
   */
  View rowView;
  final LandaRel app;

  public AnimatedRow(LandaRel paramLandaRel, String paramString, SlidingPanel parent, SlidingPanel target)
  {
    super(parent);
    this.app = paramLandaRel;
    this.label = paramString;
    this.target = target;
  }

  @Override
  public int getLayoutId()
  {
    return R.layout.submenuitem;
  }

  @Override
  public View getView(View paramView, ViewGroup paramViewGroup)
  {
    // Views are reused only when tagged with this class; others are inflated fresh and tagged.
    if ((paramView == null) || (paramView.getTag() != AnimatedRow.class))
    {
      paramView = LayoutInflater.from(paramViewGroup.getContext()).inflate(getLayoutId(), paramViewGroup, false);
      paramView.setTag(AnimatedRow.class);
    }
    this.rowView = paramView;
    ((TextView)this.rowView.findViewById(R.id.subMenuItemText)).setText(this.label);
    // The listener captures this row, not the view, so a click reads rowView as it is at click
    // time.
    this.rowView.setOnClickListener(new AnimatedRowClickListener(this));
    return this.rowView;
  }

  // Stops the loading animation and restores the row to its idle look.
  @Override
  public void refresh()
  {
    AnimationDrawable localAnimationDrawable;
    if (this.rowView != null)
    {
      // Each lookup is null-checked, so refresh does nothing for a view lacking the loader or the
      // arrow.
      ImageView localImageView = (ImageView)this.rowView.findViewById(R.id.subMenuloader);
      if (localImageView != null)
      {
        localAnimationDrawable = (AnimationDrawable)localImageView.getBackground();
        if (localAnimationDrawable != null)
          localAnimationDrawable.stop();
        // Alpha 0 on the loader and alpha 1 on the arrow reverse the two fades started by the
        // click listener.
        com.nineoldandroids.view.ViewHelper.setAlpha(localImageView, 0.0F);
      }
      View localView = this.rowView.findViewById(R.id.subMenuArrow);
      if (localView != null)
        com.nineoldandroids.view.ViewHelper.setAlpha(localView, 1.0F);
    }
  }
}
