/*
 * VideoView whose pause also dismisses the owning video popup and turns the keep-screen-on request
 * off, so a pause ends the playback popup.
 */
package com.landarel.dialog;

import android.content.Context;

class PausableVideoView extends android.widget.VideoView {
    
    final VideoPopup owner;

    PausableVideoView(VideoPopup owner, Context context) {
        super(context);
        this.owner = owner;
    }
    
    @Override
    public void pause() {
        super.pause();
        this.owner.queue.dismiss(this.owner);
        this.owner.app.getLandaRel().setKeepScreenOn(false);
    }

}
