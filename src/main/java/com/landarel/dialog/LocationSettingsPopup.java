/*
 * Builds a one-button popup that asks the user to open location settings; the second and third
 * texts stay null, so render hides those buttons.
 */
package com.landarel.dialog;

import android.app.Activity;

import com.landarel.R;

public class LocationSettingsPopup extends Popup {

    public LocationSettingsPopup(Activity activity, PopupQueue queue) {
        super();
        this.setTitle(activity.getString(R.string.LOCATION_SETTINGS_ALERT_TITLE));
        this.setText2(activity.getString(R.string.LOCATION_SETTINGS_ALERT_TEXT));
        this.setFirstButtonText(activity.getString(R.string.LOCATION_SETTINGS_ALERT_SETTINGS));
        this.setFirstButtonListener(new LocationSettingsListener(this, queue, activity));
    }

}
