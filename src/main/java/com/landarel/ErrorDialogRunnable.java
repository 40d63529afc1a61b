/*
 * Shows an alert with the given message whose single OK button closes the activity through
 * DialogDismissListener.
 */
package com.landarel;

import android.app.AlertDialog;

class ErrorDialogRunnable implements Runnable {
    final LandaRel app;
    final String message;

    ErrorDialogRunnable(LandaRel app, String message) {
        this.app = app;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(app);
        builder.setMessage(message);
        // Back presses and outside taps can't dismiss it, so OK is the only way out.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogDismissListener(this));
        builder.show();
    }
}
