/*
 * Runs on the UI thread; the empty placeholder clears the ImageView, and any other bitmap is shown
 * as is.
 */
package com.landarel.imaging;

import android.graphics.Bitmap;

class ShowBitmapRunnable implements Runnable {
	final ImageViewCallback callback;
	final Bitmap bm;

	ShowBitmapRunnable(ImageViewCallback callback, Bitmap bm)
	{
		this.callback = callback;
		this.bm = bm;
	}

	@Override
	public void run()
	{
		if (bm == callback.loader.emptyBitmap)
			callback.imageView.setImageBitmap(null);
		else
			callback.imageView.setImageBitmap(bm);
	}
}
