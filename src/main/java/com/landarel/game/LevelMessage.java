/*
 * Message whose getId returns 21 and that carries one int value, read and written as the same four
 * bytes.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LevelMessage extends Message implements Packet {
	public byte getId() {
		return 21;
	}

	public int value;

	public void readFrom(DataInputStream in) 
	throws IOException {
		value = in.readInt();
	}

	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeInt(value);
	}
}
