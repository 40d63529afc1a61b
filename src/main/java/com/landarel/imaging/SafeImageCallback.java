/*
 * Works like ImageViewCallback but for shot images: it posts a SafeShowRunnable to the UI thread.
 */
package com.landarel.imaging;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.alderia.SuccessListener;

class SafeImageCallback implements SuccessListener {
	final ImageLoader loader;
	final ImageView imageView;

	SafeImageCallback(ImageLoader loader, ImageView imageView) {
		this.loader = loader;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess(Object value) {
		showBitmap((Bitmap) value);

	}

	public void showBitmap(final Bitmap bm) {
		// A null ImageView drops the result without posting anything.
		if (imageView == null) return;
		loader.activity
				.runOnUiThread(new SafeShowRunnable(this, bm));
	}
}
