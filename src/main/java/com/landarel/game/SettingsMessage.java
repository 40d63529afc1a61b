/*
 * Message whose getId returns 0, carrying a boolean, nick and email strings, a long token and a
 * note string. readFrom mirrors writeTo field for field, and the long takes eight bytes.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SettingsMessage 
extends Request2 
implements Packet {
	public byte getId() {
		return 0;
	}
	public boolean enabled;
	public String nick;
	public String email;
	public long token;
	public String note;
	public void readFrom(DataInputStream in) 
	throws IOException {
		enabled = in.readBoolean();
		nick = readString(in);
		email = readString(in);
		token = in.readLong();
		note = readString(in);
	}

	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeBoolean(enabled);
		writeString(out, nick);
		writeString(out, email);
		out.writeLong(token);
		writeString(out, note);
	}
}
