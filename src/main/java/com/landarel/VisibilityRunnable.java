/*
 * Unless help was dismissed, refreshes the hint overlay. When visible, it also refits the map
 * bounds if a best fix exists; otherwise it clears stars, score points and waypoints.
 */
package com.landarel;

class VisibilityRunnable implements Runnable {
	final LandaRel app;
	final boolean visible;

	VisibilityRunnable(LandaRel app, boolean visible) {
		this.app = app;
		this.visible = visible;
	}

	public void run() {
		if (!app.helpDismissed) {
			if (visible) {
				app.updateHintOverlay();
				if (app.locationSource.getBestLocation() != null) {
					app.updateMapBounds(true);
				}
			} else {
				app.updateHintOverlay();
				app.app.stars.removeAll();
				app.app.scorePoints.removeAll();
				app.app.waypoints.removeAll();
			}
		}
	}
}
