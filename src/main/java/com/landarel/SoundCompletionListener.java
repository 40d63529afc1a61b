/*
 * Frees each sound player once playback ends and drops it from the application's active list, so
 * stopAllSounds skips finished players.
 */
package com.landarel;

import android.media.MediaPlayer;

class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

	final LandarelApplication application;

	SoundCompletionListener(LandarelApplication application) {
		this.application = application;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.release();
		application.activePlayers.remove(mediaPlayer);
	}
}
