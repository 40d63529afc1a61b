/*
 * Message whose getId returns 11, carrying a byte followed by an int. The body is 1 + 4 = 5 bytes,
 * in the same order for reading and writing.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TypedCountMessage 
extends Message 
implements Packet {
	public byte getId() {
		return 11;
	}
	
	public byte small;
	public int count;

	public void readFrom(DataInputStream in) 
	throws IOException {
		small = in.readByte();
		count = in.readInt();
	}

	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeByte(small);
		out.writeInt(count);
	}
}
