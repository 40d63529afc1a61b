/*
 * Packet 20 carrying a nickname and an enabled flag. readFrom and writeTo use the same order,
 * string then boolean, so a change to one side needs the same change on the other.
 */
package com.landarel.game;

import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ProfileMessage extends Request2 implements Packet {
  
  public String nickname;
  public boolean enabled;

  @Override
  public byte getId() {
    return 20;
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    nickname = readString(in);
    enabled = in.readBoolean();
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    writeString(out, nickname);
    out.writeBoolean(enabled);
  }

}
