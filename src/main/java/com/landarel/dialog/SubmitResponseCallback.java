/*
 * Shows the result of a code submission. A true flag enqueues a success popup that uses the
 * server's text, or a default message when that text is null. A false flag enqueues an error popup
 * followed by the same input popup, so the user can enter another code once the error is closed.
 */
package com.landarel.dialog;

import com.landarel.R;
import com.landarel.game.NamedFlagMessage;

class SubmitResponseCallback implements com.net.connection.ResponseCallback {
    
    final SubmitInputListener listener;

    SubmitResponseCallback(SubmitInputListener listener) {
        this.listener = listener;
    }
    
    @Override
    public void onResponse(com.net.connection.Request2 response) {
        // The reply must be a NamedFlagMessage, or this cast throws ClassCastException.
        NamedFlagMessage reply = (NamedFlagMessage)response;
        if(reply.flag) {
            Popup dialog = new Popup();
            dialog.setTitle(this.listener.activity.getString(R.string.INPUT_SUCCESS_TITLE));
            if(reply.text == null) {
                dialog.setText2(this.listener.activity.getString(R.string.INPUT_SUCCESS_TEXT));
            } else {
                dialog.setText2(reply.text);
            }
            dialog.setFirstButtonText(this.listener.activity.getString(R.string.LINK_ALERT_CANCEL));
            dialog.setFirstButtonListener(new SuccessDismissListener(this, dialog));
            this.listener.queue.enqueue(dialog);
        } else {
            Popup error = new Popup();
            error.setTitle(this.listener.activity.getString(R.string.INPUT_ERROR_TITLE));
            error.setText2(this.listener.activity.getString(R.string.INPUT_ERROR_TEXT));
            error.setFirstButtonText(this.listener.activity.getString(R.string.LINK_ALERT_CANCEL));
            error.setFirstButtonListener(new FailureDismissListener(this, error));
            this.listener.queue.enqueue(error);
            // Both are NORMAL, so the error shows first; the EditText is recreated on render, so
            // the earlier text is gone.
            this.listener.queue.enqueue(this.listener.dialog);
        }
    }

}
