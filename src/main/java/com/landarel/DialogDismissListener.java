/*
 * Button handler for the error dialog built by ErrorDialogRunnable; any press finishes the
 * activity, whatever button index is passed.
 */
package com.landarel;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable parent;

    DialogDismissListener(ErrorDialogRunnable parent) {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which) {
        parent.app.finish();
    }
}
