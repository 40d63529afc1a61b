/*
 * Composes a shot marker from three layered builders: a frame chosen by mode and duration on a
 * 120x140 canvas, an icon placed at the mode's anchor, and a text label near the bottom, then
 * rotates the whole result. A null shot gives emptyBitmap.
 */
package com.landarel.imaging;

import android.graphics.Bitmap;

import com.landarel.game.model.GameConfig;
import com.landarel.game.model.GameMode;

import org.alderia.android.BackgroundPromise;

import java.text.DecimalFormat;

class ShotTask extends BackgroundPromise {
	final ImageLoader loader;
	final GameConfig shot;
	final int rotation;

	ShotTask(ImageLoader loader, GameConfig shot, int rotation) {
		this.loader = loader;
		this.shot = shot;
		this.rotation = rotation;
	}

	@Override
	protected Object compute() {
		return computeBitmap();
	}

	protected Bitmap computeBitmap() {
		Bitmap bitmap;
		if (shot == null) {
			bitmap = loader.emptyBitmap;
		} else {

			BitmapBuilder frame = new BitmapBuilder(loader)
					.setResId(loader.shotFrames.get(shot.mode)[(shot.duration - 1) / 3]);
			BitmapBuilder iconAndScore = new BitmapBuilder(loader)
					.setWidth(120).setHeight(140).setOverlay(frame)
					.setAnchorX(0.5f).setAnchorY(0.428f);
			BitmapBuilder icon = new BitmapBuilder(loader);
			if (shot.mode.equals(GameMode.GM))
				icon.setResId(loader.gmIcons
						.get((shot.duration - 1) % 3));
			else
				icon.setResId(loader.otherIcons
						.get((shot.duration - 1) % 3));
			Float[] anchors = loader.anchors.get(shot.mode);
			// Each derive renders the layers so far as the next source, and the trailing derive
			// leaves a fresh layer for the label, so the rotation set below turns frame, icon and
			// label together.
			iconAndScore = iconAndScore.derive().setOverlay(icon)
					.setAnchorX(anchors[0]).setAnchorY(anchors[1] * 0.85714287f)
					.derive();
			loader.activity.getResources();
			if (shot.mode == GameMode.FI)
				iconAndScore.setLabel(
						"± "
								+ new DecimalFormat("#").format(shot.ratio)
								+ "m", 24
								, 0xff);
			else
				iconAndScore.setLabel(
						new DecimalFormat("#.#####")
								.format((shot.ratio - 1d) * 100) + "%", 24
								, 0xff);
			iconAndScore.setAnchorX(0.5f);
			iconAndScore.setAnchorY(0.93f);
			iconAndScore.setRotation(rotation);
			bitmap = loader.loadBitmap(iconAndScore);
		}
		return bitmap;
	}
}
