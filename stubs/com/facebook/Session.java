// Stand-in for the Facebook SDK's Session: a sign-in session that opens when the user asks, with a token and user id made here.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.List;

public class Session {
    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    private static final SecureRandom random = new SecureRandom();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Session activeSession;

    private volatile SessionState state = SessionState.CLOSED;
    private String accessToken;
    final String userId;

    /** The user id is made once per install and kept, as a signed-in person keeps theirs. */
    private Session(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("facebook_session", Activity.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        if (id == null) {
            id = Long.toString(1 + (random.nextLong() & 0x3fffffffffffffffL));
            prefs.edit().putString("user_id", id).apply();
        }
        userId = id;
    }

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    /**
     * A new active session opens only when the login UI is allowed, which stands for the user
     * signing in; otherwise it stays closed. The callback hears the state on the main thread.
     */
    public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions,
                                            final StatusCallback callback) {
        final Session session = new Session(activity);
        synchronized (Session.class) {
            activeSession = session;
        }
        if (allowLoginUI) {
            session.accessToken = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
            session.state = SessionState.OPENED;
        }
        mainHandler.post(new Runnable() {
            public void run() {
                callback.call(session, session.state, null);
            }
        });
        return session;
    }

    public boolean isOpened() {
        return state == SessionState.OPENED;
    }

    public boolean isClosed() {
        return state == SessionState.CLOSED;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void closeAndClearTokenInformation() {
        state = SessionState.CLOSED;
        accessToken = null;
    }

    /** No login activity is started, so there is no result to take. */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    static void post(Runnable task) {
        mainHandler.post(task);
    }
}
