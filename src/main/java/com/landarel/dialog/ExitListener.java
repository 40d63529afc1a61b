/*
 * Handles the exit confirmation: it logs the user out, resets the stored token to an empty string,
 * and then ends the process with System.exit(0).
 */
package com.landarel.dialog;

import android.view.View;

import com.landarel.LandaRel;

class ExitListener implements View.OnClickListener {
    
    final ExitPopup dialog;
    final LandaRel app;

    ExitListener(ExitPopup dialog, LandaRel app) {
        this.dialog = dialog;
        this.app = app;
    }
    
    @Override
    public void onClick(View view) {
        app.getLandaRel().getLoginManager().logout();
        app.getLandaRel().getLoginManager().setToken("");
        System.exit(0);
    }

}
