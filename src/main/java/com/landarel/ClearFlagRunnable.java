/*
 * Clears the app's camera-animating flag, then asks the app to update the camera again.
 */
package com.landarel;

class ClearFlagRunnable implements Runnable {
    final LandaRel app;

    ClearFlagRunnable(LandaRel app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.cameraAnimating = false;
        app.updateCamera();
    }
}
