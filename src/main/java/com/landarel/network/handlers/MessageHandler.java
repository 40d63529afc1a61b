/*
 * Shows a server-sent notice as an alerting popup with a title and text, playing a sound and
 * adding a side image for some codes; its Close button dismisses it through DialogCloseListener.
 */
package com.landarel.network.handlers;

import com.net.connection.Message;
import com.net.connection.PacketHandler;
import com.landarel.LandarelApplication;
import com.landarel.R;
import com.landarel.dialog.Popup;
import com.landarel.game.CredentialsMessage;

public class MessageHandler implements PacketHandler {

    LandarelApplication app;

    public MessageHandler(LandarelApplication application) {
        this.app = application;
    }

    @Override
    public void handle(Message message) {
        handleMessage((CredentialsMessage) message);
    }

    public void handleMessage(CredentialsMessage msg) {
        // -1 marks no sound; codes outside 1 to 5 keep it and play nothing, but the popup is still
        // shown.
        int sound = -1;

        switch (msg.code) {
            case 1:
                sound = R.raw.fatality;
                break;
            case 2:
                sound = R.raw.round_over;
                break;
            case 3:
                sound = R.raw.flawless;
                break;
            case 4:
                sound = R.raw.shang_tsung;
                break;
            case 5:
                sound = R.raw.shao_kahn_laughter;
                break;
        }

        if (sound != -1) {
            app.playSound(sound);
        }

        Popup dialog = new Popup();
        dialog.setAlerting(true);
        dialog.setTitle(msg.first);
        dialog.setText2(msg.second);

        // Only codes 1 and 2 get a left image, each a different drawable; all other codes show
        // none.
        if (msg.code == 2) {
            dialog.setLeftImageId(R.drawable.popup_poseidon);
        } else if (msg.code == 1) {
            dialog.setLeftImageId(R.drawable.popup_zeus);
        }

        dialog.setFirstButtonText("Close");
        // The listener holds this exact popup, so the queue dismisses that instance.
        dialog.setFirstButtonListener(new DialogCloseListener(this, dialog));

        app.popupQueue.enqueue(dialog);
    }

}
