/*
 * Closes the error popup shown after a rejected code, reaching the queue through the callback's
 * submit listener; the re-queued input popup then shows next.
 */
package com.landarel.dialog;

import android.view.View;

class FailureDismissListener implements View.OnClickListener {
    
    final SubmitResponseCallback callback;
    final Popup popup;

    FailureDismissListener(SubmitResponseCallback callback, Popup popup) {
        this.callback = callback;
        this.popup = popup;
    }
    
    @Override
    public void onClick(View view) {
        this.callback.listener.queue.dismiss(this.popup);
    }

}
