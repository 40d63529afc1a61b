/*
 * Button handler for the login dialog: it removes that dialog from the popup queue, then starts
 * login through the method registered under the email type string.
 */
package com.landarel.login;

import android.view.View;

import com.landarel.dialog.Popup;

class EmailClickListener implements View.OnClickListener {
    final LoginManager loginManager;
    final Popup popup;

    EmailClickListener(LoginManager loginManager, Popup popup) {
        this.loginManager = loginManager;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        loginManager.app.popupQueue.dismiss(popup);
        loginManager.autoLogin("EMAIL");
    }
}
