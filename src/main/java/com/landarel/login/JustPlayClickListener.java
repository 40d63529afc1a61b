package com.landarel.login;

import android.view.View;

import com.landarel.dialog.Popup;

class JustPlayClickListener implements View.OnClickListener {
    final LoginManager loginManager;
    final Popup popup;

    JustPlayClickListener(LoginManager loginManager, Popup popup) {
        this.loginManager = loginManager;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the choice first, because the JUST_PLAY login reports success synchronously
        // inside autoLogin.
        loginManager.app.popupQueue.dismiss(popup);
        loginManager.autoLogin("JUST_PLAY");
    }
}
