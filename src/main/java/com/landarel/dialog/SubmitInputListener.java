/*
 * Submits the input popup's code: it dismisses the popup, reads the field's text and sends it in a
 * code request whose reply SubmitResponseCallback handles.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.view.View;

import com.landarel.network.NetworkManager;

class SubmitInputListener implements View.OnClickListener {
    
    final InputPopup dialog;
    final PopupQueue queue;
    final Activity activity;

    SubmitInputListener(InputPopup dialog, PopupQueue queue, Activity activity) {
        this.dialog = dialog;
        this.queue = queue;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        this.queue.dismiss(this.dialog);
        // Read after dismiss, which only starts a fade-out, so the field still holds the typed
        // text.
        String code = this.dialog.input.getText().toString();
        NetworkManager.getInstance().sendCodeRequest(code, true, new SubmitResponseCallback(this));
    }

}
