/*
 * Builds the exit confirmation popup. Its message depends on whether the user type is "JUST_PLAY";
 * the first button logs out and exits, and the second dismisses the popup.
 */
package com.landarel.dialog;

import com.landarel.LandaRel;
import com.landarel.R;

public class ExitPopup extends Popup {
    
    public ExitPopup(LandaRel app, PopupQueue queue) {
        super();
        this.setTitle(app.getString(R.string.EXIT_ALERT_TITLE));
        // getUserType must not return null here, or equals throws.
        if(app.getLandaRel().getUserType().equals("JUST_PLAY")) {
	        this.setText2(app.getString(R.string.EXIT_ALERT_TEXT2));
        } else {
	        this.setText2(app.getString(R.string.EXIT_ALERT_TEXT1));
        }
        this.setFirstButtonText(app.getString(R.string.EXIT_ALERT_OK));
        this.setFirstButtonListener(new ExitListener(this, app));
        this.setSecondButtonText(app.getString(R.string.EXIT_ALERT_CANCEL));
        // Cancel goes through the queue, so the next waiting popup can appear after this one fades
        // out.
        this.setSecondButtonListener(new DismissExitListener(this, queue));
    }

}
