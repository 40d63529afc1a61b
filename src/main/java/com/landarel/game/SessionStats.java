/*
 * Packet 5 holding one session's statistics, encoded as a long id, a boolean, two ints and two
 * strings. The stream carries no field tags, so readFrom must mirror writeTo field for field.
 */
package com.landarel.game;

import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SessionStats extends Message implements Packet {

  public long sessionId;
  public boolean active;
  public int score;
  public int rank;
  public String name;
  public String tag;

  @Override
  public byte getId() {
    return 5;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    sessionId = in.readLong();
    active = in.readBoolean();
    score = in.readInt();
    rank = in.readInt();
    // Both strings come after the fixed-width fields and use the inherited readString encoding.
    name = readString(in);
    tag = readString(in);
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    out.writeLong(sessionId);
    out.writeBoolean(active);
    out.writeInt(score);
    out.writeInt(rank);
    writeString(out, name);
    writeString(out, tag);
  }

}
