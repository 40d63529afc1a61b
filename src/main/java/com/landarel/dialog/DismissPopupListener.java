/*
 * Generic close-button handler that dismisses one given popup; PopupQueue.showMessage wires it to
 * the plain message popups it builds.
 */
package com.landarel.dialog;

import android.view.View;

class DismissPopupListener implements View.OnClickListener {
    
    final PopupQueue queue;
    final Popup popup;

    DismissPopupListener(PopupQueue queue, Popup popup) {
        this.queue = queue;
        this.popup = popup;
    }
    
    @Override
    public void onClick(View view) {
        queue.dismiss(this.popup);
    }

}
