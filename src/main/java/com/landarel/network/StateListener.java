/*
 * Disconnect callback that clears the current game's loading flag, which ResponseHandler sets
 * after login.
 */
package com.landarel.network;

import com.net.connection.Connectable;
import com.net.connection.ConnectionListener;
import com.landarel.LandaRel;

class StateListener implements ConnectionListener {
    final NetworkManager manager;

    StateListener(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateChanged(Connectable connection) {
        // Only the current client's events count, so a late callback from a replaced connection is
        // ignored.
        if(connection == manager.client) {

            LandaRel game = manager.application.getCurrentGame();
            if(game != null) game.setLoading(false);
        }
    }
}
