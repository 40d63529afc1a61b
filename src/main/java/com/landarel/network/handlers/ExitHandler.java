/*
 * Handles a server exit notice by queuing an alerting popup whose button ends the app, then
 * dropping the network connection.
 */
package com.landarel.network.handlers;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.dialog.Popup;
import com.landarel.game.NameMessage;
import com.landarel.network.NetworkManager;

public class ExitHandler implements PacketHandler {

    private LandarelApplication app;

    public ExitHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handleExit((NameMessage) message);
    }

    public void handleExit(NameMessage msg) {
        Popup dialog = new Popup();
        dialog.setAlerting(true);
        dialog.setTitle("EXIT");
        dialog.setText2(msg.text);

        dialog.setFirstButtonText("Exit");
        dialog.setFirstButtonListener(new ExitClickListener(this));

        if (app.getCurrentGame() != null) app.getCurrentGame().markHelpDismissed();
        app.popupQueue.enqueue(dialog);

        // The disconnect follows right after queuing, so the popup stays on screen while the
        // client is already closed and further sends are dropped.
        NetworkManager.getInstance().disconnect();
    }
}
