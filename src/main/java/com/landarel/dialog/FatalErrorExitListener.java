/*
 * Exit choice of the fatal-error popup: it ends the process with status 0 without dismissing the
 * dialog.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class FatalErrorExitListener implements OnClickListener {
	final FatalErrorDialog dialog;
	FatalErrorExitListener(FatalErrorDialog dialog) {
		this.dialog = dialog;
	}
	public void onClick(View v) {
		System.exit(0);
	}
}
