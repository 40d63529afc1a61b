/*
 * Routes marker taps to the game's marker selection.
 */
package com.landarel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickListener implements GoogleMap.OnMarkerClickListener {
	final LandaRel game;

	MarkerClickListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
	
		game.selectMarker(marker);
		
		// Returning true consumes the tap, so the map skips its default camera centering and info
		// window.
		return true;
	}
}
