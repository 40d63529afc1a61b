/*
 * Handles the shop item-list response. It groups the received configs by game mode and gives each
 * mode one card, reusing the card already stored for that mode. On the first response it also
 * appends two fixed single-config LIVES cards. Finally it reopens the shop panel on the UI thread.
 */
package com.landarel.settings;

import com.landarel.game.ItemListMessage;
import com.landarel.game.model.GameConfig;
import com.landarel.game.model.GameMode;
import com.net.connection.Request2;
import com.net.connection.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class StoreLoadCallback implements ResponseCallback
{
	final ShopMenu menu;

	StoreLoadCallback(ShopMenu menu) {
		this.menu = menu;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Request2 q) {
		// cards is null only before the first response, so firstLoad marks the one time the extra
		// cards are appended.
		boolean firstLoad = false;
		if(menu.cards == null) {
			menu.cards = new ArrayList();
			firstLoad = true;
		}
		ItemListMessage message = (ItemListMessage)q;
		
		HashMap itemGroups = new HashMap();
		
		for(Object product : message.items) {
			GameConfig item = (GameConfig)product;
			
			// Within a group, configs keep their message order, and that order decides ItemCard's
			// slots.
			if (!itemGroups.containsKey(item.mode))
				itemGroups.put(item.mode, new ArrayList());
			
			((ArrayList)itemGroups.get(item.mode)).add(item);
		}
		
		// HashMap iteration order is unspecified, so cards for several new modes are appended in
		// no fixed order.
		for(Object entry : itemGroups.entrySet()) {
			Map.Entry castEntry = (Map.Entry)entry;
			ItemCard existing = (ItemCard)menu.cardsByType.get(castEntry.getKey());
			
			if(existing == null) {
				ItemCard newCard = new ItemCard(menu.app,menu,(ArrayList)castEntry.getValue());
				menu.cards.add(newCard);
				menu.cardsByType.put(castEntry.getKey(), newCard);
			}
			else
			{
				// An existing card only swaps its configs, and its title stays as first built.
				// Modes missing from this response keep their old card.
				existing.setItems((ArrayList)castEntry.getValue());
			}
		}
		
		// Two LIVES cards are added: duration 1 with timeLimit 1000, and duration 5 with timeLimit
		// 5000. They are not put in cardsByType, so later responses never update them.
		if(firstLoad) {
			GameConfig item;
			item = new GameConfig();
			item.mode = GameMode.LIVES;
			item.timeLimit = 1000;
			item.duration = 1;
			item.allowRespawn = false;
			ArrayList c = new ArrayList();
			c.add(item);
			menu.cards.add(new ItemCard(menu.app,menu,c));
			
			item = new GameConfig();
			item.mode = GameMode.LIVES;
			item.timeLimit = 5000;
			item.duration = 5;
			item.allowRespawn = false;
			c = new ArrayList();
			c.add(item);
			menu.cards.add(new ItemCard(menu.app,menu,c));
		}
		
		menu.app.runOnUiThread(new StoreRefreshTask(this));
	}
}
