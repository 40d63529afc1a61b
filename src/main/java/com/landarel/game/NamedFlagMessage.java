/*
 * Message whose getId returns 20, carrying a boolean followed by a string. Both methods keep that
 * order, with the boolean taking a single byte ahead of the string.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NamedFlagMessage extends Request2 implements Packet {
	public byte getId() {
		return 20;
	}

	public boolean flag;
	public String text;

	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeBoolean(flag);
		writeString(out, text);
	}

	public void readFrom(DataInputStream in) 
	throws IOException {
		flag = in.readBoolean();
		text = readString(in);
	}
}
