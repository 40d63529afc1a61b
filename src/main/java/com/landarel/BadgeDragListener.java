/*
 * Handles drops onto the badge target: a dropped badge animates the badge icon and sends its id to
 * the server through the shared network manager instance.
 */
package com.landarel;

import android.view.DragEvent;
import android.view.View;

import com.doffman.dragarea.DragAreaEvent;
import com.doffman.dragarea.DragListener;
import com.landarel.network.NetworkManager;

class BadgeDragListener implements DragListener {
	final LandaRel game;

	BadgeDragListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void onDrag(View v, DragAreaEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			// Only positive badge ids count, and drops with an id of zero or below are ignored.
			if (event.getData().getInt("badgeId") > 0) {
				game.animateIcon(game.badgeIcon);
				// hit
				NetworkManager networkManager = NetworkManager.getInstance();
				networkManager.sendBadgeId(event.getData().getInt("badgeId"));
			}
			break;
		default:
			break;
		}
	}
}
