/*
 * Handles taps on a card's upgrade box. For LIVES cards it sends the middle config's duration as a
 * count and refreshes at once. For other modes it slides and fades the three card images, and
 * UpgradeAnimListener completes the upgrade when the rank-tab animation ends.
 */
package com.landarel.settings;

import android.view.View;

import com.landarel.R;
import com.landarel.game.model.GameMode;
import com.landarel.network.NetworkManager;
import com.nineoldandroids.view.ViewPropertyAnimator;

class UpgradeClickListener implements View.OnClickListener
{
	final ItemCard card;
	final View view;

	UpgradeClickListener(ItemCard card,View view) {
		this.card = card;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		// The handler is removed first so a second tap does nothing. getView sets it again only
		// when the row is redrawn and both checks pass.
		view.findViewById(R.id.upgradebox).setOnClickListener(null);
		if(card.middleItem != null && card.middleItem.mode == GameMode.LIVES) {
			NetworkManager.getInstance().sendCount(card.middleItem.duration);
			card.notifyChanged();
			card.owner.invalidate();
		}
		else if(card.middleItem != null)
		{
			ViewPropertyAnimator.animate(view.findViewById(R.id.avatar))
				.translationX(card.app.dpToPx(-46))
				.alpha(0.0f);
	
			ViewPropertyAnimator.animate(view.findViewById(R.id.cardback))
				.translationX(card.app.dpToPx(-46))
				.alpha(1.0f)
				.scaleX(1.3f)
				.scaleY(1.3f);
	
			// Only this animator carries the end listener, so the upgrade step is tied to the
			// rank-tab animation.
			ViewPropertyAnimator.animate(view.findViewById(R.id.ranktab))
				.translationX(card.app.dpToPx(-40))
				.alpha(0.6f)
				.setListener(new UpgradeAnimListener(this));
		}
	}
}
