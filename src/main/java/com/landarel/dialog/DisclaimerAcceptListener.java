/*
 * Accept handler for the disclaimer popup: it hands the dialog to the queue's dismiss, then stores
 * true under "disclaimer" in preferences.
 */
package com.landarel.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class DisclaimerAcceptListener implements OnClickListener {
	final DisclaimerDialog dialog;
	final PopupQueue controller;
	final SharedPreferences prefs;
	DisclaimerAcceptListener(DisclaimerDialog dialog, PopupQueue controller, SharedPreferences prefs) {
		this.dialog = dialog;
		this.controller = controller;
		this.prefs = prefs;
	}
	public void onClick(View v) {
		controller.dismiss(dialog);
		// commit() writes synchronously, and its boolean success result is ignored.
		prefs.edit().putBoolean("disclaimer", true).commit();
	}
}
