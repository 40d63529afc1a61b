/*
 * Message whose getId returns 1, carrying min then max as two ints. Both methods keep that order,
 * so the body is eight bytes.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RangeMessage extends Message implements Packet {
	public byte getId() {
		return 1;
	}

	public int min;
	public int max;

	public void readFrom(DataInputStream in)
	throws IOException {
		min = in.readInt();
		max = in.readInt();
	}

	public void writeTo(DataOutputStream out)
	throws IOException {
		out.writeInt(min);
		out.writeInt(max);
	}

}
