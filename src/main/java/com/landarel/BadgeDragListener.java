package com.landarel;

import android.view.DragEvent;
import android.view.View;

import com.doffman.dragarea.b;
import com.doffman.dragarea.d;
import com.landarel.network.NetworkManager;

class BadgeDragListener implements d {
	final LandaRel game;

	BadgeDragListener(LandaRel callback) {
		game = callback;
	}
	
	@Override
	public void a(View v, b event) {
		switch (event.b()) {
		case DragEvent.ACTION_DROP:
			if (event.a().getInt("badgeId") > 0) {
				game.animateIcon(game.badgeIcon);
				// hit
				NetworkManager networkManager = NetworkManager.getInstance();
				networkManager.sendUserId(event.a().getInt("badgeId"));
			}
			break;
		default:
			break;
		}
	}
}
