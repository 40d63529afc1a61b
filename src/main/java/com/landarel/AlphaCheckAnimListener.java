/*
 * Animation-end callback that fills the info panel with the held map item, but only when the fade
 * view's alpha has reached zero.
 */
package com.landarel;

import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.landarel.f.markers.MapItem;

class AlphaCheckAnimListener extends AnimatorListenerAdapter {
	final LandaRel app;
	final MapItem target;
	AlphaCheckAnimListener(LandaRel app, MapItem target) {
		this.app = app;
		this.target = target;
	}

	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		// The alpha must be exactly 0; any other value skips the refill.
		if (com.nineoldandroids.view.ViewHelper.getAlpha(app.infoFadeView) == 0) {
			app.populateInfoPanel(target);
		}
	}
}
