/*
 * Close-button listener for popups built by MessageHandler; it dismisses its own popup through the
 * popup queue reached via the handler's app field.
 */
package com.landarel.network.handlers;

import android.view.View;

import com.landarel.dialog.Popup;

class DialogCloseListener implements View.OnClickListener {
    final MessageHandler handler;
    final Popup dialog;

    DialogCloseListener(MessageHandler handler, Popup dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        handler.app.popupQueue.dismiss(dialog);
    }
}
