/*
 * At the end of a menu layer animation, below Honeycomb moves the layer up by top margin to -325
 * dp less the status bar height, then pops the panel stack down to one panel.
 */
package com.landarel;

import android.os.Build;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class TopMarginResetListener extends AnimatorListenerAdapter {
	final LandaRel app;

	TopMarginResetListener(LandaRel app) {
		this.app = app;
	}

	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)app.menuLayer.getLayoutParams();
			params.topMargin = app.dpToPx(-325) - app.getStatusBarHeight();
			app.menuLayer.setLayoutParams(params);
		}

		// Pop all except for the first panel.
		while (app.panelStack.size() > 1) {
			// Stops early if popPanel reports failure, so the loop can't spin forever.
			if (!app.popPanel()) break;
		}
	}
}
