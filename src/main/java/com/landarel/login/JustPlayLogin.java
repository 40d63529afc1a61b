/*
 * Login method that needs no account: login reports success at once with id -1 and a null token,
 * and shows no UI.
 */
package com.landarel.login;

import android.app.Activity;

public class JustPlayLogin extends LoginMethod {
    public JustPlayLogin(LoginManager manager) {
        super(manager);
    }

    @Override
    public String getType() {
        return "JUST_PLAY";
    }

    @Override
    public void login(Activity activity,LoginListener listener) {
        listener.onLoggedIn(this, -1, null);
    }
}
