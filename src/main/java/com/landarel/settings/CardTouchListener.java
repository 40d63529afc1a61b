/*
 * Starts a drag from a card's avatar on finger down, giving the drag area a bundle and a shadow
 * anchored at the touch point.
 */
package com.landarel.settings;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.doffman.dragarea.DragShadow;
import com.landarel.game.model.GameConfig;

class CardTouchListener implements View.OnTouchListener
{
	private GameConfig item;
	final ItemCard card;
	
	public CardTouchListener(ItemCard card, GameConfig itemHint)
	{
		this.card = card;
		this.item = itemHint;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			Bundle data = new Bundle();
			// The "itemId" key carries the item's maxPlayers value.
			data.putInt("itemId", item.maxPlayers);
			card.app.getDragArea().startDrag(data, new DragShadow(view, new Point((int)event.getX(), (int)event.getY())));
			// Consuming ACTION_DOWN starts the drag at once; other actions return false and pass
			// on.
			return true;
		}
		return false;
	}
}
