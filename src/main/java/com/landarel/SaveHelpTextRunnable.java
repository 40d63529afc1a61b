/*
 * Records in the app's shared preferences that the help text was shown, as the boolean helpText.
 */
package com.landarel;

import android.content.SharedPreferences;

class SaveHelpTextRunnable implements Runnable {
	final LandaRel app;

	SaveHelpTextRunnable(LandaRel app) {
		this.app = app;
	}

	public void run() {
		SharedPreferences.Editor editor = app.app.getPreferences().edit();
		editor.putBoolean("helpText", true);
		// commit writes synchronously and returns only after saving.
		editor.commit();
	}
}
