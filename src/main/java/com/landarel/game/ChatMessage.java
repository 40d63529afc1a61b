/*
 * Message whose getId returns 15. Its body is a kind byte followed by a label string, and readFrom
 * must consume these fields in the same order that writeTo emits them.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ChatMessage 
extends Request2
implements Packet {
	public byte getId() {
		return 15;
	}
	public byte kind;
	public String label;
	
	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeByte(kind);
		writeString(out, label);
	}

	public void readFrom(DataInputStream in) 
	throws IOException {
		 kind = in.readByte();
		 label = readString(in);
	}

}
