/*
 * Handles the location popup's only button: it dismisses the popup through the queue, then opens
 * the system location source settings screen.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class LocationSettingsListener implements View.OnClickListener {
    
    final LocationSettingsPopup dialog;
    final PopupQueue queue;
    final Activity activity;

    LocationSettingsListener(LocationSettingsPopup dialog, PopupQueue queue, Activity activity) {
        this.dialog = dialog;
        this.queue = queue;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        queue.dismiss(this.dialog);
        // The popup is not queued again, so it does not come back on return unless something
        // enqueues it anew.
        this.activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

}
