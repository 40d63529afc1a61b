/*
 * Decline handler of the disclaimer popup: it ends the whole process with status 0 rather than
 * closing the dialog.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class DisclaimerDeclineListener implements OnClickListener {
	final DisclaimerDialog dialog;
	DisclaimerDeclineListener(DisclaimerDialog dialog) {
		this.dialog = dialog;
	}
	public void onClick(View v) {
		System.exit(0);
	}
}
