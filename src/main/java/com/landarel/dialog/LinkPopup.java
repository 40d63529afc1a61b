/*
 * Builds a confirm popup for an external link. The first button dismisses the popup and opens the
 * given URL, and the second button only dismisses it.
 */
package com.landarel.dialog;

import com.landarel.LandaRel;
import com.landarel.R;

public class LinkPopup extends Popup {
    
    public LinkPopup(LandaRel app, PopupQueue queue, String url) {
        super();
        this.setTitle(app.getString(R.string.LINK_ALERT_TITLE));
        this.setText2(app.getString(R.string.LINK_ALERT_TEXT));
        this.setFirstButtonText(app.getString(R.string.LINK_ALERT_OK));
        this.setFirstButtonListener(new OpenLinkListener(this, queue, url, app));
        this.setSecondButtonText(app.getString(R.string.LINK_ALERT_CANCEL));
        this.setSecondButtonListener(new DismissLinkListener(this, queue));
    }

}
