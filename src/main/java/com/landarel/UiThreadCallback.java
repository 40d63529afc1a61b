/*
 * Success listener that switches to the UI thread to fade the info view back in.
 */
package com.landarel;

class UiThreadCallback implements org.alderia.SuccessListener {
    final LandaRel app;

    UiThreadCallback(LandaRel app) {
        this.app = app;
    }

    @Override
    public void onSuccess(Object result) {
        app.runOnUiThread(new FadeInRunnable(this));
    }
}
