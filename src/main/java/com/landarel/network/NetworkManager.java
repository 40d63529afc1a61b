/*
 * Owns the one connection to the game server, behind a lazily created singleton. connect builds a
 * registry that maps incoming message classes to handlers, sets host and certificate checks by
 * build mode, registers outgoing packet classes and starts the client. ConnectListener then calls
 * sendLoginInfo, ResponseHandler handles the reply, and StateListener clears the game's loading
 * state on disconnect. Most send methods lock on the manager and drop the message when no client
 * exists. The client field is shared with those listener classes, which compare against it by
 * identity.
 */
package com.landarel.network;

import android.location.Location;
import android.os.Handler;

import com.landarel.AppConfig;
import com.landarel.BuildType;
import com.landarel.LandarelApplication;
import com.landarel.game.CountMessage;
import com.landarel.game.CredentialsMessage;
import com.landarel.game.ChatMessage;
import com.landarel.game.EntryListMessage;
import com.landarel.game.EventListMessage;
import com.landarel.game.FlagMessage;
import com.landarel.game.GridMessage;
import com.landarel.game.ItemListMessage;
import com.landarel.game.LevelMessage;
import com.landarel.game.LogoutMessage;
import com.landarel.game.NameMessage;
import com.landarel.game.NamedFlagMessage;
import com.landarel.game.PathMessage;
import com.landarel.game.PingMessage;
import com.landarel.game.PlayerStateMessage;
import com.landarel.game.PointMessage;
import com.landarel.game.ProfileMessage;
import com.landarel.game.RangeMessage;
import com.landarel.game.SaveSlotMessage;
import com.landarel.game.ScoreMessage;
import com.landarel.game.SessionStats;
import com.landarel.game.SettingsMessage;
import com.landarel.game.TextMessage;
import com.landarel.game.TimestampedMessage;
import com.landarel.game.TypedCountMessage;
import com.landarel.game.ZoneMessage;
import com.landarel.game.model.GameConfig;
import com.landarel.network.handlers.ExitHandler;
import com.landarel.network.handlers.MapUpdateHandler;
import com.landarel.network.handlers.MarkerHandler;
import com.landarel.network.handlers.MessageHandler;
import com.landarel.network.handlers.PathUpdateHandler;
import com.landarel.network.handlers.PlayerInfoHandler;
import com.landarel.network.handlers.TimedEffectHandler;
import com.net.connection.Connection;
import com.net.connection.ConnectionConfig;
import com.net.connection.HandlerRegistry;
import com.net.connection.ResponseCallback;

import java.util.Locale;

public class NetworkManager {

    /**
     * Kept across init calls, so a later init(null) still builds the manager with the last
     * non-null application.
     */
    private static LandarelApplication sharedApplication;

    /**
     * Created lazily by init; getInstance returns null until init has run once.
     */
    public static NetworkManager instance;

    final LandarelApplication application;

    /**
     * Null while disconnected; connect, disconnect and most senders guard it with this manager's
     * monitor, and the listeners compare against it by identity.
     */
    Connection client = null;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * manager; MainThreadExecutor posts every connection callback here.
     */
    Handler handler = new Handler();

    /**
     * Private, so instances come only from init.
     */
    private NetworkManager(LandarelApplication application) {
        this.application = application;
    }

