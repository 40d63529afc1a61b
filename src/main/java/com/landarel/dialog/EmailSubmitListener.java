package com.landarel.dialog;

import android.view.View;
import android.view.View.OnClickListener;

import com.landarel.login.LoginListener;
import com.landarel.login.LoginMethod;

class EmailSubmitListener implements OnClickListener {
	final EmailDialog dialog;
	final PopupQueue controller;
	final LoginListener accountSyncer;
	final LoginMethod account;
	EmailSubmitListener(EmailDialog dialog, PopupQueue controller, LoginListener accountSyncer, LoginMethod account) {
		this.dialog = dialog;
		this.controller = controller;
		this.accountSyncer = accountSyncer;
		this.account = account;
	}
	public void onClick(View v) {
		controller.dismiss(dialog);
		// Passes the text exactly as typed, possibly empty or not an address, with a fixed -1L as
		// the second argument.
		accountSyncer.onLoggedIn(account,
				-1L, dialog.emailInput.getText().toString());
	}
}
