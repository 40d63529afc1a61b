/*
 * Any click on a view with this listener pops the game's current panel.
 */
package com.landarel;

import android.view.View;

class LandaRelClickListener implements View.OnClickListener {
	final LandaRel game;

	LandaRelClickListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onClick(final View v) {
		game.popPanel();
	}
}
