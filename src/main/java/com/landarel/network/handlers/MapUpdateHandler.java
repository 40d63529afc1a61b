/*
 * Applies server map updates to the waypoint and score-point layers. kind 1 adds an item, kind 2
 * updates a waypoint's visibility and selection, and kind 3 removes an item; flagA selects the
 * waypoint layer over the score-point layer, and other kinds are ignored.
 */
package com.landarel.network.handlers;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.f.markers.BasicMapItem;
import com.landarel.f.markers.LabeledMapItem;
import com.landarel.game.TimestampedMessage;

public class MapUpdateHandler implements PacketHandler {

    private LandarelApplication app;

    public MapUpdateHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handleMapUpdate((TimestampedMessage) message);
    }

    public void handleMapUpdate(TimestampedMessage msg) {
        // Coordinates arrive as integer microdegrees, so countA 12345678 gives latitude 12.345678.
        double latitude = msg.countA / 1000000.0;
        double longitude = msg.index / 1000000.0;

        if (msg.kind == 1) {
            if (msg.flagA) {
                LabeledMapItem item = new LabeledMapItem(msg.timestamp, msg.note, msg.total);

                app.waypoints.addItem(item, latitude, longitude);
                // flagB hides the item, so it is inverted for setItemVisible; timestamp serves as
                // the item id in every call.
                app.waypoints.setItemVisible(msg.timestamp, !msg.flagB);
                app.waypoints.setItemSelected(msg.timestamp, msg.flagC);
            } else {
                BasicMapItem item = new BasicMapItem(msg.timestamp);
                app.scorePoints.addItem(item, latitude, longitude);
            }
        } else if (msg.kind == 2) {
            // kind 2 without flagA changes nothing.
            if (msg.flagA) {
                app.waypoints.setItemVisible(msg.timestamp, !msg.flagB);
                app.waypoints.setItemSelected(msg.timestamp, msg.flagC);
            }
        } else if (msg.kind == 3) {
            if (msg.flagA) {
                app.waypoints.removeById(msg.timestamp);
            } else {
                app.scorePoints.removeById(msg.timestamp);
            }
        }
    }
}
