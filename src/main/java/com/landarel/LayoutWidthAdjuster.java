/*
 * Global layout listener that widens the bottom size view once, if its right edge overlaps the
 * pulse view.
 */
package com.landarel;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutWidthAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    final LandaRel app;
    boolean laidOut;

    LayoutWidthAdjuster(LandaRel app) {
        this.app = app;
        laidOut = false;
    }

    public void onGlobalLayout() {
        // The flag limits the adjustment to the first layout callback.
        if (!laidOut) {
            laidOut = true;
            if (app.bottomSizeView.getRight() > app.pulseView.getLeft()) {
                int bottomRight = app.bottomSizeView.getRight();
                int pulseLeft = app.pulseView.getLeft();
                int delta = (bottomRight - pulseLeft);
                // Width and right padding both grow by twice the overlap: a right edge of 300 and
                // a pulse left of 280 give delta 20, so width and right padding each gain 40.
                int w = ((RelativeLayout.LayoutParams)app.bottomSizeView.getLayoutParams()).width + delta * 2;
                ((RelativeLayout.LayoutParams)app.bottomSizeView.getLayoutParams()).width = w;
                app.bottomSizeView.setPadding(
                        app.bottomSizeView.getPaddingLeft(),
                        app.bottomSizeView.getPaddingTop(),
                        app.bottomSizeView.getPaddingRight() + delta * 2,
                        app.bottomSizeView.getPaddingBottom());
            }
        }
    }
}
