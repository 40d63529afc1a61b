/*
 * Button listener for the exit popup: any click ends the process through System.exit(0).
 */
package com.landarel.network.handlers;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ExitHandler handler;

    ExitClickListener(ExitHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        System.exit(0);
    }
}
