/*
 * When the watched config changes, loads its shot into the lower icon with offset 15 and refreshes
 * the game's status icons.
 */
package com.landarel;

import com.landarel.game.model.GameConfig;
import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class PositiveOffsetCallback implements ValueListener {
	final LandaRel game;

	PositiveOffsetCallback(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onValueChanged(ObservableValue value) {
		game.imageLoader.loadShot(game.iconLower, (GameConfig)value.getValue(), 15);
		game.updateStatusIcons();
	}
}
