/*
 * Click handler that ends the whole process at once with System.exit(0), without dismissing the
 * popup first.
 */
package com.landarel.dialog;

import android.view.View;

class ExitAppListener implements View.OnClickListener {

    final DeveloperSettingsPopup dialog;

    ExitAppListener(DeveloperSettingsPopup devSettingsDialog) {
        this.dialog = devSettingsDialog;
    }

    @Override
    public void onClick(View view) {
        System.exit(0);
    }

}
