/*
 * Describes a bitmap as a set of settings (a source, then optional resize, crop, rotation, alpha,
 * saturation and one overlay or text label) and renders it on demand. Rendering goes through
 * ImageLoader.loadBitmap, which uses the builder itself as the cache key via equals and hashCode
 * and calls decode on a miss. A derived builder takes its parent's rendered bitmap as its source,
 * so layers stack: each derive adds one overlay or label on top of the previous result. build
 * wraps the result in a MarkerBitmap, and loadInto renders it off the UI thread into an ImageView.
 */
package com.landarel.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ImageView;

import java.io.InputStream;

import org.alderia.Promise;

public class BitmapBuilder
{
	private final ImageLoader loader;

	public BitmapBuilder(ImageLoader loader)
	{
		this.loader = loader;
	}

	/**
	 * When set, the parent's rendered bitmap is the source and text and resId are not read.
	 */
	private BitmapBuilder parent = null;
	/**
	 * Asset path opened through the activity's AssetManager; checked before resId.
	 */
	private String text = null;
	/**
	 * -1 means no drawable source.
	 */
	private int resId = -1;
	/**
	 * 1 keeps colors, -1 skips the color filter entirely, and other values go to
	 * ColorMatrix.setSaturation, where 0 is grayscale.
	 */
	private float saturation = 1f;
	private int rotation = 0;
	private float alpha = 1f;
	/**
	 * -1 for width or height means the source bitmap's size is used on that axis.
	 */
	private int width = -1;
	private int height = -1;
	private String label = null;
	private int textSize = 0;
	private int labelOffset = 0;
	private BitmapBuilder overlay = null;
	/**
	 * -1 for either anchor means center (0.5); other values are fractions of the target size.
	 */
	private float anchorX = -1f;
	private float anchorY = -1f;
	private boolean keepAspect = false;

	public int getWidth()
	{
		return width;
	}

	/**
	 * Goes through the loader cache, so an equal builder built earlier returns the same Bitmap
	 * while that bitmap is still referenced.
	 */
	public MarkerBitmap build()
	{
		return new MarkerBitmap(this, loader.loadBitmap(this));
	}

	/**
	 * The new builder starts with default settings and only the parent link, so anything set on it
	 * is drawn on top of this builder's finished bitmap.
	 */
	public BitmapBuilder derive()
	{
		BitmapBuilder builder = new BitmapBuilder(loader);
		builder.parent = this;
		return builder;
	}

	public Promise loadInto(ImageView imageView)
	{
		return loader.loadInto(imageView, this);
	}

	public static MarkerBitmap[] buildAll(BitmapBuilder[] builders)
	{
		MarkerBitmap[] bitmaps = new MarkerBitmap[builders.length];
		for (int i = 0; i < builders.length; i++)
			bitmaps[i] = builders[i].build();
		return bitmaps;
	}

