/*
 * Handles the input popup's cancel button by asking the queue to dismiss that popup, which fades
 * it out and lets the next waiting popup show.
 */
package com.landarel.dialog;

import android.view.View;

class CancelInputListener implements View.OnClickListener {
    
    final InputPopup dialog;
    final PopupQueue queue;

    CancelInputListener(InputPopup dialog, PopupQueue queue) {
        this.dialog = dialog;
        this.queue = queue;
    }
    
    @Override
    public void onClick(View view) {
        this.queue.dismiss(this.dialog);
    }

}
