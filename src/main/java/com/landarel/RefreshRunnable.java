/*
 * Runnable that asks the app to update its location when run.
 */
package com.landarel;

class RefreshRunnable implements Runnable {
    final LandaRel app;

    RefreshRunnable(LandaRel app) {
        this.app = app;
    }

    public void run() {
        app.updateLocation();
    }
}
