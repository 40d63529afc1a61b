// A plain stand-in for the game server: speaks the client's framing with the game's message classes over TLS.
package stubserver;

import com.landarel.game.*;
import com.landarel.game.model.GameConfig;
import com.landarel.game.model.GameMode;
import com.landarel.game.model.PowerUp;
import com.landarel.game.model.Zone;
import com.landarel.geo.shape.Polygon;
import com.landarel.geo2.GeoPoint;
import com.net.connection.Keepalive;
import com.net.connection.Message;
import com.net.connection.Packet;

import java.io.*;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.net.Socket;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves the game's framed messages over TLS from a data file of pipe-separated records: start
 * loads that file, makes a self-signed PKCS12 keystore with keytool when none exists, and an
 * Acceptor thread starts one Session thread per connection. A Session reads frames, builds the
 * request class its id byte names and handles it while holding the server's lock, because the
 * player map, id counters and data rows are shared by all sessions. Players outlive connections,
 * found by user id or linked login key. Replies come from data rows and player state, with a
 * PlayerStateMessage after each change, and location reports place seeded random map objects
 * around the player.
 */
public class StubServer {
    public static final String KEYSTORE = new File(System.getProperty("java.io.tmpdir"), "stubserver.p12").getPath();
    public static final String PASSWORD = "stubserver";
    static final String DATA = "stubs/stubserver/data.txt";

    // what the client sends, by packet id (several replies share an id with their request)
    static final Class[] REQUESTS = {SaveSlotMessage.class, RangeMessage.class, PointMessage.class,
            LogoutMessage.class, PingMessage.class, ScoreMessage.class, TypedCountMessage.class,
            CountMessage.class, ChatMessage.class, TextMessage.class, ProfileMessage.class, LevelMessage.class};
    static final Map<Byte, Class> requestTypes = new HashMap<Byte, Class>();

    static {
        for (Class klass : REQUESTS) {
            requestTypes.put(((Packet) newInstance(klass)).getId(), klass);
        }
    }

    private final int port;
    private final String keystore;
    private final String password;
    private ServerSocket server;
    final List<Session> sessions = new CopyOnWriteArrayList<Session>();
    // the centre of the area a client last asked for, in microdegrees
    public volatile int[] point;

    // the data file's records, split at '|', with '-' read as null
    final List<String[]> data = new ArrayList<String[]>();
    String[] start, event;
    long eventStart;

    // players by user id
    final Map<Long, Player> players = new HashMap<Long, Player>();
    long nextUserId = 1;
    long nextObjectId = 1;

    public StubServer(int port) {
        this(port, KEYSTORE, PASSWORD);
    }

    public StubServer(int port, String keystore, String password) {
        this.port = port;
        this.keystore = keystore;
        this.password = password;
    }

