package com.landarel;

import com.b.c.c;
import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

class ProgressBarUpdater implements ValueListener {
	final LandaRel game;

	ProgressBarUpdater(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onValueChanged(ObservableValue value) {
		Integer baseline = (Integer) game.app.progressState.getValue();
		Integer endpoint = (Integer) game.app.rewardState.getValue();
		Integer score = (Integer) game.app.polygonState.getValue();
	    
		com.b.c.a_2.b(game.closeView, 0.0F);
		if (baseline == null || endpoint == null || score == null) {
			c.a(game.closeView).c(0.0F);
		} else {
		    float alpha = ((float)(endpoint - baseline) / (float)(score - baseline));
			c.a(game.closeView).c(alpha);
		}
	}
}
