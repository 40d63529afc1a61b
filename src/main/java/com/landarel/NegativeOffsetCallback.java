/*
 * When the watched config changes, loads its shot into the top icon with offset -25 and refreshes
 * the game's status icons.
 */
package com.landarel;

import com.landarel.game.model.GameConfig;
import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class NegativeOffsetCallback implements ValueListener {
	final LandaRel game;

	NegativeOffsetCallback(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onValueChanged(ObservableValue value) {
		game.imageLoader.loadShot(game.iconTop, (GameConfig)value.getValue(), -25);
		game.updateStatusIcons();
	}
}
