/*
 * Camera animation callback that posts the app's camera runnable to its handler whether the move
 * finishes or is cancelled.
 */
package com.landarel;

import com.google.android.gms.maps.GoogleMap;

class MapCameraCallback implements GoogleMap.CancelableCallback {
    final LandaRel app;

    MapCameraCallback(LandaRel app) {
        this.app = app;
    }

    @Override
    public void onCancel() {
        app.handler.post(app.cameraRunnable);
    }

    @Override
    public void onFinish() {
        app.handler.post(app.cameraRunnable);
    }
}
