/*
 * Builds the share popup and offers only the sign-in methods the user does not already use: email
 * unless the user type is "EMAIL", and the facebook button with its icon unless the type is
 * "FACEBOOK". A cancel button is always added.
 */
package com.landarel.dialog;

import com.landarel.LandaRel;
import com.landarel.R;

public class SharePopup extends Popup {
    
    final LandaRel app;
    final PopupQueue queue;

    public SharePopup(LandaRel app, PopupQueue queue) {
        super();
        this.app = app;
        this.queue = queue;
        this.setTitle(app.getString(R.string.SHARE_ALERT_TITLE));
        this.setText2(app.getString(R.string.SHARE_ALERT_TEXT));
        // A skipped button keeps a null text and listener, so render hides it; the center icon is
        // set only together with the second button.
        if(!app.getLandaRel().getUserType().equals("EMAIL")) {
            this.setFirstButtonText(app.getString(R.string.SHARE_ALERT_EMAIL));
            this.setFirstButtonListener(new ShareEmailListener(this, queue));
        }
        if(!app.getLandaRel().getUserType().equals("FACEBOOK")) {
            this.setCenterImageId(R.drawable.facebook_icon);
            this.setSecondButtonText(app.getString(R.string.SHARE_ALERT_FACEBOOK));
            this.setSecondButtonListener(new ShareFacebookListener(this, queue));
        }
        this.setThirdButtonText(app.getString(R.string.EXIT_ALERT_CANCEL));
        this.setThirdButtonListener(new DismissShareListener(this, queue));
    }
    
    /**
     * Passes the login to the login manager with a new ShareHandler each time; the result comes
     * back through that handler.
     */
    final void signIn(String type) {
        this.app.getLandaRel().getLoginManager().loginWith(app, type, new ShareHandler(this));
    }

}
