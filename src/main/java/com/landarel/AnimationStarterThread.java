/*
 * Background thread that waits 100 ms and then starts a frame-animation drawable, ignoring any
 * interrupt during the wait.
 */
package com.landarel;

import android.graphics.drawable.AnimationDrawable;

class AnimationStarterThread extends Thread {
	final SplashActivity activity;
	final AnimationDrawable drawable;

	AnimationStarterThread(SplashActivity activity, AnimationDrawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}

	public void run() {
		try {
			Thread.sleep(100);
		} catch(InterruptedException ignored) {
		}

		// Runs even if the sleep was interrupted.
		drawable.start();
	}
}
