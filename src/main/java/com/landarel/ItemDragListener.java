package com.landarel;

import android.view.DragEvent;
import android.view.View;

import com.doffman.dragarea.b;
import com.doffman.dragarea.d;
import com.landarel.network.NetworkManager;

class ItemDragListener implements d {
	final LandaRel game;

	ItemDragListener(LandaRel callback) {
		game = callback;
	}

	@Override
	public void a(View v, b event) {
		switch (event.b()) {
		case DragEvent.ACTION_DROP:
			if (event.a().getInt("itemId") > 0) {
				int boundary = (game.iconBottom.getRight() - game.iconMiddle.getLeft())/2 + game.iconMiddle.getLeft() + game.compassView.getLeft();
				if (event.c() < boundary) {
					// upper hit
					game.animateIcon(game.iconTop);
					NetworkManager networkManager = NetworkManager.getInstance();
					networkManager.sendSettingUpdate(event.a().getInt("itemId"), 1);
				} else {
					// lower hit
					game.animateIcon(game.iconLower);
					NetworkManager networkManager = NetworkManager.getInstance();
					networkManager.sendSettingUpdate(event.a().getInt("itemId"), 2);
				}
			}
			break;
		default:
			break;
		}
	}
}
