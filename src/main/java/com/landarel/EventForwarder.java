/*
 * Forwards taps on map items to the game, which shows the tapped item.
 */
package com.landarel;

import com.landarel.f.markers.ItemClickListener;
import com.landarel.f.markers.MapItem;

class EventForwarder implements ItemClickListener {
	final LandaRel game;

	EventForwarder(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onItemClick(MapItem item) {
		game.showMapItem(item);
	}
}
