/*
 * Copies each field of a player state message into the application's state holders with one
 * setValue per field.
 */
package com.landarel.network.handlers;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.game.PlayerStateMessage;

public class PlayerInfoHandler implements PacketHandler {

    private LandarelApplication app;

    public PlayerInfoHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handlePlayerInfo((PlayerStateMessage) message);
    }

    public void handlePlayerInfo(PlayerStateMessage msg) {
        // Holders are paired with fields as written here, not by matching names; for example,
        // level feeds locationState.
        app.nicknameState.setValue(msg.name);
        app.rankState.setValue(msg.rank);
        app.locationState.setValue(msg.level);
        app.routeState.setValue(msg.hp);
        app.playerState.setValue(msg.maxHp);
        app.scoreState.setValue(msg.weapon);
        app.timerState.setValue(msg.helmet);
        app.levelState.setValue(msg.armor);
        app.badgeState.setValue(msg.title);
        app.coinState.setValue(msg.guild);
        app.progressState.setValue(msg.mana);
        app.rewardState.setValue(msg.strength);
        app.polygonState.setValue(msg.agility);
        app.powerUpState.setValue(msg.bag);

        // gold is a relative offset in seconds turned into an absolute Unix time in seconds:
        // 1000000 now plus gold 300 gives 1000300.
        app.powerUpExpiryState.setValue(System.currentTimeMillis() / 1000 + msg.gold);
    }
}
