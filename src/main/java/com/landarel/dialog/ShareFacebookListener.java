/*
 * Starts sign-in with the "FACEBOOK" type through the share popup, then dismisses the popup while
 * the login proceeds.
 */
package com.landarel.dialog;

import android.view.View;

class ShareFacebookListener implements View.OnClickListener {
    
    final SharePopup share;
    final PopupQueue queue;

    ShareFacebookListener(SharePopup share, PopupQueue queue) {
        this.share = share;
        this.queue = queue;
    }
    
    @Override
    public void onClick(View view) {
        this.share.signIn("FACEBOOK");
        this.queue.dismiss(this.share);
    }

}
