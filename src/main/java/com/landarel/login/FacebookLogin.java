/*
 * Logs in through the Facebook SDK's active Session. An open session is reused; otherwise one is
 * opened with the listed permissions. Once the session is open, the user's profile is requested so
 * the listener receives the numeric Facebook id and the access token. SessionCallback and
 * UserCallback carry these asynchronous steps. Results from the SDK's login screen must come in
 * through onActivityResult for an opening session to finish.
 */
package com.landarel.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.Request;
import com.facebook.Session;

import java.util.Arrays;
import java.util.List;

public class FacebookLogin extends LoginMethod {
    public static final String[] PERMISSIONS = { "user_birthday", "email",
            "user_location"
    };

    public FacebookLogin(LoginManager manager) {
        super(manager);
    }

    @Override
    public String getType() {
        return "FACEBOOK";
    }

    @Override
    public boolean supportsSilentLogin() {
        return true;
    }

    @Override
    public void restoreSession(Activity activity,long userId, String token,
                               LoginListener listener) {
        // The id and token are ignored. The active Facebook session is reopened without showing
        // any login UI.
        loginWithPrompt(activity, false, listener);
    }

    private List getPermissions() {
        return Arrays.asList(PERMISSIONS);
    }

    @Override
    public void login(Activity activity,LoginListener listener) {
         loginWithPrompt(activity,true,listener);
    }

    @Override
    public void logout() {
        Session session = Session.getActiveSession();
        if(session != null) {
            session.closeAndClearTokenInformation();
        }
    }

    private void loginWithPrompt(final Activity activity,
                final boolean prompt,final LoginListener listener) {
        Session session = Session.getActiveSession();
        // The prompt flag is the SDK's allow-login-UI argument, so restoreSession opens the
        // session without showing the login screen.
        if(session == null || !session.isOpened()) {
            Session.openActiveSession(activity, prompt, getPermissions(),
                    new SessionCallback(this, listener));
        } else {
            fetchUser(listener, session);
        }
    }

    void fetchUser(LoginListener listener, Session session) {
        try {
            // The request runs asynchronously. An error reported in the response reaches
            // UserCallback, while an exception thrown when starting the request is reported as a
            // failure here.
            Request.executeBatchAsync(Request.newMeRequest(session,
                    new UserCallback(this, listener, session)));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onLoginFailed();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if(session != null) session.onActivityResult(activity, requestCode, resultCode, data);
    }
}
