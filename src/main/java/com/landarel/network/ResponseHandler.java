/*
 * Handles the server's reply to the login sent by sendLoginInfo: the reply is cast to
 * SettingsMessage and passed to the login manager, any email text is shown in the current game,
 * and loading is switched on.
 */
package com.landarel.network;

import com.net.connection.Connection;
import com.net.connection.Request2;
import com.net.connection.ResponseCallback;
import com.landarel.LandaRel;
import com.landarel.login.LoginManager;
import com.landarel.game.SettingsMessage;

class ResponseHandler implements ResponseCallback {
    final NetworkManager manager;

    ResponseHandler(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Request2 request) {
        // Any reply type other than SettingsMessage throws ClassCastException here.
        SettingsMessage response = (SettingsMessage)request;
        Connection client;

        // Application state is updated under the manager's lock; client is copied out so that
        // flush runs after the lock is released.
        synchronized (manager) {
            LoginManager auth = manager.application.getLoginManager();
            if(auth != null) {
                auth.onSettingsMessage(response);
            }

            if(response.email != null) {
                LandaRel game = manager.application.getCurrentGame();
                if(game != null) game.showMessage(response.email);
            }

            LandaRel game = manager.application.getCurrentGame();
            if(game != null) game.setLoading(true);

            client = manager.client;
        }

        if(client != null) client.flush();
    }
}
