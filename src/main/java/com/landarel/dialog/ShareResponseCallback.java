/*
 * Turns the server's reply to a share sign-in into a popup. A reply with a non-null email field is
 * shown as an error, using the nick as title and the email as text. Otherwise the login is saved,
 * with server values taking the place of local ones, and a success popup names the method used.
 * Either popup is enqueued and closed by its own dismiss listener.
 */
package com.landarel.dialog;

import com.landarel.R;
import com.landarel.game.SettingsMessage;
import com.landarel.login.LoginMethod;

class ShareResponseCallback implements com.net.connection.ResponseCallback {
    
    final ShareHandler handler;
    final LoginMethod target;
    final String message;
    final long duration;

    ShareResponseCallback(ShareHandler handler, LoginMethod target, String message, long duration) {
        this.handler = handler;
        this.target = target;
        this.message = message;
        this.duration = duration;
    }
    
    @Override
    public void onResponse(com.net.connection.Request2 response) {
        // The reply must be a SettingsMessage, or this cast throws ClassCastException.
        SettingsMessage resp = (SettingsMessage) response;
        if(resp.email != null) {
            Popup error = new Popup();
            error.setTitle(resp.nick);
            error.setText2(resp.email);
            error.setFirstButtonText(this.handler.share.app.getString(R.string.LINK_ALERT_CANCEL));
            error.setFirstButtonListener(new ShareErrorDismissListener(this, error));
            this.handler.share.queue.enqueue(error);
        } else {
            final String type = this.target.getType();
            // Values sent back by the server take precedence over the local ones
            long token = resp.token > 0 ? resp.token : this.duration;
            String note = resp.note != null ? resp.note : this.message;
            this.handler.share.app.getLandaRel().saveLogin(type, token, note);
            Popup success = new Popup();
            success.setTitle(this.handler.share.app.getString(R.string.SHARE_ALERT_TITLE));
            if(this.target.getType().equals("EMAIL")) {
                success.setText2(this.handler.share.app.getString(R.string.SHARE_SUCCESS_EMAIL_TEXT));
            } else if(this.target.getType().equals("FACEBOOK")) {
                success.setText2(this.handler.share.app.getString(R.string.SHARE_SUCCESS_FACEBOOK_TEXT));
            } else {
                // Any other type gets an empty message.
                success.setText2("");
            }
            success.setFirstButtonText(this.handler.share.app.getString(R.string.LINK_ALERT_CANCEL));
            success.setFirstButtonListener(new ShareSuccessDismissListener(this, success));
            this.handler.share.queue.enqueue(success);
        }
    }

}
