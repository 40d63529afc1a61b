/*
 * Builds the fatal-error popup with two choices. The first button, labelled no, exits the process.
 * The second, labelled yes, only hands the popup to the queue's dismiss.
 */
package com.landarel.dialog;

import android.content.SharedPreferences;

import com.landarel.LandaRel;
import com.landarel.R;

public class FatalErrorDialog extends Popup {
	public FatalErrorDialog(LandaRel app, PopupQueue controller, SharedPreferences prefs) {
		setTitle(app.getString(R.string.popup_fatal_title));
		setText2(app.getString(R.string.popup_fatal_text));
		setFirstButtonText(app.getString(R.string.popup_default_no));
		setFirstButtonListener(new FatalErrorExitListener(this));
		setSecondButtonText(app.getString(R.string.popup_default_yes));
		setSecondButtonListener(new FatalErrorRetryListener(this, controller));
	}
}
