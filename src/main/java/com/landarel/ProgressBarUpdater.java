/*
 * Rescales the close view as a horizontal bar from three application values, whichever value
 * changed.
 */
package com.landarel;

import com.nineoldandroids.view.ViewPropertyAnimator;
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
	    
		// Setting the pivot at the left edge makes the bar shrink and grow from the left.
		com.nineoldandroids.view.ViewHelper.setPivotX(game.closeView, 0.0F);
		if (baseline == null || endpoint == null || score == null) {
			ViewPropertyAnimator.animate(game.closeView).scaleX(0.0F);
		} else {
		    // Computes reward minus progress over polygon minus progress; for example, progress
		    // 10, reward 40 and polygon 70 give 30/60 = 0.5.
		    float alpha = ((float)(endpoint - baseline) / (float)(score - baseline));
			ViewPropertyAnimator.animate(game.closeView).scaleX(alpha);
		}
	}
}
