package com.landarel.imaging;

import android.graphics.Bitmap;

import org.a.a.a.a_2;

/**
 * Computes a builder's bitmap through the loader cache and returns it from b().
 */
class BitmapTask extends a_2
{
	final ImageLoader loader;
	final BitmapBuilder builder;

	BitmapTask(ImageLoader loader, BitmapBuilder builder)
	{
		this.loader = loader;
		this.builder = builder;
	}

	@Override
	protected Object b()
	{
		return computeBitmap();
	}

	protected Bitmap computeBitmap()
	{
		return loader.loadBitmap(builder);
	}
}
