/*
 * Tests Connection against a plain ServerSocket that plays the server, reading and writing the
 * wire format by hand. A compact frame is an int with the top bit set, whose other bits give the
 * body length plus one, then an id byte, then the body written by the packet's writeTo. An int of
 * zero is skipped as a keepalive. A serialized frame is an int length with the top bit clear,
 * followed by Java serialization. connection() builds a client whose handlers and connect and
 * disconnect callbacks all push into one BlockingQueue, so each test asserts the order of events
 * by polling that queue with timeouts.
 */
package com.net.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.landarel.game.ChatMessage;
import com.landarel.game.FlagMessage;
import com.landarel.game.NameMessage;
import com.landarel.game.SaveSlotMessage;
import com.landarel.game.SettingsMessage;
import com.landarel.game.TextMessage;
import org.junit.Test;

import stubserver.StubServer;

public class ConnectionTest {

  private static void writeFrame(DataOutputStream out, Packet packet) throws IOException {
    // The body goes to a buffer first because its length must be written ahead of it.
    java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
    packet.writeTo(new DataOutputStream(body));
    // The length counts the id byte as well, so a 5-byte body gives 6 OR 0x80000000; the top bit
    // marks the frame as compact.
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
    // Only compact frames are expected from the client here; the id byte follows, and the body is
    // left for the packet's readFrom.
    assertTrue("compact frame", (lengthId & 0x80000000) != 0);
    return in.readByte();
  }

  @Test
  public void urgentLoginGoesFirstThenQueuedRequestsAfterFlushWithRepliesAndPushes() throws Exception {
    // Capacity 10 holds every event any test queues; add would throw if the queue filled.
    final BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(10);
    ServerSocket server = new ServerSocket(0);
    ConnectionConfig config = new ConnectionConfig();
    config.setHost("localhost");
    config.setPort(server.getLocalPort());
    config.setAutoReconnect(false);
    // Runs handlers and callbacks inline on the thread that hands them over, so no separate
    // executor thread is involved.
    config.setExecutor(Runnable::run);
    HandlerRegistry handlers = new HandlerRegistry();
    handlers.register(NameMessage.class, (PacketHandler) message -> events.add(message));
    config.setHandlers(handlers);
    final Connection connection = new Connection(config);
    // The two reply types the server sends in this test are registered on the connection.
    connection.registerPacket(SettingsMessage.class);
    connection.registerPacket(FlagMessage.class);
    // On connecting, the login goes out urgently and its reply callback is what flushes the queue.
    // So the nickname request below, queued before start, must not reach the server until the
    // login has been answered.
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
    // The first frame has id 0, and its body reads as the login.
    assertEquals(0, readFrameId(in));
    SaveSlotMessage login = new SaveSlotMessage();
    login.readFrom(in);
    assertEquals("justplay", login.title);

    SettingsMessage accepted = new SettingsMessage();
    accepted.enabled = true;
    accepted.token = 42L;
    // This frame is matched to the pending login, so the login's callback records it and flushes.
    writeFrame(out, accepted);
    assertEquals(42L, ((SettingsMessage) events.poll(5, TimeUnit.SECONDS)).token);

    // Only after that flush does the queued nickname arrive, as id 17.
    assertEquals(17, readFrameId(in));
    TextMessage received = new TextMessage();
    received.readFrom(in);
    assertEquals("Walker", received.text);
    FlagMessage taken = new FlagMessage();
    taken.flag = true;
    // The flag goes back as the nickname's reply. The NameMessage that follows has nothing
    // pending, so it reaches the registered handler as a push.
    writeFrame(out, taken);
    NameMessage exit = new NameMessage();
    exit.text = "EXIT";
    writeFrame(out, exit);

    // Events come out in arrival order: the reply first, then the push.
    assertTrue(((FlagMessage) events.poll(5, TimeUnit.SECONDS)).flag);
    assertEquals("EXIT", ((NameMessage) events.poll(5, TimeUnit.SECONDS)).text);
    assertTrue(connection.isOnline());

    connection.close();
    // Closing runs the disconnect callback.
    assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
    client.close();
    server.close();
  }

