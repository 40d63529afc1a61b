/*
 * Sets or clears the application's current place from a ZoneMessage: noData clears it to null, and
 * otherwise a new PlaceInfo built from the message is published.
 */
package com.landarel.network.handlers;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.PlaceInfo;
import com.landarel.game.ZoneMessage;

public class TimedEffectHandler implements PacketHandler {

    private LandarelApplication app;

    public TimedEffectHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handleTimedEffect((ZoneMessage) message);
    }

    public void handleTimedEffect(ZoneMessage msg) {

        if(msg.noData) {
            app.placeState.setValue(null);
        }
        else {
            PlaceInfo placeInfo = new PlaceInfo();
            placeInfo.category = msg.shape;
            placeInfo.name = msg.label;
            placeInfo.description = msg.description;
            // radius and zoom are offsets in seconds from now, turned into epoch milliseconds, so
            // radius 30 gives now plus 30000 ms; multiplying by 1000L keeps the arithmetic in long
            // so large offsets don't overflow int.
            placeInfo.startTime = System.currentTimeMillis() + msg.radius * 1000L;
            placeInfo.endTime = System.currentTimeMillis() + msg.zoom * 1000L;
            placeInfo.active = msg.visible;
            placeInfo.imageUrl = msg.owner;
            placeInfo.thumbnailUrl = msg.code;
            placeInfo.link = msg.url;

            app.placeState.setValue(placeInfo);
        }
    }
}
