package com.landarel.imaging;

import android.graphics.Bitmap;

import org.alderia.android.BackgroundPromise;

/**
 * Computes a builder's bitmap through the loader cache and returns it from compute().
 */
class BitmapTask extends BackgroundPromise
{
	final ImageLoader loader;
	final BitmapBuilder builder;

	BitmapTask(ImageLoader loader, BitmapBuilder builder)
	{
		this.loader = loader;
		this.builder = builder;
	}

	@Override
	protected Object compute()
	{
		return computeBitmap();
	}

	protected Bitmap computeBitmap()
	{
		return loader.loadBitmap(builder);
	}
}
