/*
 * Message whose getId returns 13 and that carries one string. text starts as null until readFrom
 * fills it or a caller sets it before writeTo.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class NameMessage 
extends Message
implements Packet {
	public byte getId() {
		return 13;
	}
	
	public String text = null;

	public void readFrom(DataInputStream in) 
	throws IOException {
		text = readString(in);
	}

	public void writeTo(DataOutputStream out) 
	throws IOException {
		writeString(out, text);
	}

}
