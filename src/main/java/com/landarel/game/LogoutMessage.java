/*
 * Message whose getId returns 8 and that has an empty body. Neither method touches its stream, so
 * neither declares IOException.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class LogoutMessage 
extends Request2 
implements Packet {
	public byte getId() {
		return 8;
	}

	public void writeTo(DataOutputStream out) {
	}

	public void readFrom(DataInputStream in) {
	}

}
