/*
 * Message whose getId returns 15, carrying an array of Entry records. The array is written as an
 * int count followed by each entry's id, name, enabled flag and count, in that order.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EntryListMessage
	extends Request2
	implements Packet {
	
	public byte getId() {
		return 15;
	}
	
	public Entry[] entries;
	
	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeInt(entries.length);
		for(Entry entry : entries) {
			out.writeInt(entry.id);
			writeString(out, entry.name);
			out.writeBoolean(entry.enabled);
			out.writeInt(entry.count);
		}
	}

	public void readFrom(DataInputStream in) 
	throws IOException {
		int n = in.readInt();
		// A negative count throws; a count of zero yields an empty array.
		if(n < 0) {
			throw new IOException("Invalid entry count: " + n);
		}
		List<Entry> read = new ArrayList<Entry>();
		for(int i = 0;i < n; i++) {
			Entry entry = new Entry();
			entry.id = in.readInt();
			entry.name = readString(in);
			entry.enabled = in.readBoolean();
			entry.count = in.readInt();
			read.add(entry);
		}
		// entries is assigned only after every record has been read, so a read that fails partway
		// leaves entries as it was.
		entries = read.toArray(new Entry[read.size()]);
	}
}
