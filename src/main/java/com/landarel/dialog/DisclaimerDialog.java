/*
 * Builds the disclaimer popup in one of two button layouts. With showAcceptButton, the user must
 * choose: yes stores the acceptance flag and no exits the process. Without it, a single
 * cancel-labelled button closes the popup and also stores the flag.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.content.SharedPreferences;

import com.landarel.R;

public class DisclaimerDialog extends Popup {
	public DisclaimerDialog(Activity context, PopupQueue controller, 
			SharedPreferences prefs, boolean showAcceptButton) {
		setTitle(context.getString(R.string.popup_disclaimer_title));
		setText2(context.getString(R.string.popup_disclaimer_text));
		if(showAcceptButton) {
			setFirstButtonText(context.getString(R.string.popup_disclaimer_yes));
			setFirstButtonListener(new DisclaimerAcceptListener(this, controller, prefs));
			setSecondButtonText(context.getString(R.string.popup_default_no));
			setSecondButtonListener(new DisclaimerDeclineListener(this));
		} else {
			setFirstButtonText(context.getString(R.string.popup_default_cancel));
			setFirstButtonListener(new DisclaimerAgreeListener(this, controller, prefs));
		}
		
	}
}
