/*
 * Renders BitmapBuilder descriptions into bitmaps and caches them by builder through weak
 * references, so a bitmap stays shared while something holds it and can be reclaimed afterwards.
 * Failures and empty results come back as the single emptyBitmap, which the UI runnables recognise
 * by identity. It also holds the per-mode drawable tables that ShotTask reads. setActivity must
 * run before any load, since decoding reads the activity's resources and the callbacks post to its
 * UI thread.
 */
package com.landarel.imaging;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.landarel.R;
import com.landarel.game.model.GameConfig;
import com.landarel.game.model.GameMode;

import org.alderia.Promise;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ImageLoader
{
	protected Activity activity;
	/**
	 * Four frame drawables per mode; ShotTask picks one with (duration - 1) / 3.
	 */
	final HashMap<GameMode, Integer[]> shotFrames = new HashMap<GameMode, Integer[]>();
	/**
	 * Indexed by (duration - 1) % 3 in ShotTask; gmIcons serves GM and otherIcons every other
	 * mode.
	 */
	final HashMap<Integer, Integer> gmIcons = new HashMap<Integer, Integer>();
	final HashMap<Integer, Integer> otherIcons = new HashMap<Integer, Integer>();
	/**
	 * {x, y} anchor fractions for the icon layer of each mode.
	 */
	final HashMap<GameMode, Float[]> anchors = new HashMap<GameMode, Float[]>();
	private final HashMap cache = new HashMap();
	public final Bitmap emptyBitmap; {
		emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
	}

	public ImageLoader()
	{
		shotFrames.put(GameMode.TDM, new Integer[] { R.drawable.ic_tdm,
				R.drawable.ic_tdm_, R.drawable.ic_tdm__, R.drawable.ic_tdm___ });
		shotFrames.put(GameMode.FI, new Integer[] { R.drawable.ic_fi,
				R.drawable.ic_fi, R.drawable.ic_fi, R.drawable.ic_fi });
		shotFrames.put(GameMode.GM, new Integer[] { R.drawable.ic_gm,
				R.drawable.ic_gm_, R.drawable.ic_gm__, R.drawable.ic_gm___ });
		shotFrames.put(GameMode.LIVES, new Integer[] { R.drawable.ic_plus,
				R.drawable.ic_plus, R.drawable.ic_plus, R.drawable.ic_plus });
		gmIcons.put(0, R.drawable.ic_plus);
		gmIcons.put(1, R.drawable.ic_cross_green);
		gmIcons.put(2, R.drawable.ic_cross_red);
		otherIcons.put(0, R.drawable.ic_3);
		otherIcons.put(1, R.drawable.ic_6);
		otherIcons.put(2, R.drawable.ic_9);
		anchors.put(GameMode.TDM, new Float[] { 0.5f, 0.5f });
		anchors.put(GameMode.FI, new Float[] { 0.7f, 0.7f });
		anchors.put(GameMode.GM, new Float[] { 0.425f, 0.48f });
		anchors.put(GameMode.LIVES, new Float[] { 0.5f, 0.5f });
	}

	public void setActivity(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * A cleared reference counts as a miss, and the builder is decoded again. Failed decodes are
	 * not stored, so they are retried on every call.
	 */
	public Bitmap loadBitmap(BitmapBuilder builder)
	{
		Bitmap bm = null;
		WeakReference cached = (WeakReference) cache.get(builder);
		if (cached != null)
		{
			bm = (Bitmap) cached.get();
			if (bm != null)
				return bm;
		}
		bm = builder.decode(activity);

		if (bm == null)
			bm = emptyBitmap;
		else
			cache.put(builder, new WeakReference(bm));
		return bm;
	}

	public Promise loadInto(ImageView imageView, BitmapBuilder builder)
	{
		return new BitmapTask(this, builder)
				.done(new ImageViewCallback(this, imageView));
	}

	public Promise loadShot(ImageView imageView, GameConfig shot, int rotation)
	{
		return new ShotTask(this, shot, rotation).done(new SafeImageCallback(this,
				imageView));
	}
}
