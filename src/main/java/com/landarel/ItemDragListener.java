/*
 * Handles item drops on the status icons. The drop's x position picks slot 1 or 2, and the
 * listener animates that icon and sends the item id and slot to the server.
 */
package com.landarel;

import android.view.DragEvent;
import android.view.View;

import com.doffman.dragarea.DragAreaEvent;
import com.doffman.dragarea.DragListener;
import com.landarel.network.NetworkManager;

class ItemDragListener implements DragListener {
	final LandaRel game;

	ItemDragListener(LandaRel callback) {
		game = callback;
	}

	@Override
	public void onDrag(View v, DragAreaEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			if (event.getData().getInt("itemId") > 0) {
				// Takes half the span from iconMiddle's left edge to iconBottom's right edge and
				// adds iconMiddle's left edge and compassView's left edge. For example, 20, 120
				// and 300 give 50 + 20 + 300 = 370, so a drop at x 369 goes to slot 1. Integer
				// division drops any half pixel.
				int boundary = (game.iconBottom.getRight() - game.iconMiddle.getLeft())/2 + game.iconMiddle.getLeft() + game.compassView.getLeft();
				if (event.getX() < boundary) {
					// upper hit
					game.animateIcon(game.iconTop);
					NetworkManager networkManager = NetworkManager.getInstance();
					networkManager.sendItemSlot(event.getData().getInt("itemId"), 1);
				} else {
					// lower hit
					game.animateIcon(game.iconLower);
					NetworkManager networkManager = NetworkManager.getInstance();
					networkManager.sendItemSlot(event.getData().getInt("itemId"), 2);
				}
			}
			break;
		default:
			break;
		}
	}
}
