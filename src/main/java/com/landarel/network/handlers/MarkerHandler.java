/*
 * Adds or removes markers in the application's stars layer from SessionStats messages, using
 * sessionId as the marker id.
 */
package com.landarel.network.handlers;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.f.markers.FlatMapItem;
import com.landarel.game.SessionStats;

public class MarkerHandler implements PacketHandler {

    private LandarelApplication app;

    public MarkerHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handleMarker((SessionStats) message);
    }

    public void handleMarker(SessionStats msg) {
        // active means removal; otherwise score and rank carry latitude and longitude in
        // microdegrees, so 1500000 places the marker at 1.5 degrees.
        if (msg.active) {
            app.stars.removeById(msg.sessionId);
        } else {
            FlatMapItem item = new FlatMapItem(msg.sessionId);
            app.stars.addItem(item, msg.score / 1000000.0, msg.rank / 1000000.0);
        }
    }

}