    /**
     * A second call does nothing while a client exists; only after disconnect clears the field
     * does connect build a fresh connection.
     */
    public void connect() {
        synchronized (this) {
            if (client == null) {
                // Maps each incoming message class to the handler that processes it.
                HandlerRegistry registry = new HandlerRegistry();

                registry.register(NameMessage.class, new ExitHandler(application));
                registry.register(TimestampedMessage.class, new MapUpdateHandler(application));
                registry.register(GridMessage.class, new PathUpdateHandler(application));
                registry.register(SessionStats.class, new MarkerHandler(application));
                registry.register(CredentialsMessage.class, new MessageHandler(application));
                registry.register(PlayerStateMessage.class, new PlayerInfoHandler(application));
                registry.register(ZoneMessage.class, new TimedEffectHandler(application));

                ConnectionConfig config = new ConnectionConfig();

                // Host and certificate verification depend on the build mode, and only PRODUCTION
                // turns verification on; any other mode sets neither here.
                if (AppConfig.mode == BuildType.DEBUG) {
                    config.setHost("192.168.25.103");
                    config.setVerifyCertificates(false);
                } else if (AppConfig.mode == BuildType.TEST ) {
                    config.setHost("test.host.example");
                    config.setVerifyCertificates(false);
                } else if (AppConfig.mode == BuildType.PRODUCTION) {
                    config.setHost("live.host.example");
                    config.setVerifyCertificates(true);
                }

                // Settings shared by every mode: ConnectListener sends login on connect,
                // StateListener clears loading on disconnect, and MainThreadExecutor posts
                // callbacks onto handler.
                config.setPort(12345);
                config.setHandlers(registry);
                config.setUseSsl(true);
                config.setAutoReconnect(true);
                config.setBufferSize(16384);
                config.setOnConnect(new ConnectListener(this));
                config.setOnDisconnect(new StateListener(this));
                config.setExecutor(new MainThreadExecutor(this));

                client = new Connection(config);

                // These classes are registered before start() is called; SettingsMessage is the
                // type ResponseHandler casts the login reply to.
                client.registerPacket(SettingsMessage.class);
                client.registerPacket(ItemListMessage.class);
                client.registerPacket(PathMessage.class);
                client.registerPacket(EntryListMessage.class);
                client.registerPacket(FlagMessage.class);
                client.registerPacket(NamedFlagMessage.class);
                client.registerPacket(EventListMessage.class);

                client.start();
            }
        }
    }

    /**
     * Closes and clears the client under the lock, so later sends become no-ops and the next
     * connect builds a new connection.
     */
    public void disconnect() {
        synchronized (this) {
            if(client != null) {
                client.close();
                client = null;
            }
        }
    }

    /**
     * Called by ConnectListener only for the current client; it reads client without the lock or a
     * null check, so client must be non-null here.
     */
    final void sendLoginInfo() {
        SaveSlotMessage info = new SaveSlotMessage();
        info.title = application.getUserType();
        // Login uses a fixed id of 0, while sendAuthRequest leaves id unset and sets done instead.
        info.id = 0;
        info.timestamp = application.getLoginUserId();
        info.nameA = application.getAuthToken();
        // Language code of the device default locale, for example "en" for an English locale.
        info.nameB = Locale.getDefault().getLanguage();

        // The reply goes to ResponseHandler, which updates login state and turns the game's
        // loading state on.
        client.sendRequestUrgent(info, new ResponseHandler(this));

        // sendLocation reads the location before any check, so getBestLocation returning null here
        // throws.
        sendLocation(application.getLocationTracker().getBestLocation());
    }

    /**
     * Reuses the login message type with done set; client must be non-null, as this method neither
     * locks nor checks it.
     */
    public void sendAuthRequest(String authType, String token, long userId, ResponseCallback callback) {
        SaveSlotMessage request = new SaveSlotMessage();
        request.title = authType;
        request.nameA = token;
        request.timestamp = userId;
        request.done = true;

        client.sendRequest(request, callback, true);
    }

    public void sendLocation(Location location) {
        // coordinates are sent as microdegrees
        RangeMessage message = new RangeMessage();
        // min carries latitude and max carries longitude; the cast truncates, so 12.3456789
        // degrees is sent as 12345678.
        message.min = (int)(location.getLatitude() * 1000000);
        message.max = (int)(location.getLongitude() * 1000000);

        // The message is built outside the lock; only the null check and the send need the
        // monitor.
        synchronized (this) {
            if(client != null) {
                client.send(message);
            }
        }
    }

