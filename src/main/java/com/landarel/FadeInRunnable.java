/*
 * Brings the app's info fade view back to full opacity; UiThreadCallback posts it to the UI thread
 * after a successful result.
 */
package com.landarel;

import android.os.Build;

import com.nineoldandroids.view.ViewPropertyAnimator;

class FadeInRunnable implements Runnable {
    final UiThreadCallback parent;

    FadeInRunnable(UiThreadCallback parent) {
        this.parent = parent;
    }

    public void run() {
        // Below API 16 the value is set straight to 1.0 without using the animator chain.
        if (Build.VERSION.SDK_INT < 16) {
            com.nineoldandroids.view.ViewHelper.setAlpha(parent.app.infoFadeView, 1.0f);
        } else {
            // 200 ms animation to alpha 1; FadeInEndListener sets 1.0 again when it ends.
            ViewPropertyAnimator.animate(parent.app.infoFadeView)
                    .setDuration(200)
                    .alpha(1)
                    .setListener(new FadeInEndListener(this));
        }
    }
}
