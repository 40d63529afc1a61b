/*
 * Recomputes the game's location whenever the map camera's target or bearing no longer matches the
 * best known location and compass azimuth.
 */
package com.landarel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraChangeListener implements GoogleMap.OnCameraChangeListener {

	final LandaRel game;
	
	CameraChangeListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onCameraChange(CameraPosition position) {
		if (!position.target.equals(game.locationSource.getBestLocation())
				|| position.bearing != game.orientationTracker.getAzimuth()) {
			game.updateLocation();
		}
	}
}
