/*
 * Handles the link popup's cancel button by dismissing the popup through the queue without opening
 * the link.
 */
package com.landarel.dialog;

import android.view.View;

class DismissLinkListener implements View.OnClickListener {
    
    final LinkPopup popup;
    final PopupQueue queue;

    DismissLinkListener(LinkPopup popup, PopupQueue queue) {
        this.popup = popup;
        this.queue = queue;
    }
    
    @Override
    public void onClick(View view) {
        this.queue.dismiss(this.popup);
    }

}
