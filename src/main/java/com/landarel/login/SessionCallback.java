/*
 * Facebook session status callback: an opened session moves on to fetching the user, a closed one
 * reports failure, and other states, such as opening, wait for the next call.
 */
package com.landarel.login;

import com.facebook.Session;
import com.facebook.SessionState;

class SessionCallback implements Session.StatusCallback {
    final FacebookLogin facebookLogin;
    final LoginListener listener;

    SessionCallback(FacebookLogin facebookLogin, LoginListener listener) {
        this.facebookLogin = facebookLogin;
        this.listener = listener;
    }

    @Override
    public void call(Session session, SessionState state, Exception e) {
        if (session.isOpened())
            facebookLogin.fetchUser(listener, session);
        else if (session.isClosed())
            listener.onLoginFailed();
    }
}
