/*
 * Runnable posted to the UI thread that adds the rejection popup, with its exit button, to the
 * application's popup queue.
 */
package com.landarel.login;

import com.landarel.dialog.Popup;

class ShowAuthErrorRunnable implements Runnable {
    final LoginManager loginManager;
    final Popup popup;

    ShowAuthErrorRunnable(LoginManager loginManager, Popup popup) {
        this.loginManager = loginManager;
        this.popup = popup;
    }

    @Override
    public void run() {
        loginManager.app.popupQueue.enqueue(popup);
    }
}
