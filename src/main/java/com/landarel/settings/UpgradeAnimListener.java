/*
 * Completes a non-LIVES upgrade after its animation. It sends the middle config to the server and
 * marks it allowRespawn so refreshSlots can take it as the top slot. It then re-queries the rows
 * and invalidates the shop so the list is fetched again.
 */
package com.landarel.settings;

import com.landarel.network.NetworkManager;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class UpgradeAnimListener extends AnimatorListenerAdapter
{
	final UpgradeClickListener listener;

	UpgradeAnimListener(UpgradeClickListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public void onAnimationEnd(Animator anim)
	{
		NetworkManager.getInstance().sendConvertedData(listener.card.middleItem);
		listener.card.middleItem.allowRespawn = true;
		listener.card.refreshSlots();
		listener.card.notifyChanged();
		listener.card.owner.invalidate();
	}
}
