/*
 * Shades the map outside the current place. On a place change it removes the old overlay and draws
 * a dark ring polygon whose hole is the place's outline. It also records each non-null place as
 * the game's active event.
 */
package com.landarel;

import android.graphics.Color;

import com.landarel.geo2.GeoPoint;
import com.landarel.geo.GeoUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.bravelin.ObservableValue;
import com.bravelin.value.ValueListener;

import java.util.ArrayList;

class PolygonUpdater implements ValueListener {
	private PlaceInfo lastZone;
	final LandaRel game;

	PolygonUpdater(LandaRel callback) {
		game = callback;
		lastZone = null;
	}
	
	@Override
	public void onValueChanged(ObservableValue value) {
		
		PlaceInfo current = (PlaceInfo) value.getValue();
		
		// A null place leaves the previous active event unchanged.
		if (current != null) {
			game.activeEvent = current;
		}
		
		// Redraws only when the zone's name changes or either side is null, so a repeat of the
		// same name keeps the existing overlay.
		if (lastZone == null || current == null || !lastZone.name.equals(current.name)) {
			
			lastZone = current;
			
			// flush any existing polygon
	    	if (game.regionPolygon != null) {
	    		game.regionPolygon.remove();
	    		game.regionPolygon = null;
	    	}
	    	
	    	// prepare a new one
	    	if (current != null) {

		    	ArrayList<LatLng> fullCircle = new ArrayList<LatLng>();

		    	// generate a 100-point circle centered on center
		    	LatLng center = new LatLng(current.category.getBounds().getCenter().getLatitude(), current.category.getBounds().getCenter().getLongitude());
		    	// Places a point every 3.6 degrees of bearing at distance 10000 from the center;
		    	// for example, i = 25 gives bearing 90.
		    	for (int i = 0; i < 100; i++) {
		    		fullCircle.add(
		    				GeoUtils.destination(center, 10000.0, 360.0 * i / 100));
		    	}
		    	
		    	ArrayList<LatLng> insetPolygon = new ArrayList<LatLng>();
		    	// The zone's outline vertices, copied in order, form the hole.
		    	for (GeoPoint point : current.category.getPoints()) {
		    		insetPolygon.add(new LatLng(point.getLatitude(), point.getLongitude()));
		    	}
		    	
		    	// darken everything around the zone, leaving the zone itself as a hole
		    	game.regionPolygon = game.map.addPolygon(
		    			new PolygonOptions()
		    			.addAll(fullCircle)
		    			.addHole(insetPolygon)
		    			.fillColor(Color.argb(127, 0, 0, 0))
		    			.strokeWidth(0f));
		    	
	    	}
		}
	}
}
