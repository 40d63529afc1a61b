package com.net.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.landarel.game.FlagMessage;
import com.landarel.game.NameMessage;
import com.landarel.game.SaveSlotMessage;
import com.landarel.game.SettingsMessage;
import com.landarel.game.TextMessage;
import org.junit.Test;

public class ConnectionTest {

  private static void writeFrame(DataOutputStream out, Packet packet) throws IOException {
    java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
    packet.writeTo(new DataOutputStream(body));
    out.writeInt((body.size() + 1) | 0x80000000);
    out.writeByte(packet.getId());
    out.write(body.toByteArray());
    out.flush();
  }

  /** Reads one compact frame, skipping keepalives; returns its id and leaves the body in the stream. */
  private static byte readFrameId(DataInputStream in) throws IOException {
    int lengthId;
    do {
      lengthId = in.readInt();
    } while (lengthId == 0);
    assertTrue("compact frame", (lengthId & 0x80000000) != 0);
    return in.readByte();
  }

  @Test
  public void urgentLoginGoesFirstThenQueuedRequestsAfterFlushWithRepliesAndPushes() throws Exception {
    final BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(10);
    ServerSocket server = new ServerSocket(0);
    ConnectionConfig config = new ConnectionConfig();
    config.setHost("localhost");
    config.setPort(server.getLocalPort());
    config.setAutoReconnect(false);
    config.setExecutor(Runnable::run);
    HandlerRegistry handlers = new HandlerRegistry();
    handlers.register(NameMessage.class, (PacketHandler) message -> events.add(message));
    config.setHandlers(handlers);
    final Connection connection = new Connection(config);
    connection.registerPacket(SettingsMessage.class);
    connection.registerPacket(FlagMessage.class);
    config.setOnConnect(c -> {
      SaveSlotMessage login = new SaveSlotMessage();
      login.title = "justplay";
      connection.sendRequestUrgent(login, response -> {
        events.add(response);
        connection.flush();
      });
    });
    config.setOnDisconnect(c -> events.add("disconnected"));
    TextMessage nickname = new TextMessage();
    nickname.text = "Walker";
    connection.sendRequest(nickname, response -> events.add(response), true);
    connection.start();

    Socket client = server.accept();
    DataInputStream in = new DataInputStream(client.getInputStream());
    DataOutputStream out = new DataOutputStream(client.getOutputStream());
    assertEquals(0, readFrameId(in));
    SaveSlotMessage login = new SaveSlotMessage();
    login.readFrom(in);
    assertEquals("justplay", login.title);

    SettingsMessage accepted = new SettingsMessage();
    accepted.enabled = true;
    accepted.token = 42L;
    writeFrame(out, accepted);
    assertEquals(42L, ((SettingsMessage) events.poll(5, TimeUnit.SECONDS)).token);

    assertEquals(17, readFrameId(in));
    TextMessage received = new TextMessage();
    received.readFrom(in);
    assertEquals("Walker", received.text);
    FlagMessage taken = new FlagMessage();
    taken.flag = true;
    writeFrame(out, taken);
    NameMessage exit = new NameMessage();
    exit.text = "EXIT";
    writeFrame(out, exit);

    assertTrue(((FlagMessage) events.poll(5, TimeUnit.SECONDS)).flag);
    assertEquals("EXIT", ((NameMessage) events.poll(5, TimeUnit.SECONDS)).text);
    assertTrue(connection.isOnline());

    connection.close();
    assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
    client.close();
    server.close();
  }
}
