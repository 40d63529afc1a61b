/*
 * Closes the success popup shown after an accepted code, reaching the queue through the callback
 * and its submit listener.
 */
package com.landarel.dialog;

import android.view.View;

class SuccessDismissListener implements View.OnClickListener {
    
    final SubmitResponseCallback callback;
    final Popup popup;

    SuccessDismissListener(SubmitResponseCallback callback, Popup popup) {
        this.callback = callback;
        this.popup = popup;
    }
    
    @Override
    public void onClick(View view) {
        this.callback.listener.queue.dismiss(this.popup);
    }

}
