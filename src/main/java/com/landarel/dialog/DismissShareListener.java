/*
 * Handles the share popup's cancel button by dismissing the popup through the queue without
 * starting any sign-in.
 */
package com.landarel.dialog;

import android.view.View;

class DismissShareListener implements View.OnClickListener {
    
    final SharePopup share;
    final PopupQueue queue;

    DismissShareListener(SharePopup share, PopupQueue queue) {
        this.share = share;
        this.queue = queue;
    }
    
    @Override
    public void onClick(View view) {
        this.queue.dismiss(this.share);
    }

}
