/*
 * At the end of a menu layer animation, and only below Honeycomb, clears the layer's Y translation
 * and sets its top margin to 40 dp less the status bar height, so the position is held in layout.
 */
package com.landarel;

import android.os.Build;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PaddingResetListener extends AnimatorListenerAdapter {
	final LandaRel app;

	PaddingResetListener(LandaRel app) {
		this.app = app;
	}

	public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			com.nineoldandroids.view.ViewHelper.setTranslationY(app.menuLayer, 0);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)app.menuLayer.getLayoutParams();
			params.topMargin = app.dpToPx(40) - app.getStatusBarHeight();
			app.menuLayer.setLayoutParams(params);
		}
	}
}
