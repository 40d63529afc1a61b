/*
 * Carries a list of game events as packet 19: writeTo emits an int count and then each event's own
 * encoding, while readFrom reads the count, rejects a negative one and decodes that many events
 * through GameEvent.read. It passes itself so each event can use this message's string, date and
 * enum codecs.
 */
package com.landarel.game;

import com.landarel.game.model.GameEvent;
import com.net.connection.Packet;
import com.net.connection.Request2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventListMessage extends Request2 implements Packet {

  public GameEvent[] events;

  @Override
  public byte getId() {
    return 19;
  }

  @Override
  public void writeTo(DataOutputStream out) throws IOException {
    // events must be non-null here; an empty array writes just a zero count.
    out.writeInt(events.length);
    for (GameEvent e: events) {
      e.write(out, this);
    }
  }

  @Override
  public void readFrom(DataInputStream in) throws IOException {
    int cnt = in.readInt();
    if (cnt < 0) {
      throw new IOException("Invalid event count: " + cnt);
    }
    List<GameEvent> list = new ArrayList<GameEvent>();
    for (int i=0; i<cnt; i++) {
      list.add(GameEvent.read(in, this));
    }
    events = list.toArray(new GameEvent[list.size()]);
  }

}
