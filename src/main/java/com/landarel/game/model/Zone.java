/*
 * Optional zone record preceded by a presence boolean. writeZone and readZone share one order: id,
 * name, note, the two levels, then the enabled flag. This differs from the order of the field
 * declarations, so edits must follow the methods and not the declarations.
 */
package com.landarel.game.model;

import com.net.connection.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Zone {

  public int zoneId;
  public int minLevel;
  public int maxLevel;
  public boolean enabled;
  public String zoneName;
  public String note;

  public static void writeZone(Zone zone, DataOutputStream out, Message msg) throws IOException {
    if (zone == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      out.writeInt(zone.zoneId);
      msg.writeString(out, zone.zoneName);
      msg.writeString(out, zone.note);
      out.writeInt(zone.minLevel);
      out.writeInt(zone.maxLevel);
      out.writeBoolean(zone.enabled);
    }
  }

  public static Zone readZone(DataInputStream in, Message msg) throws IOException {
    // Stays null unless the presence flag is true.
    Zone zone = null;
    boolean hasVal = in.readBoolean();
    if (hasVal) {
      zone = new Zone();
      zone.zoneId = in.readInt();
      zone.zoneName = msg.readString(in);
      zone.note = msg.readString(in);
      zone.minLevel = in.readInt();
      zone.maxLevel = in.readInt();
      zone.enabled = in.readBoolean();
    }
    return zone;
  }

}