    /**
     * When no client exists, the request is not sent and callback is never invoked; the same holds
     * for every request method below.
     */
    public void sendNicknameRequest(String nickname, ResponseCallback callback) {
        TextMessage message = new TextMessage();
        message.text = nickname;

        synchronized (this) {
            if(client != null) {
                client.sendRequest(message, callback, true);
            }
        }
    }

    /**
     * code travels in the nickname field and flag in enabled.
     */
    public void sendCodeRequest(String code, boolean flag, ResponseCallback callback) {
        ProfileMessage request = new ProfileMessage();
        request.nickname = code;
        request.enabled = flag;

        synchronized (this) {
            if(client != null) {
                client.sendRequest(request, callback, true);
            }
        }
    }


    /**
     * Fire-and-forget: no reply callback is attached.
     */
    public void sendPoint(int x, int y) {
        PointMessage message = new PointMessage();
        message.posX = x;
        message.posY = y;

        synchronized (this) {
            if(client != null) {
                client.send(message);
            }
        }
    }

    /**
     * The request carries no fields, so only its message type identifies it.
     */
    public void sendItemListRequest(ResponseCallback callback) {
        PingMessage request = new PingMessage();

        synchronized (this) {
            if(client != null) {
                client.sendRequest(request, callback, true);
            }
        }
    }

    /**
     * Like the previous request, this sends a field-less message identified by type alone.
     */
    public void sendBadgeListRequest(ResponseCallback callback) {
        LogoutMessage request = new LogoutMessage();

        synchronized (this) {
            if(client != null) {
                client.sendRequest(request, callback, true);
            }
        }
    }

    public void sendBadgeId(int badgeId) {
        CountMessage request = new CountMessage();
        request.value = badgeId;

        synchronized (this) {
            if(client != null) {
                client.send(request);
            }
        }
    }

    /**
     * slot is narrowed to a byte, so values outside -128 to 127 wrap: 200 is sent as -56.
     */
    public void sendItemSlot(int itemId, int slot) {
        TypedCountMessage request = new TypedCountMessage();
        request.count = itemId;
        request.small = (byte) slot;

        synchronized (this) {
            if(client != null) {
                client.send(request);
            }
        }
    }

    public void sendCount(int count) {
        LevelMessage request = new LevelMessage();
        request.value = count;

        synchronized (this) {
            if(client != null) {
                client.send(request);
            }
        }
    }

    /**
     * Only maxPlayers from the config is sent.
     */
    public void sendConvertedData(GameConfig gameConfig) {
        ScoreMessage request = new ScoreMessage();
        request.value = gameConfig.maxPlayers;

        synchronized (this) {
            if(client != null) {
                client.send(request);
            }
        }
    }

    /**
     * type is sent as kind and text as label.
     */
    public void sendLeaderboardRequest(byte type, String text, ResponseCallback callback) {
        ChatMessage request = new ChatMessage();
        request.kind = type;
        request.label = text;

        synchronized (this) {
            if(client != null) {
                client.sendRequest(request, callback, true);
            }
        }
    }

    /**
     * Reads client once into a local without locking, so a concurrent disconnect cannot null the
     * field between the check and the call.
     */
    public void flush() {
        Connection current = client;
        if(current != null) {
            current.flush();
        }
    }

    /**
     * False both when no client exists and when the client reports it is not online.
     */
    public boolean isConnected() {
        synchronized (this) {
            if(client != null) return client.isOnline();
        }

        return false;
    }

    /**
     * The manager is built only on the first call, so a different application passed later is
     * stored but not used by the existing instance.
     */
    public static NetworkManager init(LandarelApplication application) {
        if (application != null) sharedApplication = application;

        if (instance == null) {
            instance = new NetworkManager(sharedApplication);
        }

        return instance;
    }

    /**
     * Returns null before init; ExitHandler calls it to disconnect.
     */
    public static NetworkManager getInstance() {
        return instance;
    }

}
