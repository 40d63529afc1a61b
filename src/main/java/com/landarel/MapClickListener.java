/*
 * A tap on the map that is not on a marker closes the game's menu and then hides its info panel.
 */
package com.landarel;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapClickListener implements GoogleMap.OnMapClickListener {
	final LandaRel game;

	MapClickListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onMapClick(LatLng point) {
		
		game.closeMenu();
		
		game.hideInfoPanel();
	}
}
