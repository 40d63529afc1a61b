/*
 * Starts sign-in with the "EMAIL" type through the share popup, then dismisses the popup while the
 * login proceeds.
 */
package com.landarel.dialog;

import android.view.View;

class ShareEmailListener implements View.OnClickListener {
    
    final SharePopup share;
    final PopupQueue queue;

    ShareEmailListener(SharePopup share, PopupQueue queue) {
        this.share = share;
        this.queue = queue;
    }
    
    @Override
    public void onClick(View view) {
        this.share.signIn("EMAIL");
        this.queue.dismiss(this.share);
    }

}
