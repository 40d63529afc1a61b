package com.landarel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarel.LandaRel;
import com.landarel.game.model.Zone;
import com.landarel.imaging.BitmapBuilder;

/**
 * Row for one Zone; disabled zones are dimmed, show their unlock level and cannot be dragged.
 */
public class BadgeRow extends PanelItem
{
  private final Zone badge;
  final LandaRel app;

  public BadgeRow(SlidingPanel paramSlidingPanel, LandaRel paramLandaRel, Zone paramZone)
  {
    super(paramSlidingPanel);
    this.app = paramLandaRel;
    this.badge = paramZone;
  }

  @Override
  public int getLayoutId()
  {
    return 2130903040;
  }

  @Override
  public View getView(View paramView, ViewGroup paramViewGroup)
  {
    // A recycled view is reused only if this class tagged it.
    if ((paramView == null) || (paramView.getTag() != BadgeRow.class))
    {
      paramView = LayoutInflater.from(paramViewGroup.getContext()).inflate(getLayoutId(), paramViewGroup, false);
      paramView.setTag(BadgeRow.class);
    }
    ((TextView)paramView.findViewById(2131427362)).setText(this.badge.zoneName);
    ImageView localImageView = (ImageView)paramView.findViewById(2131427364);
    addCallback(new BitmapBuilder(this.app.getImageLoader()).setText(this.badge.note).loadInto(localImageView));
    // The branch below replaces this listener on the same view: enabled badges get a new one,
    // others get none.
    localImageView.setOnTouchListener(new BadgeTouchListener(this, this.badge));
    if (this.badge.enabled)
    {
      // 4 is View.INVISIBLE, which hides the view but keeps its space; 0 below is View.VISIBLE.
      paramView.findViewById(2131427363).setVisibility(4);
      paramView.findViewById(2131427366).setVisibility(4);
      paramView.findViewById(2131427365).setVisibility(4);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(2131427362), 1.0F);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(2131427364), 1.0F);
      paramView.findViewById(2131427364).setOnTouchListener(new BadgeTouchListener(this, this.badge));
    }
    else
    {
      paramView.findViewById(2131427363).setVisibility(0);
      paramView.findViewById(2131427366).setVisibility(0);
      paramView.findViewById(2131427365).setVisibility(0);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(2131427362), 0.5F);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(2131427364), 0.5F);
      ((TextView)paramView.findViewById(2131427365)).setText("Unlock at\nlevel " + this.badge.minLevel);
      paramView.findViewById(2131427364).setOnTouchListener(null);
    }
    return paramView;
  }
}
