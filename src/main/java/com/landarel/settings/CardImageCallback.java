/*
 * Fills a shop card's three image views once all three image loads succeed. It then resets their
 * alpha, offset and scale to the resting state that an upgrade animation changes.
 */
package com.landarel.settings;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.landarel.R;
import com.nineoldandroids.view.ViewHelper;
import org.alderia.SuccessListener;
import org.alderia.core.combined.Triple;

class CardImageCallback implements SuccessListener
{
	final View view;

	final ItemCard card;
	CardImageCallback(ItemCard card,View view) {
		this.card = card;
		this.view = view;
	}
	
	@Override
	public void onSuccess(Object arg0) {
		// The result is cast to a Triple. Its first, second and third values become the avatar,
		// card-back and rank-tab bitmaps.
		showImages((Triple)arg0);
	}
	
	public void showImages(Triple images) {
		((ImageView)view.findViewById(R.id.avatar)).setImageBitmap((Bitmap)images.first);
		((ImageView)view.findViewById(R.id.cardback)).setImageBitmap((Bitmap)images.second);
		((ImageView)view.findViewById(R.id.ranktab)).setImageBitmap((Bitmap)images.third);
		
		// UpgradeClickListener animates these three views. These values undo that animation: the
		// avatar is visible and unshifted, the card back is at 0.6 alpha and normal scale, and the
		// rank tab is hidden.
		ViewHelper.setAlpha(view.findViewById(R.id.avatar),1.0f);
		ViewHelper.setTranslationX(view.findViewById(R.id.avatar),0.0f);
		ViewHelper.setAlpha(view.findViewById(R.id.cardback),0.6f);
		ViewHelper.setTranslationX(view.findViewById(R.id.cardback),0.0f);
		ViewHelper.setScaleX(view.findViewById(R.id.cardback),1.0f);
		ViewHelper.setScaleY(view.findViewById(R.id.cardback),1.0f);
		ViewHelper.setAlpha(view.findViewById(R.id.ranktab), 0.0f);
		ViewHelper.setTranslationX(view.findViewById(R.id.ranktab),0.0f);
	}
	
}
