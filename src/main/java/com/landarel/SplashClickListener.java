/*
 * Sound toggle on the splash screen: flips the app's sound setting, then refreshes the icon to
 * match.
 */
package com.landarel;

import android.view.View;

class SplashClickListener implements View.OnClickListener {
	final SplashActivity activity;

	SplashClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.app.setSoundEnabled(!activity.app.isSoundEnabled());
		activity.updateSoundIcon();
	}
}
