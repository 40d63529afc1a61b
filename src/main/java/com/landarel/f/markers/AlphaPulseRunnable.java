/*
 * Blinks the owner's thumbnail grid by flipping its alpha, and skips the flip while no grid is
 * attached.
 */
package com.landarel.f.markers;

class AlphaPulseRunnable implements Runnable {
    final ThumbnailMapItemList owner;

    AlphaPulseRunnable(ThumbnailMapItemList owner) {
        this.owner = owner;
    }

    // toggles the grid's alpha between full and half every 500 ms
    public void run() {
        if (owner.grid != null) {
            if (com.nineoldandroids.view.ViewHelper.getAlpha(owner.grid) != 1.0f) {
                com.nineoldandroids.view.ViewHelper.setAlpha(owner.grid, 1.0f);
            } else {
                com.nineoldandroids.view.ViewHelper.setAlpha(owner.grid, 0.5f);
            }
        }
        // The runnable reposts itself on the shared static handler, so it keeps running until
        // ThumbnailMapItemList removes its callbacks.
        ThumbnailMapItemList.pulseHandler.postDelayed(owner.pulse, 500);
    }
}
