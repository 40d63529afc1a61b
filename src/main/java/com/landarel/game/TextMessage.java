/*
 * Message whose getId returns 17 and that carries a single string, so its body is exactly what the
 * inherited string helpers produce.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TextMessage 
extends Request2 
implements Packet {
	
	public byte getId() {
		return 17;
	}
	
	public String text;

	public void readFrom(DataInputStream in) 
	throws IOException {
		text = readString(in);
	}
	
	public void writeTo(DataOutputStream out)
	throws IOException {
		writeString(out, text);
	}
}
