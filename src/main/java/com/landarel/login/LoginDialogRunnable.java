/*
 * Runnable that calls LoginManager.showLoginDialog, so the call can be posted to the UI thread.
 */
package com.landarel.login;

class LoginDialogRunnable implements Runnable {
    final LoginManager loginManager;

    LoginDialogRunnable(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void run() {
        loginManager.showLoginDialog();
    }
}
