/*
 * Encodes one game event field by field, using the given Message's string, date and enum helpers
 * plus raw booleans and ints. read consumes exactly what write produces, in the same order, and
 * returns a new event; EventListMessage calls these once per list entry.
 */
package com.landarel.game.model;

import com.net.connection.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

public class GameEvent {

	public String title;
	public String location;
	public boolean featured;
	public Date startDate;
	public int playerLimit;
	public GameStatus status;
	public Visibility visibility;
	public Privacy privacy;

	public void write(DataOutputStream out, Message msg) throws IOException {
		msg.writeString(out, title);
		msg.writeString(out, location);
		out.writeBoolean(featured);
		msg.writeDate(out, startDate);
		out.writeInt(playerLimit);
		msg.writeEnum(out, status);
		msg.writeEnum(out, visibility);
		msg.writeEnum(out, privacy);
	}

	public static GameEvent read(DataInputStream in, Message msg) throws IOException {
		GameEvent e = new GameEvent();
		e.title = msg.readString(in);
		e.location = msg.readString(in);
		e.featured = in.readBoolean();
		e.startDate = msg.readDate(in);
		e.playerLimit = in.readInt();
		// Each enum is decoded against its own class, so the three enum fields must keep the order
		// used in write.
		e.status = (GameStatus) msg.readEnum(in, GameStatus.class);
		e.visibility = (Visibility) msg.readEnum(in, Visibility.class);
		e.privacy = (Privacy) msg.readEnum(in, Privacy.class);
		return e;
	}

}
