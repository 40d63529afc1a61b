/*
 * Consumes move events so the WebView it is attached to does not scroll; other actions, such as
 * down and up, still reach the view.
 */
package com.landarel.slides;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener
{

	final PageFragment page;

	MoveTouchListener(PageFragment page)
	{
		this.page = page;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_MOVE)
			return true;
		return false;
	}
}
