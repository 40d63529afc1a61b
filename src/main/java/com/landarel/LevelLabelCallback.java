/*
 * Writes each new level value into the game's rank text with a "Level " prefix, so 7 becomes
 * "Level 7".
 */
package com.landarel;

import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class LevelLabelCallback implements ValueListener {
	final LandaRel game;

	LevelLabelCallback(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onValueChanged(ObservableValue value) {
		game.setTextIfChanged(game.rankText, "Level " + value.getValue());
	}
}