	/**
	 * Returns null on any exception; loadBitmap turns that into emptyBitmap and does not cache it.
	 */
	protected Bitmap decode(Activity context)
	{
		Bitmap bitmap = null;
		try
		{
			if (parent != null)
				bitmap = loader.loadBitmap(parent);
			else if (text != null)
			{
				InputStream in = context.getAssets().open(text);
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			}
			else if (resId != -1)
				bitmap = BitmapFactory.decodeResource(context.getResources(),
						resId);
			// No source and no size gives the shared 1x1 placeholder. Otherwise a new canvas is
			// drawn only if some setting changes the image; with none, the source bitmap itself is
			// returned, which for a derived builder is the parent's cached object.
			if (width == -1 && bitmap == null)
			{
				bitmap = loader.emptyBitmap;
			}
			else if (rotation != 0
					|| alpha != 1f
					|| bitmap == null
					|| ((width != -1) && (width != bitmap.getWidth()))
					|| ((height != -1) && (height != bitmap.getHeight()))
					|| (overlay != null) || (label != null)
					|| (saturation != 1f && saturation != -1f))
			{
				// With no source bitmap, both width and height must be set; an unset axis reads
				// the size of a null bitmap, throws, and the catch returns null.
				int targetWidth;
				if (width != -1)
					targetWidth = width;
				else
					targetWidth = bitmap.getWidth();
				int targetHeight;
				if (height != -1)
					targetHeight = height;
				else
					targetHeight = bitmap.getHeight();
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setFilterBitmap(true);
				paint.setDither(true);
				// Alpha 0.5 gives (int) 127.5 = 127.
				paint.setAlpha((int) (255f * alpha));

				Bitmap resizedBitmap = Bitmap.createBitmap(targetWidth,
						targetHeight, Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(resizedBitmap);
				// Rotates around the canvas center; the overlay and label drawn later on this same
				// canvas are rotated as well.
				canvas.rotate(rotation, targetWidth / 2, targetHeight / 2);
				if (bitmap != null)
				{
					int srcWidth = bitmap.getWidth();
					int srcHeight = bitmap.getHeight();
					// Crops the source from its top-left corner to the target's aspect ratio
					// instead of stretching. Example: a 200x100 source into 100x100 gives ratios 2
					// and 1, so srcWidth becomes (200 / 2) * 1 = 100 and the left 100x100 square
					// is drawn.
					if (keepAspect)
					{
						float widthRatio = (float) srcWidth / targetWidth;
						float heightRatio = (float) srcHeight / targetHeight;
						if (widthRatio < heightRatio)
							srcHeight = (int) ((srcHeight / heightRatio) * widthRatio);
						else
							srcWidth = (int) ((srcWidth / widthRatio) * heightRatio);
					}
					if (this.saturation != -1f)
					{
						ColorMatrix filter = new ColorMatrix();
						filter.setSaturation(this.saturation);
						paint.setColorFilter(new ColorMatrixColorFilter(filter));
					}
					// Scales the source rect, possibly cropped, onto the whole target.
					canvas.drawBitmap(bitmap,
							new Rect(0, 0, srcWidth, srcHeight), new Rect(0, 0,
									targetWidth, targetHeight), paint);
				}

				if (overlay != null || label != null)
				{
					float anchorX = 0.5f;
					float anchorY = 0.5f;
					// The local anchors shadow the fields, so an unset anchor falls back to the
					// center.
					if (this.anchorX != -1f)
						anchorX = this.anchorX;
					if (this.anchorY != -1f)
						anchorY = this.anchorY;
					// The overlay and label ignore this builder's alpha and saturation.
					paint.setAlpha(0xff);
					paint.setColorFilter(null);
					canvas.rotate(0);
					// setOverlay and setLabel clear each other, so at most one of them is set.
					if (overlay != null)
					{
						Bitmap overlayBitmap = loader.loadBitmap(overlay);
						// Centers the overlay on the anchor point. Example: a target 120 wide,
						// anchorX 0.5 and an overlay 40 wide give x = 60 - 20 = 40.
						int x = (int) (anchorX * targetWidth - overlayBitmap
								.getWidth() / 2);
						int y = (int) (anchorY * targetHeight - overlayBitmap
								.getHeight() / 2);
						canvas.drawBitmap(overlayBitmap, new Rect(0, 0,
								overlayBitmap.getWidth(), overlayBitmap
										.getHeight()), new Rect(x, y,
								overlayBitmap.getWidth() + x,
								overlayBitmap.getHeight() + y), paint);
					}
					else
					{
						paint.setTextSize(textSize);
						// measureText needs the text size set first.
						int textWidth = (int) paint.measureText(label);
						int textHeight = textSize;
						int x = (int) (anchorX * targetWidth - textWidth / 2);
						// drawText treats y as the baseline, so the text spans roughly from one
						// and a half text sizes to half a text size above the anchor.
						int y = (int) (anchorY * targetHeight - textHeight / 2);
						canvas.drawText(label, x, y, paint);
					}
				}
				bitmap = resizedBitmap;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Unlike derive, the new builder has no parent; it shares only the loader.
	 */
	public BitmapBuilder newBuilder()
	{
		return new BitmapBuilder(loader);
	}

	/**
	 * Copies the listed settings into a new builder with no parent; overlay is the same builder
	 * object, not a copy.
	 */
	public BitmapBuilder copy()
	{
		BitmapBuilder builder = new BitmapBuilder(loader);
		builder.text = text;
		builder.resId = resId;
		builder.rotation = rotation;
		builder.saturation = saturation;
		builder.alpha = alpha;
		builder.width = width;
		builder.height = height;
		builder.overlay = overlay;
		builder.anchorX = anchorX;
		builder.anchorY = anchorY;
		builder.keepAspect = keepAspect;
		return builder;
	}

	public BitmapBuilder setText(String text)
	{
		this.text = text;
		return this;
	}

	public BitmapBuilder setResId(int resId)
	{
		this.resId = resId;
		return this;
	}

	public BitmapBuilder setKeepAspect(boolean keepAspect)
	{
		this.keepAspect = keepAspect;
		return this;
	}

	public BitmapBuilder setRotation(int rotation)
	{
		this.rotation = rotation;
		return this;
	}

	public BitmapBuilder setSaturation(float saturation)
	{
		this.saturation = saturation;
		return this;
	}

	public BitmapBuilder setAlpha(float alpha)
	{
		this.alpha = alpha;
		return this;
	}

	public BitmapBuilder setWidth(int width)
	{
		this.width = width;
		return this;
	}

	public BitmapBuilder setHeight(int height)
	{
		this.height = height;
		return this;
	}

	public BitmapBuilder setSize(int size)
	{
		this.width = size;
		this.height = size;
		return this;
	}

	public BitmapBuilder setOverlay(BitmapBuilder overlay)
	{
		this.overlay = overlay;
		this.label = null;
		return this;
	}

	public BitmapBuilder setLabel(String label, int textSize, int labelOffset)
	{
		this.label = label;
		this.textSize = textSize;
		this.labelOffset = labelOffset;
		this.overlay = null;
		return this;
	}

	public BitmapBuilder setAnchorX(float anchorX)
	{
		this.anchorX = anchorX;
		return this;
	}

	public BitmapBuilder setAnchorY(float anchorY)
	{
		this.anchorY = anchorY;
		return this;
	}

	/**
	 * Combines the fields with XOR; each field it reads is also compared in equals, so the builder
	 * can key the loader's HashMap.
	 */
	@Override
	public int hashCode()
	{
		return hashOf(parent) ^ hashOf(text) ^ resId ^ rotation
				^ Float.floatToRawIntBits(alpha) ^ width ^ height
				^ hashOf(overlay) ^ Float.floatToRawIntBits(anchorX)
				^ Float.floatToRawIntBits(anchorY)
				^ Float.floatToRawIntBits(saturation)
				^ hashOf(label) ^ textSize;
	}

	/**
	 * Compares field by field; nested builders (parent, overlay) compare recursively through their
	 * own equals, so two separately made but identical layer chains are equal.
	 */
	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;
		if (!(other instanceof BitmapBuilder))
			return false;
		return sameValue(((BitmapBuilder) other).parent, parent)
				&& sameValue(((BitmapBuilder) other).text, text)
				&& ((BitmapBuilder) other).resId == resId
				&& ((BitmapBuilder) other).rotation == rotation
				&& ((BitmapBuilder) other).alpha == alpha
				&& ((BitmapBuilder) other).width == width
				&& ((BitmapBuilder) other).height == height
				&& sameValue(((BitmapBuilder) other).overlay, overlay)
				&& ((BitmapBuilder) other).anchorX == anchorX
				&& ((BitmapBuilder) other).anchorY == anchorY
				&& ((BitmapBuilder) other).saturation == saturation
				&& ((BitmapBuilder) other).keepAspect == keepAspect
				&& sameValue(((BitmapBuilder) other).label, label)
				&& ((BitmapBuilder) other).textSize == textSize;
	}

	/**
	 * Null-tolerant equality: two nulls are equal, one null is not.
	 */
	private boolean sameValue(Object one, Object two)
	{
		if (one == two)
			return true;
		if (one == null || two == null)
			return false;
		return one.equals(two);
	}

	private int hashOf(Object obj)
	{
		return obj == null ? 0 : obj.hashCode();
	}
}