  /** A connection to localhost's port that reports its connect and disconnect, with pushes of NameMessage and ChatMessage. */
  static Connection connection(ConnectionConfig config, int port, BlockingQueue<Object> events) {
    // Localhost is used only when the caller set no host, so connects() can name another host for
    // the certificate checks.
    config.setHost(config.getHost() == null ? "localhost" : config.getHost());
    config.setPort(port);
    config.setAutoReconnect(false);
    config.setExecutor(Runnable::run);
    HandlerRegistry handlers = new HandlerRegistry();
    handlers.register(NameMessage.class, (PacketHandler) message -> events.add(message));
    handlers.register(ChatMessage.class, (PacketHandler) message -> events.add(message));
    // Note has a handler so that serialized frames can come back as events.
    handlers.register(Note.class, (PacketHandler) message -> events.add(message));
    config.setHandlers(handlers);
    config.setOnConnect(c -> events.add("connected"));
    config.setOnDisconnect(c -> events.add("disconnected"));
    Connection connection = new Connection(config);
    // FlagMessage gets no handler, so a FlagMessage reply that matches no request produces no
    // event.
    connection.registerPacket(FlagMessage.class);
    return connection;
  }

  /** True when a TLS connection to the server, named as host, gets through. */
  static boolean connects(StubServer server, int port, String host, boolean verify) throws Exception {
    server.start();
    BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(10);
    ConnectionConfig config = new ConnectionConfig();
    config.setHost(host);
    config.setUseSsl(true);
    config.setVerifyCertificates(verify);
    Connection connection = connection(config, port, events);
    connection.start();
    // a connection that fails ends its thread, as it does not reconnect
    Object first = null;
    // Polls in 100 ms steps for up to five seconds, stopping early once an event arrives or the
    // connection thread has ended.
    for (int i = 0; i < 50 && first == null && connection.isAlive(); i++) {
      first = events.poll(100, TimeUnit.MILLISECONDS);
    }
    // One last poll catches an event queued just before the thread ended, which the loop condition
    // would otherwise miss.
    first = first == null ? events.poll() : first;
    connection.close();
    connection.join(5000);
    server.stop();
    // Only a first event of connected counts; a failure yields some other event or null.
    return "connected".equals(first);
  }

  /** Starts the connection and gives the server's side of it once it has connected. */
  static Socket accepted(ServerSocket server, Connection connection, BlockingQueue<Object> events) throws Exception {
    connection.start();
    Socket client = server.accept();
    // Waiting for the connected event means callers start writing only once the client reports
    // that it is connected.
    assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
    return client;
  }

  static int freePort() throws IOException {
    // Port 0 lets the system pick a free port; getLocalPort still returns that number after close,
    // and it is handed to a server that binds it later.
    ServerSocket socket = new ServerSocket(0);
    socket.close();
    return socket.getLocalPort();
  }

  @Test
  public void tlsConnectsOnlyToATrustedCertificateOfTheHostItNames() throws Exception {
    // The path comes from the standard javax.net.ssl.trustStore property, the store the JVM reads
    // for trusted certificates, and the first two servers are given it.
    String trusted = System.getProperty("javax.net.ssl.trustStore");
    int port = freePort();
    // Each case takes a fresh port because connects() stops its server at the end.
    assertTrue(connects(new StubServer(port, trusted, "stubserver"), port, "live.host.example", true));
    // the same trusted certificate under another name
    port = freePort();
    assertFalse(connects(new StubServer(port, trusted, "stubserver"), port, "localhost", true));
    // a certificate the device does not trust, with the checks off: the chain is still checked
    File untrusted = File.createTempFile("untrusted", ".p12");
    // createTempFile followed by delete leaves a unique path with no file at it, and the third
    // server is given that path.
    untrusted.delete();
    port = freePort();
    assertFalse(connects(new StubServer(port, untrusted.getPath(), "stubserver"), port, "live.host.example", false));
    untrusted.delete();
  }

