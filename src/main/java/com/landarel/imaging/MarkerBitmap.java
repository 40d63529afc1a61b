/*
 * Holds a rendered bitmap together with its Google Maps BitmapDescriptor, made once in the
 * constructor, and the builder that produced it, so a variant can be built from a copy of that
 * builder.
 */
package com.landarel.imaging;

import android.graphics.Bitmap;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class MarkerBitmap
{
	private final BitmapBuilder builder;
	private final Bitmap bitmap;
	private final BitmapDescriptor descriptor;

	public MarkerBitmap(BitmapBuilder builder, Bitmap bitmap)
	{
		this.builder = builder;
		this.bitmap = bitmap;
		this.descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
	}

	public BitmapBuilder copyBuilder()
	{
		return builder.copy();
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	public BitmapDescriptor getDescriptor()
	{
		return descriptor;
	}
}
