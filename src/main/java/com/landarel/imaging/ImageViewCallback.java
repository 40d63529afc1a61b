/*
 * Receives the bitmap a BitmapTask computed and hands it to the UI thread, where
 * ShowBitmapRunnable puts it into the ImageView.
 */
package com.landarel.imaging;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.alderia.SuccessListener;

class ImageViewCallback implements SuccessListener {
		final ImageLoader loader;
		final ImageView imageView;

		ImageViewCallback(ImageLoader loader, ImageView imageView) {
			this.loader = loader;
			this.imageView = imageView;
		}

		@Override
		public void onSuccess(Object value) {
			showBitmap((Bitmap) value);

		}

	/**
	 * Views may only change on the UI thread.
	 */
	public void showBitmap(final Bitmap bm)
	{
		loader.activity.runOnUiThread(new ShowBitmapRunnable(this, bm));
	}
}