  /** A message without a compact form, sent by Java serialization. */
  public static class Note extends Message {
    /**
     * A package-private, non-transient field, so it travels through serialization.
     */
    String text;
  }

  /** Not a message: reading it marks that it was made. */
  static class Probe implements Serializable {
    /**
     * Static so it survives the refused read, and volatile because it would be set on the thread
     * that deserializes and read on the test thread.
     */
    static volatile boolean made;

    /**
     * Java serialization calls this private hook while building the object, so made becomes true
     * only if a Probe is actually built.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      made = true;
    }
  }

  private static void writeSerialized(DataOutputStream out, Object object) throws IOException {
    java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
    ObjectOutputStream objects = new ObjectOutputStream(body);
    objects.writeObject(object);
    // Closing the object stream pushes its buffered data into the byte buffer before its size is
    // taken.
    objects.close();
    // The length goes out as is, so its top bit is clear and the frame is not compact; a 60-byte
    // body is written as 60.
    out.writeInt(body.size());
    out.write(body.toByteArray());
    out.flush();
  }

  @Test
  public void aSerializedFrameIsReadOnlyAsAMessage() throws Exception {
    BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(10);
    ServerSocket server = new ServerSocket(0);
    Connection connection = connection(new ConnectionConfig(), server.getLocalPort(), events);
    Socket client = accepted(server, connection, events);
    DataOutputStream out = new DataOutputStream(client.getOutputStream());
    Note note = new Note();
    note.text = "hello";
    writeSerialized(out, note);
    // The Note comes back through its handler with its field intact.
    assertEquals("hello", ((Note) events.poll(5, TimeUnit.SECONDS)).text);
    // anything else is refused before it is made, and the connection drops
    writeSerialized(out, new Probe());
    assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
    // Checked after the disconnect, by which point the refused frame has already been handled.
    assertFalse(Probe.made);
    connection.close();
    client.close();
    server.close();
  }

  @Test
  public void aReplyWithNothingPendingIsDroppedAndAPushNeverTakesAPendingReply() throws Exception {
    BlockingQueue<Object> events = new ArrayBlockingQueue<Object>(10);
    ServerSocket server = new ServerSocket(0);
    Connection connection = connection(new ConnectionConfig(), server.getLocalPort(), events);
    Socket client = accepted(server, connection, events);
    DataInputStream in = new DataInputStream(client.getInputStream());
    DataOutputStream out = new DataOutputStream(client.getOutputStream());
    FlagMessage reply = new FlagMessage();
    reply.flag = true;
    // This reply arrives with no request pending; FlagMessage has no handler, so it yields no
    // event, and the push after it must be the first event.
    writeFrame(out, reply);
    NameMessage news = new NameMessage();
    news.text = "news";
    writeFrame(out, news);
    assertEquals("news", ((NameMessage) events.poll(5, TimeUnit.SECONDS)).text);
    for (int i = 0; i < 50 && !connection.isOnline(); i++) Thread.sleep(100); // the writer thread may start late
    assertTrue(connection.isOnline());

    // a request waits for its reply while the server pushes a chat message
    TextMessage nickname = new TextMessage();
    nickname.text = "Walker";
    connection.sendRequest(nickname, response -> events.add(response), true);
    connection.flush();
    // The request goes out on flush; its body is consumed so that the stream stays aligned for the
    // next reads.
    assertEquals(17, readFrameId(in));
    new TextMessage().readFrom(in);
    ChatMessage chat = new ChatMessage();
    // A push that arrives while the request waits reaches the ChatMessage handler and does not
    // complete the request.
    writeFrame(out, chat);
    assertTrue(events.poll(5, TimeUnit.SECONDS) instanceof ChatMessage);
    writeFrame(out, reply);
    // The flag now completes the pending request through its callback.
    assertTrue(((FlagMessage) events.poll(5, TimeUnit.SECONDS)).flag);
    // Nothing else may follow within 200 ms, so the reply was delivered only once.
    assertNull(events.poll(200, TimeUnit.MILLISECONDS));

    connection.close();
    client.close();
    server.close();
  }
}
