/*
 * Message whose getId returns 2, carrying a long timestamp, a kind byte, three booleans, three
 * ints and a note string. The fixed part takes 8 + 1 + 3 + 12 = 24 bytes, so note always starts at
 * byte 24 of the body.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TimestampedMessage extends Message implements Packet {
	public byte getId() {
		return 2;
	}
	
	public long timestamp;
	public byte kind;
	public boolean flagA;
	public boolean flagB;
	public boolean flagC;
	public int countA;
	public int index;
	public int total;
	public String note;

	public void readFrom(DataInputStream in)
	throws IOException {
		timestamp = in.readLong();
		kind = in.readByte();
		flagA = in.readBoolean();
		flagB = in.readBoolean();
		flagC = in.readBoolean();
		countA = in.readInt();
		index = in.readInt();
		total = in.readInt();
		note = readString(in);
	}

	public void writeTo(DataOutputStream out)
	throws IOException {
		out.writeLong(timestamp);
		out.writeByte(kind);
		out.writeBoolean(flagA);
		out.writeBoolean(flagB);
		out.writeBoolean(flagC);
		out.writeInt(countA);
		out.writeInt(index);
		out.writeInt(total);
		// The string comes last in both directions, so every fixed-size field can be read without
		// knowing the string's length.
		writeString(out, note);
	}

}
