/*
 * Re-tiles the info pane background whenever the top size view's laid-out dimensions change.
 */
package com.landarel;

import android.view.ViewTreeObserver;

import com.landarel.imaging.BitmapBuilder;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final LandaRel game;

    /**
     * Holds the last applied size; starting at 0 makes the first non-zero layout trigger a load.
     */
    int height = 0;
    int width = 0;
    
	LayoutSizeListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onGlobalLayout()
	{
	    int newHeight = game.topSizeView.getHeight();
	    int newWidth = game.topSizeView.getWidth();
	    
	    // Skips the reload on layout passes that leave the size unchanged.
	    if (height != newHeight || width != newWidth) {
	    	height = newHeight;
	    	width = newWidth;
	    	
			new BitmapBuilder(game.imageLoader)
			.setResId(R.drawable.info_pane_background_tile)
			.setKeepAspect(true)
			.setHeight(height)
			.setWidth(width)
			.loadInto(game.topSizeView);
	    }
	}
}
