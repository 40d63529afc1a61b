/*
 * Handles the exit popup's cancel button by dismissing the popup through the queue, which leaves
 * the app running.
 */
package com.landarel.dialog;

import android.view.View;

class DismissExitListener implements View.OnClickListener {
    
    final ExitPopup dialog;
    final PopupQueue queue;

    DismissExitListener(ExitPopup dialog, PopupQueue queue) {
        this.dialog = dialog;
        this.queue = queue;
    }
    
    @Override
    public void onClick(View view) {
        queue.dismiss(this.dialog);
    }

}
