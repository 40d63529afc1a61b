/*
 * Opens the developer settings screen, falling back to the general application settings when no
 * activity handles that action, and then ends the process.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class OpenDeveloperSettingsListener implements View.OnClickListener {

    final DeveloperSettingsPopup dialog;
    final Activity activity;

    OpenDeveloperSettingsListener(DeveloperSettingsPopup dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            this.activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // Reached only when no activity can handle the developer-settings intent.
            this.activity.startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));
        }
        // Runs after either start request, so the app exits whichever screen was opened.
        System.exit(0);
    }

}
