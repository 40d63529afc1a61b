/*
 * Handles the only button of the disclaimer popup's one-button form. Like the accept handler, it
 * dismisses the dialog and stores true under the same "disclaimer" preference key.
 */
package com.landarel.dialog;

import android.content.SharedPreferences;
import android.view.View;
import android.view.View.OnClickListener;

class DisclaimerAgreeListener implements OnClickListener {
	final DisclaimerDialog dialog;
	final PopupQueue controller;
	final SharedPreferences prefs;
	DisclaimerAgreeListener(DisclaimerDialog dialog, PopupQueue controller, SharedPreferences prefs) {
		this.dialog = dialog;
		this.controller = controller;
		this.prefs = prefs;
	}
	public void onClick(View v) {
		controller.dismiss(dialog);
		prefs.edit().putBoolean("disclaimer", true).commit();
	}
}
