package com.landarel;

import android.view.View;

import com.b.a.b;

/**
 * Callbacks b and a both hide the view; c and d do nothing.
 */
class HideOnAnimEndListener implements b {
	final LandaRel app;
	final View view;

	HideOnAnimEndListener(LandaRel app, View view) {
		this.app = app;
		this.view = view;
	}

	public void b(com.b.a.a_2 animation) {
		view.setVisibility(View.INVISIBLE);
	}

	public void a(com.b.a.a_2 animation) {
		view.setVisibility(View.INVISIBLE);
	}

	public void c(com.b.a.a_2 animation) {
	}

	public void d(com.b.a.a_2 animation) {
	}
}
