/*
 * Message whose getId returns 8, carrying an array of Zone values after an int count. Each value
 * is read and written by Zone's static helpers, which also receive this message.
 */
package com.landarel.game;

import com.landarel.game.model.Zone;
import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PathMessage 
extends Request2 
implements Packet {
	public byte getId() {
		return 8;
	}
	public Zone[] paths;
	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeInt(paths.length);
		for(int i = 0; i < paths.length; i++) {
			Zone.writeZone(paths[i], out,this);
		}
	}

	public void readFrom(DataInputStream in) 
	throws IOException {
		int n = in.readInt();
		// A negative count throws before anything is allocated, and paths is replaced only once
		// every zone has been read.
		if(n < 0) {
			throw new IOException("Invalid path count: " + n);
		}
		List<Zone> read = new ArrayList<Zone>();
		for(int i = 0; i < n; i++) {
			read.add(Zone.readZone(in,this));
		}
		paths = read.toArray(new Zone[read.size()]);
	}
}
