/*
 * A row for one Zone shown as a badge, with its name and an image built by BitmapBuilder from the
 * zone's note. An enabled zone shows at full opacity with a draggable image and hidden buy
 * controls. Any other zone is dimmed, shows the buy controls with its unlock level and cannot be
 * dragged. The image load is registered through addCallback, and dragging goes through
 * BadgeTouchListener to the app's drag area.
 */
package com.landarel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.game.model.Zone;
import com.landarel.imaging.BitmapBuilder;

public class BadgeRow extends PanelItem
{
  private final Zone badge;
  /**
   * Package-visible so BadgeTouchListener can reach the drag area through this row.
   */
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
    return R.layout.badgemenuitem;
  }

  @Override
  public View getView(View paramView, ViewGroup paramViewGroup)
  {
    // Views are reused only when tagged with this class; others are inflated fresh and tagged.
    if ((paramView == null) || (paramView.getTag() != BadgeRow.class))
    {
      paramView = LayoutInflater.from(paramViewGroup.getContext()).inflate(getLayoutId(), paramViewGroup, false);
      paramView.setTag(BadgeRow.class);
    }
    ((TextView)paramView.findViewById(R.id.badgeMenuItemText)).setText(this.badge.zoneName);
    ImageView localImageView = (ImageView)paramView.findViewById(R.id.mainwindowLogo);
    addCallback(new BitmapBuilder(this.app.getImageLoader()).setText(this.badge.note).loadInto(localImageView));
    // Set on every bind; the branches below then replace it with a fresh listener or clear it.
    localImageView.setOnTouchListener(new BadgeTouchListener(this, this.badge));
    // Both branches set every visibility and alpha explicitly, because a recycled view may have
    // been bound to a badge in the other state.
    if (this.badge.enabled)
    {
      paramView.findViewById(R.id.badgeMenuBuyButton).setVisibility(View.INVISIBLE);
      paramView.findViewById(R.id.badgeMenuBuyButtonGotchars).setVisibility(View.INVISIBLE);
      paramView.findViewById(R.id.badgeMenuBuyButtonSubText).setVisibility(View.INVISIBLE);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(R.id.badgeMenuItemText), 1.0F);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(R.id.mainwindowLogo), 1.0F);
      paramView.findViewById(R.id.mainwindowLogo).setOnTouchListener(new BadgeTouchListener(this, this.badge));
    }
    else
    {
      paramView.findViewById(R.id.badgeMenuBuyButton).setVisibility(View.VISIBLE);
      paramView.findViewById(R.id.badgeMenuBuyButtonGotchars).setVisibility(View.VISIBLE);
      paramView.findViewById(R.id.badgeMenuBuyButtonSubText).setVisibility(View.VISIBLE);
      // Half alpha dims the name and image of a locked badge; with minLevel 5 the subtext reads
      // "Unlock at" and "level 5" on two lines.
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(R.id.badgeMenuItemText), 0.5F);
      com.nineoldandroids.view.ViewHelper.setAlpha(paramView.findViewById(R.id.mainwindowLogo), 0.5F);
      ((TextView)paramView.findViewById(R.id.badgeMenuBuyButtonSubText)).setText("Unlock at\nlevel " + this.badge.minLevel);
      // Clearing the touch listener keeps a locked badge from starting a drag.
      paramView.findViewById(R.id.mainwindowLogo).setOnTouchListener(null);
    }
    return paramView;
  }
}
