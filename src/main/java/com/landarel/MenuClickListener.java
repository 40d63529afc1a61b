/*
 * Click handler that toggles the app's menu on any click of its view.
 */
package com.landarel;

import android.view.View;

class MenuClickListener implements View.OnClickListener {
	final LandaRel app;

	MenuClickListener(LandaRel app) {
		this.app = app;
	}

	public void onClick(View view) {
		app.toggleMenu();
	}
}
