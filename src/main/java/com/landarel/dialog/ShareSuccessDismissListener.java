/*
 * Closes the success popup shown after a share sign-in, reaching the queue through the callback,
 * its handler and the share popup.
 */
package com.landarel.dialog;

import android.view.View;

class ShareSuccessDismissListener implements View.OnClickListener {
    
    final ShareResponseCallback callback;
    final Popup popup;
    
    ShareSuccessDismissListener(ShareResponseCallback callback, Popup popup) {
        this.callback = callback;
        this.popup = popup;
    }
    
    @Override
    public void onClick(View view) {
        this.callback.handler.share.queue.dismiss(this.popup);
    }

}
