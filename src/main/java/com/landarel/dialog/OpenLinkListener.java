/*
 * Handles the link confirmation: it dismisses the popup, then starts an ACTION_VIEW intent with
 * the stored URL parsed as a Uri, so an app that handles it opens it.
 */
package com.landarel.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.landarel.LandaRel;

class OpenLinkListener implements View.OnClickListener {
    
    final LinkPopup popup;
    final PopupQueue queue;
    final String url;
    final LandaRel app;

    OpenLinkListener(LinkPopup popup, PopupQueue queue, String url, LandaRel app) {
        this.popup = popup;
        this.queue = queue;
        this.url = url;
        this.app = app;
    }
    
    @Override
    public void onClick(View view) {
        this.queue.dismiss(this.popup);
        // The URL is parsed only when the button is clicked, not when the popup is built.
        Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        this.app.startActivity(browserIntent);
    }

}
