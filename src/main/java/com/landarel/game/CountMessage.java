/*
 * Message whose getId returns 12 and that carries one int, so writeTo emits exactly four
 * big-endian bytes and readFrom reads them back.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CountMessage 
extends Message 
implements Packet {
	public byte getId() {
		return 12;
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
