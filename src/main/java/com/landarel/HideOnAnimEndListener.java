/*
 * Animator listener that makes a given view invisible once its animation stops.
 */
package com.landarel;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Cancel and end both hide the view; start and repeat do nothing.
 */
class HideOnAnimEndListener implements Animator.AnimatorListener {
	final LandaRel app;
	final View view;

	HideOnAnimEndListener(LandaRel app, View view) {
		this.app = app;
		this.view = view;
	}

	public void onAnimationCancel(Animator animation) {
		// INVISIBLE keeps the view's layout space, unlike GONE.
		view.setVisibility(View.INVISIBLE);
	}

	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.INVISIBLE);
	}

	public void onAnimationStart(Animator animation) {
	}

	public void onAnimationRepeat(Animator animation) {
	}
}
