package com.landarel;

import android.os.Build;
import android.widget.RelativeLayout;

import com.b.a.c;

class PaddingResetListener extends c {
	final LandaRel app;

	PaddingResetListener(LandaRel app) {
		this.app = app;
	}

	public void a(com.b.a.a_2 animator) {
        // Only before Honeycomb: the top margin becomes 40 dp minus the status bar height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			com.b.c.a_2.f(app.menuLayer, 0);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)app.menuLayer.getLayoutParams();
			params.topMargin = app.dpToPx(40) - app.getStatusBarHeight();
			app.menuLayer.setLayoutParams(params);
		}
	}
}
