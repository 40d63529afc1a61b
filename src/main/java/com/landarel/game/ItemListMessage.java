/*
 * Message whose getId returns 9, carrying an array of GameConfig values after an int count. Each
 * value is read and written by GameConfig's static helpers, which also receive this message.
 */
package com.landarel.game;

import com.landarel.game.model.GameConfig;
import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ItemListMessage 
extends Request2 
implements Packet {
	public byte getId() {
		return 9;
	}
	public GameConfig[] items;
	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeInt(items.length);
		for(int i = 0; i < items.length; i++) {
			GameConfig.writeConfig(items[i], out,this);
		}
	}

	public void readFrom(DataInputStream in) 
	throws IOException {
		int n = in.readInt();
		// A negative count throws. The list becomes the array only after every item has been read,
		// so a failure leaves items unchanged.
		if(n < 0) {
			throw new IOException("Invalid item count: " + n);
		}
		List<GameConfig> read = new ArrayList<GameConfig>();
		for(int i = 0; i < n; i++) {
			read.add(GameConfig.readConfig(in,this));
		}
		items = read.toArray(new GameConfig[read.size()]);
	}
}
