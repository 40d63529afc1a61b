/*
 * When a panel's slide-out-right animation ends, removes the panel's list from its container and
 * drops the reference, so the next open inflates a new list.
 */
package com.landarel.settings;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class PanelCloseListener extends AnimatorListenerAdapter
{
	final SlidingPanel panel;

	PanelCloseListener(SlidingPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public void onAnimationEnd(Animator anim)
	{
		panel.removeView();
	}
}
