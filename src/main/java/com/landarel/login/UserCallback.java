/*
 * Handles the Facebook profile response: it reports failure on a response error, and otherwise
 * success with the Facebook id and the session's access token.
 */
package com.landarel.login;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

class UserCallback implements Request.GraphUserCallback {
    final FacebookLogin facebookLogin;
    final LoginListener listener;
    final Session session;

    UserCallback(FacebookLogin facebookLogin, LoginListener listener, Session session) {
        this.facebookLogin = facebookLogin;
        this.listener = listener;
        this.session = session;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        if (response.getError() != null) {
            listener.onLoginFailed();
        } else {
            // Long.parseLong throws NumberFormatException if the id is not a plain decimal number.
            listener.onLoggedIn(facebookLogin, Long.parseLong(user.getId()), session.getAccessToken());
        }
    }
}
