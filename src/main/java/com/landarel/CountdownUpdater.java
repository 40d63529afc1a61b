/*
 * Per-tick UI refresh that UpdateTimerTask runs on the UI thread. While the app is visible, it
 * shows or hides the power-up icon and remaining-time label, toggles the own marker's animation,
 * writes GPS accuracy and fix age, and refreshes the event and hint texts. Visible or not, it
 * queues a VideoPopup when the current place ends within ten seconds.
 */
package com.landarel;

import android.view.View;

import com.landarel.dialog.VideoPopup;
import com.landarel.game.model.PowerUp;

class CountdownUpdater implements Runnable {
    final UpdateTimerTask parent;

    CountdownUpdater(UpdateTimerTask parent) {
        this.parent = parent;
    }

    public void run() {
        if (parent.app.visible) {
            PowerUp powerUp = (PowerUp)parent.app.app.powerUpState.getValue();
            // NONE is treated the same as an absent power-up.
            if (powerUp == PowerUp.NONE) powerUp = null;
            if (powerUp == null) {
                parent.app.iconLeftTop.setVisibility(View.INVISIBLE);
                parent.app.levelLabel.setVisibility(View.INVISIBLE);
                parent.app.getLandaRel().ownMarker.setAnimating(false);
            } else {
                parent.app.getLandaRel().ownMarker.setAnimating(true);
                if (powerUp.equals(PowerUp.INVISIBILITY)) {
                    parent.app.iconLeftTop.setImageResource(R.drawable.ic_hooded);
                }

                // Expiry is handled in seconds: current millis are divided by 1000 before
                // subtracting.
                int left = (int) ((Long) parent.app.app.powerUpExpiryState.getValue() - (System.currentTimeMillis() / 1000));
                int hours = left / 3600;
                int minutes = (left % 3600) / 60;
                int seconds = left % 60;
                String hs = hours < 10 ? ("0" + hours) : ("" + hours);
                String ms = minutes < 10 ? ("0" + minutes) : ("" + minutes);
                String ss = seconds < 10 ? ("0" + seconds) : ("" + seconds);
                // Under an hour shows mm:ss, otherwise hh:mm; 3725 s left gives hours 1 and
                // minutes 2, so "01:02".
                if (hours == 0) {
                    parent.app.levelLabel.setText(ms + ":" + ss);
                } else {
                    parent.app.levelLabel.setText(hs + ":" + ms);
                }

                parent.app.iconLeftTop.setVisibility(View.VISIBLE);
                parent.app.levelLabel.setVisibility(View.VISIBLE);
            }

            if (parent.app.gpsEnabled) {
                String gpsStatus = "";
                gpsStatus += parent.app.locationSource.getLastLocation().getAccuracy() + "m";
                gpsStatus += " / ";
                // Fix age in whole seconds since the tracker's last accepted update.
                gpsStatus += ((System.currentTimeMillis() - parent.app.locationSource.getLastUpdateTime()) / 1000) + "s";
                parent.app.gpsStatusView.setText(gpsStatus);
            }

            parent.app.updateEventText();
            parent.app.updateHintOverlay();
        }

        PlaceInfo info = (PlaceInfo)parent.app.app.placeState.getValue();
        if (info != null) {
            int secs = (int)((info.endTime - System.currentTimeMillis()) / 1000);
            // Only a remaining time strictly between 0 and 10 s triggers, and the instanceof check
            // avoids queuing a second VideoPopup while one is current.
            if (secs < 10 && secs > 0) {
                if (!(parent.app.app.popupQueue.getCurrent() instanceof VideoPopup)) {
                    parent.app.app.popupQueue.enqueue(new VideoPopup(parent.app, parent.app.app.popupQueue));
                }
            }
        }
    }
}
