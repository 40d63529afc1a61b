/*
 * OK handler of the e-mail popup: it dismisses the dialog, then passes the chosen login method, a
 * fixed -1L and the typed text to onLoggedIn.
 */
package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.landarel.login.LoginListener;
import com.landarel.login.LoginMethod;

class EmailSubmitListener implements OnClickListener {
	final EmailDialog dialog;
	final PopupQueue controller;
	final LoginListener listener;
	final LoginMethod method;
	EmailSubmitListener(EmailDialog dialog, PopupQueue controller, LoginListener listener, LoginMethod method) {
		this.dialog = dialog;
		this.controller = controller;
		this.listener = listener;
		this.method = method;
	}
	public void onClick(View v) {
		controller.dismiss(dialog);
		// emailInput is assigned only in onBindContent, so the dialog's content must have been
		// bound before this click.
		listener.onLoggedIn(method,
				-1L, dialog.emailInput.getText().toString());
	}
}
