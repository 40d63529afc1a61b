/*
 * Starts playback once the video is prepared, first muting both channels when sound is disabled in
 * the app.
 */
package com.landarel.dialog;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    
    final VideoPopup owner;

    VideoPreparedListener(VideoPopup owner) {
        this.owner = owner;
    }
    
    @Override
    public void onPrepared(MediaPlayer mp) {
        if(!this.owner.app.getLandaRel().isSoundEnabled()) {
            mp.setVolume(0.0f, 0.0f);
        }
        mp.start();
    }

}
