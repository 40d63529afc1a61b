/*
 * Splash polling loop. On each run, unless the splash has finished or is paused, it updates three
 * loader indicators for location, login and player data, fades in decorative images by elapsed
 * time, and decides whether to open the main screen. A single startMain flag starts true, and any
 * unmet condition clears it. If it stays true, LaunchMainRunnable is posted after 500 ms;
 * otherwise the activity's startup task is posted again after 500 ms.
 */
package com.landarel;

import android.content.SharedPreferences;
import android.view.View;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.landarel.dialog.DisclaimerDialog;
import com.landarel.network.NetworkManager;

class SplashStateChecker implements Runnable {
    final SplashActivity activity;

    SplashStateChecker(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!activity.finished && !activity.paused) {
            boolean startMain = true;
            NetworkManager mgr = NetworkManager.getInstance();
            // Milliseconds since the splash's start time; drives the image fades and the minimum
            // wait.
            long time = System.currentTimeMillis() - activity.startTime;

            // First run only: plays the sound and starts login, and if the disclaimer was never
            // accepted, queues it and blocks launch on that run.
            if (!activity.animating) {
                activity.animating = true;
                activity.app.playSound(R.raw.pop);
                SharedPreferences prefs = activity.app.getPreferences();
                if(prefs.getBoolean("disclaimer", false)) {
                    activity.loginManager.start();
                } else {
                    DisclaimerDialog dlg = new DisclaimerDialog(activity, activity.app.popupQueue, prefs, true);
                    activity.app.popupQueue.enqueue(dlg);
                    activity.loginManager.start();
                    startMain = false;
                }
            }

            // Don't start while a popup is showing
            if (activity.app.popupQueue.isBusy()) {
                startMain = false;
            }

            // Once started is set, later runs skip the location check and leave the first
            // indicator as shown.
            if (!activity.started) {
                // Location counts as ready when a best fix exists and either two accurate fixes
                // arrived in the last 6 s or the network is connected.
                if(activity.locationTracker.getBestLocation() != null && (activity.locationTracker.isRateAllowed(6, 2) || (mgr != null && mgr.isConnected()))) {
                    activity.findViewById(R.id.indicator1).setVisibility(View.VISIBLE);
                    activity.stopFrameAnimation(R.id.loader1);
                    ViewPropertyAnimator.animate(activity.findViewById(R.id.indicator1Stars)).setDuration(200).alpha(0);
                    activity.started = true;
                } else {
                    activity.findViewById(R.id.indicator1).setVisibility(View.INVISIBLE);
                    activity.startFrameAnimation(R.id.loader1);
                    // After 22 s without location, the stars image fades back in.
                    if(time > 22000) {
                        ViewPropertyAnimator.animate(activity.findViewById(R.id.indicator1Stars)).setDuration(200).alpha(1);
                    }
                    startMain = false;
                }
            } 

            // Launch waits while isPending returns false.
            if (!activity.loginManager.isPending()) {
                startMain = false;
            }

            if (activity.loginManager.isAuthenticated()) {
                activity.findViewById(R.id.indicator2).setVisibility(View.VISIBLE);
                activity.stopFrameAnimation(R.id.loader2);
            } else {
                activity.findViewById(R.id.indicator2).setVisibility(View.INVISIBLE);
                activity.startFrameAnimation(R.id.loader2);
            }

            // Player data counts only once the network is connected and the player value is
            // non-null.
            if (mgr != null && mgr.isConnected()) {
                if (activity.app.playerState.getValue() != null) {
                    activity.findViewById(R.id.indicator3).setVisibility(View.VISIBLE);
                    activity.stopFrameAnimation(R.id.loader3);
                } else {
                    activity.findViewById(R.id.indicator3).setVisibility(View.INVISIBLE);
                    activity.startFrameAnimation(R.id.loader3);
                    startMain = false;
                }
            } else {
                activity.findViewById(R.id.indicator3).setVisibility(View.INVISIBLE);
                activity.startFrameAnimation(R.id.loader3);
                // The network connection is started only if no earlier check has already blocked
                // launch on this run.
                if (startMain) {
                    NetworkManager.init(activity.app).connect();
                }
                startMain = false;
            }

            // Images appear at 1.5 s, 3 s and 4.5 s of elapsed time.
            if (time > 1500) {
                activity.showImageWithFade(R.id.image1Bottom, R.id.image1Bottom, R.drawable.etoilebig);
            }

            if (time > 3000) {
                activity.showImageWithFade(R.id.image2Bottom, R.id.image2Bottom, R.drawable.spiralebig);
            }

            if (time > 4500) {
                activity.showImageWithFade(R.id.image3Top, R.id.image3Bottom, R.drawable.etoile2big);
            }

            // Launch also waits until at least 6 s have passed since start.
            if (time > 6000) {
            } else {
                startMain = false;
            }

            // Launch also requires Google Play services to report SUCCESS.
            if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS) {
            } else {
                startMain = false;
            }

            if (startMain) {
                activity.handler.postDelayed(new LaunchMainRunnable(this), 500);
            } else {
                activity.handler.postDelayed(activity.startupTask, 500);
            }
        }
    }
}
