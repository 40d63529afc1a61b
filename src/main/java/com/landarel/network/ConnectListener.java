/*
 * On-connect callback that starts the login exchange when the connecting object is the manager's
 * current client.
 */
package com.landarel.network;

import com.net.connection.Connectable;
import com.net.connection.ConnectionListener;

class ConnectListener implements ConnectionListener {
    final NetworkManager manager;

    ConnectListener(NetworkManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateChanged(Connectable connection) {
        // The identity check skips events from stale connections.
        if(connection == manager.client) {
            manager.sendLoginInfo();
        }
    }
}
