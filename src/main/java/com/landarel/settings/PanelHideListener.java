/*
 * When a panel's slide-out-left animation ends, asks every row to refresh. On API levels below 11
 * it first resets translation and parks the list 300dp to the left through its layout margin.
 */
package com.landarel.settings;

import android.os.Build;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class PanelHideListener extends AnimatorListenerAdapter
{
	final SlidingPanel panel;

	PanelHideListener(SlidingPanel panel) {
		super();
		this.panel = panel;
	}
	
	@Override
	public void onAnimationEnd(Animator anim)
	{
		// On these levels the animated translation only changes drawing, so the final position is
		// made real through the margin.
		if(Build.VERSION.SDK_INT <11)
		{
			ViewHelper.setTranslationX(panel.listView,0.0f);
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams)panel.listView.getLayoutParams();
			p.leftMargin = panel.app.dpToPx(-300);
			panel.listView.setLayoutParams(p);
		}
		((PanelAdapter)panel.listView.getAdapter()).refreshItems();
	}
}
