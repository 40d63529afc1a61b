/*
 * Repositions map items from one GridMessage whose rows are latitude and longitude pairs in
 * microdegrees. Rows are used in order: one per waypoint, then one per score point, and every
 * remaining row is a route circle. The message's height is stored in gameState.
 */
package com.landarel.network.handlers;

import android.graphics.Color;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.f.markers.LabeledMapItem;
import com.landarel.f.markers.MapItemList;
import com.landarel.game.GridMessage;

public class PathUpdateHandler implements PacketHandler {

    private LandarelApplication app;

    public PathUpdateHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handlePathUpdate((GridMessage) message);
    }

    public void handlePathUpdate(GridMessage msg) {
        // index runs across all three sections and is never reset, so each loop starts where the
        // previous one stopped.
        int index = 0;

        MapItemList waypoints = app.waypoints;

        while(index < waypoints.size()) {
             waypoints.setItemPosition(index, msg.grid[index][0] / 1000000.0,
                                                   msg.grid[index][1] / 1000000.0);

             index += 1;
        }

        MapItemList scorePoints = app.scorePoints;

        // The bound re-reads both sizes on each pass; subtracting waypoints.size() gives the score
        // point's position, so with 3 waypoints, row 5 moves score point 2.
        while(index < (waypoints.size() + scorePoints.size())) {
             scorePoints.setItemPosition(index - waypoints.size(),
                                             msg.grid[index][0] / 1000000.0,
                                             msg.grid[index][1] / 1000000.0);

             index += 1;
        }

        MapItemList routeCircles = app.routeCircles;
        boolean recreate = false;

        // the remaining entries are rebuilt when their count changed
        if ((msg.grid.length - index) != routeCircles.size()) {
            routeCircles.removeAll();
            recreate = true;
        }

        while(index < msg.grid.length) {
            // The circle's own position, which is also its id when recreated; with 3 waypoints and
            // 2 score points, row 7 is circle 2.
            int itemIndex = index - waypoints.size() - scorePoints.size();
            int[] position = msg.grid[index];

            if (recreate) {
                LabeledMapItem item = new LabeledMapItem(itemIndex, null, 0);
                routeCircles.addItem(item, position[0] / 1000000.0, position[1] / 1000000.0);
            } else {
                routeCircles.setItemPosition(itemIndex, position[0] / 1000000.0, position[1] / 1000000.0);
            }

            // Radius and style are reapplied to every circle, new or moved; alpha 60 makes the
            // colour translucent.
            routeCircles.setItemRadius(itemIndex, msg.width, Color.argb(60, 158, 140, 99), 10);

            index += 1;
        }

        app.gameState.setValue(msg.height);
    }

}
