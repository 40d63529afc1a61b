package com.landarel.f.markers;

import com.google.android.gms.maps.GoogleMap;
import com.landarel.cycle.IconCycler;
import com.landarel.imaging.MarkerBitmap;

/**
 * Adds a two-frame blink between a 60% alpha ghost and the normal icon, separate from the
 * info-window animators.
 */
public class AnimatedMapItem extends MapItem {
    public AnimatedMapItem(long id) {
        super(id);
    }

    private IconCycler animator;
    private boolean animating;

    @Override
    public void attachMap(GoogleMap map, MarkerBitmap normalIcon, IconCycler normalAnimator, MarkerBitmap selectedIcon, IconCycler selectedAnimator) {
        super.attachMap(map, normalIcon, normalAnimator, selectedIcon, selectedAnimator);
        MarkerBitmap ghost = normalIcon.copyBuilder().copy().setAlpha(0.6f).build();
        // Uses the passed animator's scheduler, so normalAnimator must be non-null. Each attach
        // builds a new animator; the old one stops and a running blink goes on with the new one.
        if (animator != null) animator.stop();
        animator = normalAnimator.scheduler.create(new MarkerBitmap[]{ghost, normalIcon}, 500);
        if (animating) {
            this.animating = false;
            setAnimating(true);
        }
    }

    @Override
    public void setStyles(MarkerBitmap normalIcon, IconCycler normalAnimator, MarkerBitmap selectedIcon, IconCycler selectedAnimator) {
        super.setStyles(normalIcon, normalAnimator, selectedIcon, selectedAnimator);
        // After the first attach, restyling replaces the frames in place.
        if (animator != null) {
            MarkerBitmap ghost = normalIcon.copyBuilder().copy().setAlpha(0.6f).build();
            animator.setFrames(new MarkerBitmap[]{ghost,normalIcon}, 500);
        }
    }

    public void setAnimating(boolean animating) {
        // The target is reassigned on every call so it follows the current marker; attachMap must
        // have run first.
        animator.setMarkerTarget(this.getMarker());
        // Repeating the current state neither restarts nor stops the animator.
        if (animating != this.animating) {
            if (animating) {
                this.animating = true;
                animator.start();
            } else {
                this.animating = false;
                animator.stop();
                // Restores the still icon, since the blink may have left its ghost frame on the marker.
                getMarker().setIcon(normalIcon.getDescriptor());
            }
        }
    }
}