    public synchronized void start() throws Exception {
        loadData();
        if (!new File(keystore).exists()) {
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-keyalg", "RSA", "-dname", "CN=live.host.example", "-ext", "SAN=dns:live.host.example",
                    "-storetype", "PKCS12", "-keystore", keystore, "-storepass", password, "-keypass", password,
                    "-validity", "3650", "-alias", "server").inheritIO().start();
            if (p.waitFor() != 0) throw new IOException("keytool failed for " + keystore);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, password.toCharArray());
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        server = context.getServerSocketFactory().createServerSocket(port);
        eventStart = System.currentTimeMillis() + Long.parseLong(event[3]) * 1000;
        new Acceptor(server).start();
    }

    /** Sends a message to every client that has logged in (announcements, the EXIT NameMessage). */
    public void push(Message message) {
        for (Session session : sessions) {
            if (session.player != null) session.send(message);
        }
    }

    public synchronized void stop() {
        try {
            if (server != null) server.close();
        } catch (IOException e) {
        }
        for (Session session : sessions) session.close();
    }

    private void loadData() throws IOException {
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            if (line.trim().length() == 0 || line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            for (int i = 0; i < f.length; i++) if (f[i].equals("-")) f[i] = null;
            data.add(f);
        }
        start = rows("start").get(0);
        event = rows("event").get(0);
    }

    List<String[]> rows(String kind) {
        List<String[]> rows = new ArrayList<String[]>();
        for (String[] row : data) if (row[0].equals(kind)) rows.add(row);
        return rows;
    }

    static Object newInstance(Class klass) {
        try {
            return klass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    class Acceptor extends Thread {
        final ServerSocket socket;

        Acceptor(ServerSocket socket) {
            super("stubserver accept " + port);
            this.socket = socket;
            setDaemon(true);
        }

        public void run() {
            try {
                while (true) {
                    Session session = new Session(socket.accept());
                    sessions.add(session);
                    session.start();
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** A player's state, kept across connections. */
    static class Player {
        long id;
        String token;
        String name;
        int xp, gold, lives, badge;
        GameConfig upper, lower;
        final HashSet<Integer> owned = new HashSet<Integer>();
        final HashSet<String> links = new HashSet<String>();
        final HashSet<String> usedCodes = new HashSet<String>();
        // map objects placed around anchorLat/anchorLng, in the order the client lists them
        final List<long[]> spots = new ArrayList<long[]>();
        int anchorLat, anchorLng;
        // the square of the event, kept where it was first placed for this player
        int[] zoneAt;
    }

    static final int LABELED = 0, BASIC = 1, STAR = 2;

    class Session extends Thread {
        final Socket socket;
        OutputStream out;
        volatile Player player;
        // objects lie within a span of where they were placed; they are placed anew past 2.5 spans
        int span = 10000;

        boolean shown = false;

        Session(Socket socket) {
            super("stubserver session");
            this.socket = socket;
            setDaemon(true);
        }

        public void run() {
            try {
                out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int head = in.readInt();
                    int length = head & 0x7fffffff;
                    if (length == 0) {
                        send(new Keepalive());
                        continue;
                    }
                    byte[] body = new byte[length];
                    in.readFully(body);
                    // the client serialises only Keepalive outside the packet format
                    if ((head & 0x80000000) == 0) continue;
                    Class klass = requestTypes.get(body[0]);
                    if (klass == null) continue;
                    Packet packet = (Packet) newInstance(klass);
                    packet.readFrom(new DataInputStream(new ByteArrayInputStream(body, 1, length - 1)));
                    synchronized (StubServer.this) {
                        handle(packet);
                    }
                }
            } catch (IOException e) {
            } finally {
                close();
            }
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException e) {
            }
        }

        /** Writes one frame as WriteLoop does: 4 zero bytes for a keepalive, else the length with the top bit set, id, body. */
        synchronized void send(Message message) {
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataOutputStream data = new DataOutputStream(buffer);
                data.writeInt(0);
                if (message instanceof Packet) {
                    data.writeByte(((Packet) message).getId());
                    ((Packet) message).writeTo(data);
                }
                byte[] frame = buffer.toByteArray();
                int length = frame.length == 4 ? 0 : (frame.length - 4) | 0x80000000;
                for (int i = 0; i < 4; i++) frame[i] = (byte) (length >> (24 - 8 * i));
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void handle(Packet packet) {
            if (packet instanceof SaveSlotMessage) {
                SaveSlotMessage m = (SaveSlotMessage) packet;
                send(m.done ? link(m) : login(m));
                if (!m.done && player != null) pushState();
                return;
            }
            if (player == null) return;
            if (packet instanceof PingMessage) {
                List<GameConfig> list = new ArrayList<GameConfig>();
                for (String[] f : rows("item")) list.add(item(Integer.parseInt(f[1])));
                ItemListMessage reply = new ItemListMessage();
                reply.items = list.toArray(new GameConfig[list.size()]);
                send(reply);
            } else if (packet instanceof LogoutMessage) {
                List<Zone> list = new ArrayList<Zone>();
                for (String[] f : rows("badge")) list.add(badge(Integer.parseInt(f[1])));
                PathMessage reply = new PathMessage();
                reply.paths = list.toArray(new Zone[list.size()]);
                send(reply);
            } else if (packet instanceof ChatMessage) {
                send(leaderboard((ChatMessage) packet));
            } else if (packet instanceof TextMessage) {
                FlagMessage reply = new FlagMessage();
                reply.flag = nameFree(((TextMessage) packet).text);
                if (reply.flag) player.name = ((TextMessage) packet).text.trim();
                send(reply);
                if (reply.flag) pushState();
            } else if (packet instanceof ProfileMessage) {
                String code = ((ProfileMessage) packet).nickname;
                NamedFlagMessage reply = new NamedFlagMessage();
                for (String[] f : rows("code")) {
                    if (code != null && f[1].equalsIgnoreCase(code.trim()) && player.usedCodes.add(f[1])) {
                        reply.flag = true;
                        reply.text = f[2];
                    }
                }
                send(reply);
            } else if (packet instanceof CountMessage) {
                Zone badge = badge(((CountMessage) packet).value);
                if (badge != null && badge.enabled) player.badge = badge.zoneId;
                pushState();
            } else if (packet instanceof TypedCountMessage) {
                TypedCountMessage m = (TypedCountMessage) packet;
                GameConfig item = item(m.count);
                if (item != null && item.allowRespawn) {
                    if (m.small == 1) player.upper = item;
                    else if (m.small == 2) player.lower = item;
                }
                pushState();
            } else if (packet instanceof ScoreMessage) {
                GameConfig item = item(((ScoreMessage) packet).value);
                if (item != null && !item.allowRespawn && player.gold >= item.timeLimit && level() >= item.minPlayers) {
                    player.gold -= item.timeLimit;
                    player.owned.add(item.maxPlayers);
                }
                pushState();
            } else if (packet instanceof LevelMessage) {
                int count = ((LevelMessage) packet).value;
                int price = count * Integer.parseInt(start[4]);
                if (count > 0 && player.gold >= price) {
                    player.gold -= price;
                    player.lives += count;
                }
                pushState();
            } else if (packet instanceof PointMessage) {
                point = new int[]{((PointMessage) packet).posX, ((PointMessage) packet).posY};
            } else if (packet instanceof RangeMessage) {
                located(((RangeMessage) packet).min, ((RangeMessage) packet).max);
            }
        }

        /** A new player for id -1, else the player of a linked login or of the id; an unknown id becomes a player too. */
        SettingsMessage login(SaveSlotMessage m) {
            SettingsMessage reply = new SettingsMessage();
            reply.token = -1;
            player = null;
            String key = key(m);
            Player p = linked(key);
            if (p == null) p = players.get(m.timestamp);
            if (p == null) {
                p = m.timestamp == -1 ? newPlayer(nextUserId, UUID.randomUUID().toString()) : newPlayer(m.timestamp, m.nameA);
                if (m.timestamp != -1 || m.nameA != null) p.links.add(key);
            } else if (!p.links.contains(key) && p.token != null && !p.token.equals(m.nameA)) {
                reply.nick = "Login";
                reply.email = "This player signs in with another key.";
                return reply;
            }
            if (m.timestamp == -1) {
                reply.token = p.id;
                reply.note = p.token;
            }
            player = p;
            shown = false;
            return reply;
        }

        String key(SaveSlotMessage m) {
            return m.title + ":" + (m.timestamp != -1 ? "" + m.timestamp : m.nameA);
        }

        Player linked(String key) {
            for (Player p : players.values()) {
                if (p.links.contains(key)) return p;
            }
            return null;
        }

        /** Links another login (EMAIL, FACEBOOK) to the player of this connection. */
        SettingsMessage link(SaveSlotMessage m) {
            SettingsMessage reply = new SettingsMessage();
            String key = key(m);
            Player owner = linked(key);
            if (player == null || owner != null && owner != player) {
                reply.nick = "Link";
                reply.email = "This account belongs to another player.";
                return reply;
            }
            player.links.add(key);
            reply.token = player.id;
            reply.note = player.token;
            return reply;
        }

        Player newPlayer(long id, String token) {
            Player p = new Player();
            p.id = id;
            p.token = token;
            p.xp = Integer.parseInt(start[1]);
            p.gold = Integer.parseInt(start[2]);
            p.lives = Integer.parseInt(start[3]);
            players.put(id, p);
            nextUserId = Math.max(nextUserId, id + 1);
            return p;
        }

        int level() {
            return 1 + player.xp / Integer.parseInt(start[5]);
        }

        GameConfig item(int id) {
            for (String[] f : rows("item")) {
                if (Integer.parseInt(f[1]) != id) continue;
                GameConfig item = new GameConfig();
                item.maxPlayers = id;
                item.mode = GameMode.valueOf(f[2]);
                item.duration = Integer.parseInt(f[3]);
                item.ratio = Double.parseDouble(f[4]);
                item.minPlayers = Integer.parseInt(f[5]);
                item.timeLimit = Integer.parseInt(f[6]);
                item.allowRespawn = player.owned.contains(id);
                return item;
            }
            return null;
        }

        Zone badge(int id) {
            for (String[] f : rows("badge")) {
                if (Integer.parseInt(f[1]) != id) continue;
                Zone badge = new Zone();
                badge.zoneId = id;
                badge.zoneName = f[2];
                badge.note = f[3];
                badge.minLevel = Integer.parseInt(f[4]);
                badge.maxLevel = Integer.parseInt(f[5]);
                badge.enabled = level() >= badge.minLevel;
                return badge;
            }
            return null;
        }

        boolean nameFree(String name) {
            if (name == null || name.trim().length() == 0) return false;
            for (Player p : players.values()) {
                if (p != player && name.trim().equalsIgnoreCase(p.name)) return false;
            }
            for (String[] row : rows("board")) {
                if (name.trim().equalsIgnoreCase(row[2])) return false;
            }
            return true;
        }

        /** Data rows of the period and the players, by points; a scoped board (friends, a group) holds the player alone. */
        EntryListMessage leaderboard(ChatMessage m) {
            List<Entry> rows = new ArrayList<Entry>();
            if (m.label == null) {
                for (String[] row : rows("board")) {
                    if (Integer.parseInt(row[1]) == m.kind) rows.add(entry(row[2], Integer.parseInt(row[3]), false));
                }
                for (Player p : players.values()) rows.add(entry(p.name, p.xp, p == player));
            } else {
                rows.add(entry(player.name, player.xp, true));
            }
            for (int i = 1; i < rows.size(); i++) {
                for (int j = i; j > 0 && rows.get(j).count > rows.get(j - 1).count; j--) rows.add(j - 1, rows.remove(j));
            }
            for (int i = 0; i < rows.size(); i++) rows.get(i).id = i + 1;
            EntryListMessage reply = new EntryListMessage();
            reply.entries = rows.toArray(new Entry[rows.size()]);
            return reply;
        }

        Entry entry(String name, int count, boolean self) {
            Entry entry = new Entry();
            entry.name = name;
            entry.count = count;
            entry.enabled = self;
            return entry;
        }

        void pushState() {
            PlayerStateMessage s = new PlayerStateMessage();
            int level = level(), perLevel = Integer.parseInt(start[5]);
            s.name = player.name;
            s.level = player.lives;
            s.hp = player.gold;
            s.maxHp = level;
            s.mana = (level - 1) * perLevel;
            s.strength = player.xp;
            s.agility = level * perLevel;
            s.weapon = badge(player.badge);
            s.helmet = player.upper;
            s.armor = player.lower;
            s.bag = PowerUp.NONE;
            s.gold = 0;
            ChatMessage all = new ChatMessage();
            all.kind = 5;
            for (Entry e : leaderboard(all).entries) if (e.enabled) s.rank = e.id;
            send(s);
        }

        /** Places map objects around a new position, or around a far one again, then moves the routes with the player. */
        void located(int lat, int lng) {
            Player p = player;
            if (p.spots.isEmpty() || Math.abs(lat - p.anchorLat) > span * 5 / 2 || Math.abs(lng - p.anchorLng) > span * 5 / 2) {
                for (long[] spot : p.spots) send(remove(spot));
                p.spots.clear();
                p.anchorLat = lat;
                p.anchorLng = lng;
                Random random = new Random(lat * 31L + lng);
                int[] counts = {2, 3, 3};
                for (int kind = LABELED; kind <= STAR; kind++) {
                    for (int i = 0; i < counts[kind]; i++) {
                        double angle = random.nextDouble() * 2 * Math.PI, r = span * (0.2 + 0.6 * random.nextDouble());
                        p.spots.add(new long[]{nextObjectId++, kind, lat + (long) (r * Math.sin(angle)), lng + (long) (r * Math.cos(angle))});
                    }
                }
                shown = false;
            }
            if (!shown) {
                for (long[] spot : p.spots) send(add(spot));
                if (p.zoneAt == null) p.zoneAt = new int[]{p.anchorLat, p.anchorLng};
                send(zone(p.zoneAt[0], p.zoneAt[1]));
                shown = true;
            }
            List<int[]> cells = new ArrayList<int[]>();
            int stars = 0;
            for (int kind = LABELED; kind <= STAR; kind++) {
                for (long[] spot : p.spots) {
                    if (spot[1] != kind) continue;
                    if (kind == STAR) stars++;
                    else cells.add(new int[]{(int) spot[2], (int) spot[3]});
                }
            }
            cells.add(new int[]{lat + span / 4, lng - span / 4});
            cells.add(new int[]{lat - span / 4, lng + span / 4});
            GridMessage grid = new GridMessage();
            grid.grid = cells.toArray(new int[cells.size()][]);
            grid.width = 40;
            grid.height = stars;
            send(grid);
        }

        Message add(long[] spot) {
            if (spot[1] == STAR) {
                SessionStats star = new SessionStats();
                star.sessionId = spot[0];
                star.score = (int) spot[2];
                star.rank = (int) spot[3];
                return star;
            }
            TimestampedMessage m = new TimestampedMessage();
            m.timestamp = spot[0];
            m.kind = 1;
            m.flagA = spot[1] == LABELED;
            m.countA = (int) spot[2];
            m.index = (int) spot[3];
            m.total = level();
            // every other labeled object is a waypoint whose label is an image asset of the app, the others are traps
            if (spot[0] % 2 == 0) m.note = "badges/scout.png";
            return m;
        }

        Message remove(long[] spot) {
            if (spot[1] == STAR) {
                SessionStats star = new SessionStats();
                star.sessionId = spot[0];
                star.active = true;
                return star;
            }
            TimestampedMessage m = new TimestampedMessage();
            m.timestamp = spot[0];
            m.kind = 3;
            m.flagA = spot[1] == LABELED;
            return m;
        }

        /** The data file's event on a square around the given point, its times counted from now. */
        ZoneMessage zone(int lat, int lng) {
            ZoneMessage m = new ZoneMessage();
            long now = System.currentTimeMillis(), end = eventStart + Long.parseLong(event[4]) * 1000;
            m.noData = now >= end;
            if (!m.noData) {
                int half = Integer.parseInt(event[5]);
                m.label = event[1];
                m.description = event[2];
                m.radius = (int) ((eventStart - now) / 1000);
                m.zoom = (int) ((end - now) / 1000);
                m.shape = new Polygon(new GeoPoint[]{new GeoPoint(lat - half, lng - half), new GeoPoint(lat - half, lng + half),
                        new GeoPoint(lat + half, lng + half), new GeoPoint(lat + half, lng - half)});
                m.visible = true;
                m.owner = event[6];
                m.url = event[7];
                m.code = event[8];
            }
            return m;
        }
    }
}
