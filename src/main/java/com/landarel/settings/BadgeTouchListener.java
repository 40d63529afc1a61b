/*
 * Turns a touch-down on a badge image into a drag through the app's drag area, passing the zone id
 * in a Bundle under "badgeId" and a DragShadow anchored at the touch point.
 */
package com.landarel.settings;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.doffman.dragarea.DragShadow;
import com.landarel.game.model.Zone;

class BadgeTouchListener
  implements View.OnTouchListener
{
  final BadgeRow row;
  private Zone badge;

  public BadgeTouchListener(BadgeRow paramBadgeRow, Zone paramZone)
  {
    this.row = paramBadgeRow;
    this.badge = paramZone;
  }

  // Starts dragging the badge on touch down.
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    // Action 0 is MotionEvent.ACTION_DOWN; only that event is consumed, and moves and releases
    // return false.
    if (paramMotionEvent.getAction() == 0)
    {
      Bundle localBundle = new Bundle();
      localBundle.putInt("badgeId", this.badge.zoneId);
      // The touch coordinates are relative to the touched view and are truncated to int for the
      // shadow's anchor point.
      this.row.app.getDragArea().startDrag(localBundle, new DragShadow(paramView, new Point((int)paramMotionEvent.getX(), (int)paramMotionEvent.getY())));
      bool = true;
    }
    return bool;
  }
}
