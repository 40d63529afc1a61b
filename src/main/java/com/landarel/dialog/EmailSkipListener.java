/*
 * Cancel handler of the e-mail popup: it dismisses the dialog, then reports to the login listener
 * through onLoginFailed, so skipping the address is passed on as a failed login.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.landarel.login.LoginListener;

class EmailSkipListener implements OnClickListener {
	final EmailDialog dialog;
	final PopupQueue controller;
	final LoginListener listener;
	EmailSkipListener(EmailDialog dialog, PopupQueue controller, LoginListener listener) {
		this.dialog = dialog;
		this.controller = controller;
		this.listener = listener;
	}
	public void onClick(View v) {
		controller.dismiss(dialog);
		listener.onLoginFailed();
	}
}
