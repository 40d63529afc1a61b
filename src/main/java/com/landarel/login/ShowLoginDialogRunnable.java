/*
 * Runnable posted to the UI thread that adds the prepared login-choice popup to the application's
 * popup queue.
 */
package com.landarel.login;

import com.landarel.dialog.Popup;

class ShowLoginDialogRunnable implements Runnable {
    final LoginManager loginManager;
    final Popup popup;

    ShowLoginDialogRunnable(LoginManager loginManager, Popup popup) {
        this.loginManager = loginManager;
        this.popup = popup;
    }

    @Override
    public void run() {
        loginManager.app.popupQueue.enqueue(popup);
    }
}
