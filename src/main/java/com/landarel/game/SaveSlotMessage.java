/*
 * Message whose getId returns 0, carrying an id, a title, a long timestamp, two names and a done
 * flag. When reading, the done flag is optional.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

public class SaveSlotMessage 
extends Request2 
implements Packet {
	public byte getId() {
		return 0;
	}
	public int id;
	public String title;
	public long timestamp;
	public String nameA;
	public String nameB;
	public boolean done;

	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeInt(id);
		writeString(out, title);
		out.writeLong(timestamp);
		writeString(out, nameA);
		writeString(out, nameB);
		out.writeBoolean(done);
	}

	public void readFrom(DataInputStream in) 
	throws IOException {
		id = in.readInt();
		title = readString(in);
		timestamp = in.readLong();
		nameA = readString(in);
		nameB = readString(in);
		// done is reset before the read, so a reused instance cannot keep an earlier true when the
		// flag byte is absent.
		done = false;
		try {
			done = in.readBoolean();
		} catch(EOFException e) {
			// the trailing flag may be missing; it then stays false
		}
	}
}
