/*
 * Retry button handler that only removes its popup from the queue; the login dialog queued with it
 * offers the actual retry.
 */
package com.landarel.login;

import android.view.View;

import com.landarel.dialog.Popup;

class RetryClickListener implements View.OnClickListener {
    final LoginManager loginManager;
    final Popup popup;

    RetryClickListener(LoginManager loginManager, Popup popup) {
        this.loginManager = loginManager;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        loginManager.app.popupQueue.dismiss(popup);
    }
}
