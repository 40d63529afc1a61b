/*
 * End callback for FadeInRunnable's fade that pins the info fade view's alpha at exactly 1.0 once
 * the animation ends.
 */
package com.landarel;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FadeInEndListener extends AnimatorListenerAdapter {
    final FadeInRunnable parent;

    FadeInEndListener(FadeInRunnable parent) {
        this.parent = parent;
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        com.nineoldandroids.view.ViewHelper.setAlpha(parent.parent.app.infoFadeView, 1.0f);
    }
}
