/*
 * Retry choice of the fatal-error popup; it does nothing beyond handing the dialog to the queue's
 * dismiss.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class FatalErrorRetryListener implements OnClickListener {
	final FatalErrorDialog dialog;
	final PopupQueue controller;
	FatalErrorRetryListener(FatalErrorDialog dialog, PopupQueue controller) {
		this.dialog = dialog;
		this.controller = controller;
	}
	public void onClick(View v) {
		controller.dismiss(dialog);
	}
}
