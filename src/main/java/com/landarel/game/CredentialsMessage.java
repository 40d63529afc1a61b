/*
 * Message whose getId returns 6, carrying two strings and a trailing code byte. Both directions
 * use the order first, second, code, and swapping any step would misread every later field.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CredentialsMessage 
extends Message
implements Packet {
	public byte getId() {
		return 6;
	}
	public String first;
	public String second;
	public byte code;

	public void readFrom(DataInputStream in) 
	throws IOException {
		first = readString(in);
		second = readString(in);
		code = in.readByte();
	}

	public void writeTo(DataOutputStream out) 
	throws IOException {
		writeString(out, first);
		writeString(out, second);
		out.writeByte(code);
	}

}
