/*
 * Message whose getId returns 4, carrying posX then posY as two ints, so writeTo emits an
 * eight-byte body.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PointMessage extends Message implements Packet {
	public byte getId() {
		return 4;
	}

	public int posX;
	public int posY;
	
	public void readFrom(DataInputStream in)
	throws IOException {
		posX = in.readInt();
		posY = in.readInt();
	}

	public void writeTo(DataOutputStream out)
	throws IOException {
		out.writeInt(posX);
		out.writeInt(posY);
	}
}
