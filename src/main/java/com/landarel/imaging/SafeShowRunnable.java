/*
 * Shows a shot bitmap on the UI thread; the empty placeholder clears the view, and a real bitmap
 * replaces it after any padding is removed.
 */
package com.landarel.imaging;

import android.graphics.Bitmap;

class SafeShowRunnable implements Runnable {
	final SafeImageCallback callback;
	final Bitmap bm;

	SafeShowRunnable(SafeImageCallback callback, Bitmap bm) {
		this.callback = callback;
		this.bm = bm;
	}

	@Override
	public void run() {
		if (bm == callback.loader.emptyBitmap)
			callback.imageView.setImageBitmap(null);
		else {
			callback.imageView.setPadding(0, 0, 0, 0);
			callback.imageView.setImageBitmap(bm);
		}
	}
}
