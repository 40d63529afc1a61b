/*
 * Message whose getId returns 17 and that carries one boolean, written as a single byte.
 * NicknameSaveCallback reads this flag from a nickname reply.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class FlagMessage extends Request2 implements Packet {
	public byte getId() {
		return 17;
	}
	
	public boolean flag;

	public void readFrom(DataInputStream in) 
	throws IOException {
		flag = in.readBoolean();
	}
	
	public void writeTo(DataOutputStream out)
	throws IOException {
		out.writeBoolean(flag);
	}

}
