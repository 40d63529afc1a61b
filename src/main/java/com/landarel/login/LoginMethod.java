/*
 * Base for login methods: each subclass supplies a type key and a login action. It may override
 * silent login, session restore, activity-result handling and logout, whose defaults return false
 * or do nothing.
 */
package com.landarel.login;

import android.app.Activity;
import android.content.Intent;

public abstract class LoginMethod {
    protected final LoginManager manager;

    public LoginMethod(LoginManager manager) {
        this.manager = manager;
    }

    public abstract String getType();

    public boolean supportsSilentLogin() {
        return false;
    }

    public void restoreSession(Activity activity,long userId, String token,
                               LoginListener listener) {
    }

    public abstract void login(Activity activity, LoginListener listener);

    public void onActivityResult(Activity activity,int requestCode,
                                 int resultCode, Intent intent) {
    }

    public void logout() {
    }
}
