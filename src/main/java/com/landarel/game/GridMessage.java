/*
 * Message whose getId returns 3, carrying a list of int pairs followed by a width and a height.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GridMessage extends Message implements Packet {
	public byte getId() {
		return 3;
	}
	
	public int[][] grid;
	public int width;
	public int height;

	public void readFrom(DataInputStream in) 
	throws IOException {
		// The pair count is one signed byte, so 0 to 127 pairs can be read, and a negative value
		// throws.
		int n = in.readByte();
		if(n < 0) {
			throw new IOException("Invalid grid size: " + n);
		}
		// The array is allocated before its pairs are read, so a failed read leaves grid partly
		// filled.
		grid = new int[n][2];
		for(int i = 0 ; i < grid.length; i++) {
			grid[i][0] = in.readInt();
			grid[i][1] = in.readInt();
		}
		width = in.readInt();
		height = in.readInt();
	}

	public void writeTo(DataOutputStream out) 
	throws IOException {
		out.writeByte(grid.length);
		for(int[] cell : grid) {
			out.writeInt(cell[0]);
			out.writeInt(cell[1]);
		}
		out.writeInt(width);
		out.writeInt(height);
	}

}
