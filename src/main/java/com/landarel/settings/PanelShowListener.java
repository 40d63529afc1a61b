/*
 * When a panel's slide-in animation ends, on API levels below 11 it clears the translation and
 * sets the left margin to 0 so the final position is real. This mirrors PanelHideListener, but
 * unlike it, no rows are refreshed.
 */
package com.landarel.settings;

import android.os.Build;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class PanelShowListener extends AnimatorListenerAdapter
{
	final SlidingPanel panel;

	PanelShowListener(SlidingPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public void onAnimationEnd(Animator anim)
	{
		if(Build.VERSION.SDK_INT <11)
		{
			ViewHelper.setTranslationX(panel.listView,0.0f);
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)panel.listView.getLayoutParams();
			p.leftMargin = panel.app.dpToPx(0);
			panel.listView.setLayoutParams(p);
		}
	}
}
