/*
 * Builds a two-button popup from string resources. The first button opens the device's developer
 * settings and the second ends the process, so both choices leave the app.
 */
package com.landarel.dialog;

import android.app.Activity;

import com.landarel.R;

public class DeveloperSettingsPopup extends Popup {

    public DeveloperSettingsPopup(Activity activity, PopupQueue queue) {
        super();
        this.setTitle(activity.getString(R.string.DEVELOPER_SETTINGS_TITLE));
        this.setText2(activity.getString(R.string.DEVELOPER_SETTINGS_TEXT));
        this.setFirstButtonText(activity.getString(R.string.DEVELOPER_SETTINGS_OPEN));
        this.setFirstButtonListener(new OpenDeveloperSettingsListener(this, activity));
        this.setSecondButtonText(activity.getString(R.string.DEVELOPER_SETTINGS_EXIT));
        this.setSecondButtonListener(new ExitAppListener(this));
    }

}
