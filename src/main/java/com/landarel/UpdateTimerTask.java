/*
 * Timer task that passes each tick to the UI thread to run CountdownUpdater.
 */
package com.landarel;

import java.util.TimerTask;

class UpdateTimerTask extends TimerTask {
    final LandaRel app;

    UpdateTimerTask(LandaRel app) {
        this.app = app;
    }

    public void run() {
        app.runOnUiThread(new CountdownUpdater(this));
    }
}
