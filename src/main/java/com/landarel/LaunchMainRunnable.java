/*
 * Final splash step posted by SplashStateChecker: marks the splash finished and the app started,
 * registers the main activity for sound, starts it, and closes the splash.
 */
package com.landarel;

import android.content.Intent;

class LaunchMainRunnable implements Runnable {
    final SplashStateChecker parent;

    LaunchMainRunnable(SplashStateChecker parent) {
        this.parent = parent;
    }

    public void run() {
        // Setting finished first makes any later SplashStateChecker run do nothing.
        parent.activity.finished = true;
        parent.activity.app.markStarted();
        parent.activity.app.addSoundActivity(LandaRel.class);
        Intent launchIntent = new Intent(parent.activity, LandaRel.class);
        parent.activity.startActivity(launchIntent);
        parent.activity.finish();
    }
}
