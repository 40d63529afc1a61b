/*
 * When the video ends, dismisses the video popup through its queue and lets the screen turn off
 * again.
 */
package com.landarel.dialog;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    
    final VideoPopup owner;

    VideoCompletionListener(VideoPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        this.owner.queue.dismiss(this.owner);
        this.owner.app.getLandaRel().setKeepScreenOn(false);
    }

}
