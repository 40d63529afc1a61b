/*
 * Shows one shop card per game mode. It picks up to three configs from its list for the top,
 * middle and bottom slots, loads an image for each, and sets up the upgrade box for the middle
 * config. It compares playerState against the middle config's minPlayers and routeState against
 * its timeLimit. The title comes from the first item's mode and is fixed at construction, so
 * setItems changes the slots but never the title.
 */
package com.landarel.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.game.model.GameConfig;
import com.nineoldandroids.view.ViewHelper;
import org.alderia.Promises;

import java.util.ArrayList;

public class ItemCard extends PanelItem
{
	final LandaRel app;
	final ShopMenu owner;
	
	private final String title;
	
	private GameConfig topItem, bottomItem;
	GameConfig middleItem;
	
	private ArrayList items;
	
	/**
	 * items must be non-empty, since both the constructor and refreshSlots read items.get(0).
	 */
	public ItemCard(LandaRel app, ShopMenu owner, ArrayList items) {
		super(owner);
		this.owner = owner;
		this.app = app;
		this.items = items;
		
		switch(((GameConfig)items.get(0)).mode)
		{
		case GM:
			title = app.getString(R.string.shop_gm);
			break;
		case TDM:
			title = app.getString(R.string.shop_tdm);
			break;
		case FI:
			title = app.getString(R.string.shop_fi);
			break;
		case LIVES:
			// A duration of 1 uses the single-life string. Otherwise [LIVES] in the multi string
			// is replaced by the duration, for example 5.
			if(((GameConfig)items.get(0)).duration == 1) {
				title = app.getString(R.string.shop_lives_single);
				break;
			} else {
				
					title = app.getString(R.string.shop_lives_multi).replace("[LIVES]",""+((GameConfig)items.get(0)).duration);
			}
			break;
		default:
			title = "***";
			break;
		}
		
		refreshSlots();
	}
	public void setItems(ArrayList items) {
		this.items = items;
		refreshSlots();
	}
	/**
	 * Every allowRespawn config overwrites topItem, so the last one wins. After a top is found,
	 * the next non-respawn configs fill middle, then bottom. [A(respawn), B, C, D] gives top A,
	 * middle B, bottom C. A non-respawn config before any respawn one is skipped.
	 */
	final void refreshSlots() {
		topItem = null;
		middleItem = null;
		bottomItem = null;
		
		for (Object thing : items) {
			GameConfig item = (GameConfig)thing;
			if(item.allowRespawn)
				topItem = item;
			else if(topItem != null && middleItem == null)
				middleItem = item;
			else if(topItem != null && middleItem != null && bottomItem == null)
				bottomItem = item;
		}
		
		// With no allowRespawn config, the first two items fill middle and bottom: [B, C, D] gives
		// middle B, bottom C, no top.
		if(topItem == null) {
			middleItem = (GameConfig)items.get(0);
			if(items.size() > 1)
				bottomItem = (GameConfig)items.get(1);
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.card_item;
	}
	
	@Override
	public View getView(View v, ViewGroup parent) {
		// Only views tagged with the ItemCard class object are reused; any other recycled row is
		// inflated fresh.
		if(v == null || v.getTag() != ItemCard.class) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			v = inflater.inflate(R.layout.card_item, parent, false);
			v.setTag(ItemCard.class);
			ViewHelper.setAlpha(v.findViewById(R.id.cardback), 0.5f);
		}
		((TextView)v.findViewById(R.id.cardname)).setText(title);
		
		// All three loads are registered as pending panel callbacks, so a panel's first show waits
		// for them. CardImageCallback runs once all three complete.
		Promises.all3(
				addCallback(app.getImageLoader().loadShot(null,topItem,0)),
				addCallback(app.getImageLoader().loadShot(null,middleItem,0)),
				addCallback(app.getImageLoader().loadShot(null,bottomItem,0)))
		.done(new CardImageCallback(this,v));
		
		// Without a middle config there is nothing to buy, so the count, box and label are hidden.
		if(middleItem == null)
		{
			v.findViewById(R.id.upgradebox).setVisibility(View.INVISIBLE);
			v.findViewById(R.id.gotchacount).setVisibility(View.INVISIBLE);
			v.findViewById(R.id.buttonlabel).setVisibility(View.INVISIBLE);
		}
		else
		{
			((TextView)v.findViewById(R.id.gotchacount)).setText(""+middleItem.timeLimit);
			// Below minPlayers while routeState can still cover timeLimit: the level lock shows
			// and the click handler is removed. Example: playerState 3, minPlayers 5, routeState
			// 2000, timeLimit 1000.
			if((Integer)app.getLandaRel().playerState.getValue() < middleItem.minPlayers
					&& (Integer)app.getLandaRel().routeState.getValue() >= middleItem.timeLimit) {
				((TextView)v.findViewById(R.id.buttonlabel)).setText("Unlock at level " + middleItem.minPlayers);
				v.findViewById(R.id.upgradebox).setOnClickListener(null);
			} else {
				((TextView)v.findViewById(R.id.gotchacount)).setText(""+middleItem.timeLimit);
				// A routeState shortfall is reported before the level check. Only when both checks
				// pass does the box get an UpgradeClickListener.
				if((Integer)app.getLandaRel().routeState.getValue() < middleItem.timeLimit)
					((TextView)v.findViewById(R.id.buttonlabel)).setText("Insufficient Gotchars");
				else if((Integer)app.getLandaRel().playerState.getValue() < middleItem.minPlayers)
					((TextView)v.findViewById(R.id.buttonlabel)).setText("Unlock at level " + middleItem.minPlayers);
				else
				{
					((TextView)v.findViewById(R.id.buttonlabel)).setText("UPGRADE");
					v.findViewById(R.id.upgradebox).setOnClickListener(new UpgradeClickListener(this,v));
				}
			}
		}
		// Only a card with a top config is draggable, and the drag listener receives that top
		// config.
		if(topItem != null)
			v.findViewById(R.id.avatar).setOnTouchListener(new CardTouchListener(this,topItem));
		return v;
	}
}
