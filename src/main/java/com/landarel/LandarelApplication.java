/*
 * Holds process-wide state shared by the activities. At startup it sets up crash reporting,
 * StrictMode logging and analytics, then keeps the observable game values and marker lists that
 * screens listen to. initForActivity must run before any preference-backed call such as saveLogin
 * or setSoundEnabled, because it loads the preferences and connects the location tracker. Wake
 * locks are swapped whenever the keep-screen setting changes. Sound plays only while at least one
 * activity class is registered, and live players are tracked so they can all be stopped together.
 */
package com.landarel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.landarel.dialog.PopupQueue;
import com.landarel.login.LoginManager;
import com.landarel.f.markers.AnimatedMapItem;
import com.landarel.f.markers.MapItemList;
import com.landarel.f.markers.ThumbnailMapItemList;
import com.landarel.imaging.ImageLoader;
import com.bravelin.ObservableValue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

import org.acra.ACRA;

@org.acra.annotation.ReportsCrashes(formKey="",formUri="http://reports.example/bugs")
public class LandarelApplication extends Application {
	
	private LandaRel currentGame;
	private PowerManager.WakeLock wakeLock;
	private boolean keepScreenOn = false;
	private SharedPreferences prefs;
	private LocationTracker locationTracker;
	private LoginManager loginManager;
	private String userType = null;
	private long userId = -1;
	private String authToken = null;

	private boolean started = false;

	/**
	 * Holds the activity classes currently allowing sound; while it is empty, sound is off
	 * regardless of the preference.
	 */
	private HashSet soundActivities = new HashSet();
	/**
	 * Stays null until the value is set or read from preferences, so the first read falls back to
	 * the stored value.
	 */
	private Boolean soundEnabled = null;
	private Boolean screenState = null;
	/**
	 * Holds players that were started and have not yet finished or been stopped;
	 * SoundCompletionListener removes each one when it ends.
	 */
	ArrayList activePlayers = new ArrayList();
	
	public final PopupQueue popupQueue = new PopupQueue();
	public final ObservableValue nicknameState = new ObservableValue();
	public final ObservableValue rankState = new ObservableValue();
	public final ObservableValue locationState = new ObservableValue();
	public final ObservableValue routeState = new ObservableValue();
	public final ObservableValue playerState = new ObservableValue();
	public final ObservableValue gameState = new ObservableValue();
	public final ObservableValue scoreState = new ObservableValue();
	public final ObservableValue timerState = new ObservableValue();
	public final ObservableValue levelState = new ObservableValue();
	public final ObservableValue coinState = new ObservableValue();
	public final ObservableValue badgeState = new ObservableValue();
	public final ObservableValue progressState = new ObservableValue();
	public final ObservableValue rewardState = new ObservableValue();
	public final ObservableValue polygonState = new ObservableValue();
	public final ObservableValue powerUpState = new ObservableValue();
	public final ObservableValue powerUpExpiryState = new ObservableValue();
	public final MapItemList ownMarkers = new MapItemList();
	public final AnimatedMapItem ownMarker = new AnimatedMapItem(0L);
	public final MapItemList stars = new MapItemList();
	public final MapItemList scorePoints = new MapItemList();
	public final ThumbnailMapItemList waypoints = new ThumbnailMapItemList();
	public final MapItemList routeCircles = new MapItemList();
	public final ObservableValue placeState = new ObservableValue();
	
	public ImageLoader imageLoader = null;
	
	@Override
	public void onCreate() {
		// Crash reporting is initialised first so that failures later in startup can be reported.
		ACRA.init(this);
		super.onCreate();
		// The own-position marker joins its list at coordinates 0,0.
		ownMarkers.addItem(ownMarker, 0.0, 0.0);
		
		// enable StrictMode thread policy logging through reflection
		try {
		    // The classes are looked up by name, and any lookup or call failure is swallowed
		    // below.
		    Class strictMode = Class.forName("android.os.StrictMode", true, Thread.currentThread().getContextClassLoader());
		    Class threadPolicies = Class.forName("android.os.StrictMode$ThreadPolicy", true, Thread.currentThread().getContextClassLoader());
		    Class<?> tpBuilder = Class.forName("android.os.StrictMode$ThreadPolicy$Builder", true, Thread.currentThread().getContextClassLoader());
	
		    Method method = strictMode.getMethod("setThreadPolicy", threadPolicies);
		    Method setThread = tpBuilder.getMethod("detectAll");
		    Method metPenalty = tpBuilder.getMethod("penaltyLog");
		    // builder.detectAll().penaltyLog().build()
		    Object newPolicy = tpBuilder.getMethod("build").invoke(metPenalty.invoke(setThread.invoke(tpBuilder.getConstructor().newInstance())));
		
		    // setThreadPolicy is static, so the receiver passed here is ignored.
		    method.invoke(strictMode, newPolicy);
		}           
		catch (Exception ex) {
			// StrictMode is not available
		}
		
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        analytics.enableAutoActivityReports(this);
        Tracker tracker = analytics.newTracker("UA-XXXXXXXX-X");
        // Analytics sessions end after 300 seconds of inactivity.
        tracker.setSessionTimeout(300L);
        tracker.enableAutoActivityTracking(true);
        
	}

	public ImageLoader getImageLoader(Activity activity) {
		// One loader is created lazily and shared, and each call rebinds it to the calling
		// activity.
		if (imageLoader == null)
			imageLoader = new ImageLoader();
		imageLoader.setActivity(activity);
		return imageLoader;
	}

	public PowerManager.WakeLock getWakeLock() {
		return wakeLock;
	}

	/**
	 * Replaces the lock with a full or partial one to match the current setting. The new lock is
	 * acquired only when the old one was held, and it is acquired before the old one is released,
	 * so there is no moment without a held lock.
	 */
	public void updateWakeLock() {
		synchronized(this) {
			PowerManager.WakeLock oldLock = wakeLock;
			// Either the runtime flag or the saved keepScreenOn preference asks for a full lock.
			// This reads prefs, so initForActivity must have run first.
			if (keepScreenOn || getPreferences().getBoolean("keepScreenOn", false)) {
				PowerManager.WakeLock newLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
						PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, 
						"FULL WAKE LOCK");
				wakeLock = newLock;
			} else {
				PowerManager.WakeLock newLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
						PowerManager.PARTIAL_WAKE_LOCK, 
						"PARTIAL WAKE LOCK");
				wakeLock = newLock;
			}
			if (oldLock != null && oldLock.isHeld()) {
				wakeLock.acquire();
				oldLock.release();
			}
		}
	}

	/**
	 * Keep the screen bright and active, not auto-locking on timeout
	 */
	public void setKeepScreenOn(boolean on) {
		keepScreenOn = on;
		updateWakeLock();
	}

	public boolean isStarted() {
		return started;
	}

	public void markStarted() {
		started = true;
	}

	/**
	 * Loads this activity's private preferences, connects a new location tracker on the
	 * application context, and then refreshes the wake lock using those preferences.
	 */
	public void initForActivity(Activity activity) {
		prefs = activity.getPreferences(Context.MODE_PRIVATE);
	    locationTracker = new LocationTracker(activity.getApplicationContext());
	    locationTracker.connect();
	    updateWakeLock();
	}

	public LocationTracker getLocationTracker() {
		return locationTracker;
	}

	public void setCurrentGame(LandaRel currentGame) {
		this.currentGame = currentGame;
	}

	public LandaRel getCurrentGame() {
		return currentGame;
	}

	public void setLoginManager(LoginManager loginManager) {
		this.loginManager = loginManager;
	}

	public LoginManager getLoginManager() {
		return loginManager;
	}

	/**
	 * Caches the login in memory, commits it to preferences, and then asks the login manager to
	 * sign out the other user types. Both prefs and the login manager must be set beforehand.
	 */
	public void saveLogin(String usertype, long userId, String token) {
		this.userType = usertype;
		this.userId = userId;
		this.authToken = token;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("login_userType", usertype);
		editor.putLong("login_userId", userId);
		editor.putString("login_token", token);
		editor.commit();
		
		getLoginManager().logoutOthers(usertype);
	}

	public String getAuthToken() {
		return authToken;
	}

	public String getUserType() {
		return userType;
	}

	public long getLoginUserId() {
		return userId;
	}

	public SharedPreferences getPreferences() {
		return prefs;
	}
	
	public void setSoundEnabled(boolean enabled) {
		// Skipped when the cached value already matches; a null cache always proceeds and persists
		// the value.
		if (soundEnabled == null || soundEnabled != enabled) {
			soundEnabled = enabled;
			SharedPreferences.Editor editor = prefs.edit();
			editor.putBoolean("sound", enabled);
			editor.commit();
			if (enabled) {
				// Plays a click as feedback, which only sounds if some activity is registered.
				playSound(R.raw.mouseclick_amb);
            } else {
    			stopAllSounds();
            }
		}
	}
	
	public boolean isSoundEnabled() {
		// With no registered activity, sound stays disabled even when the preference is on.
		if (soundActivities.size() == 0)
			return false;

		if (soundEnabled == null) {
        	// Defaults to enabled when nothing is stored.
        	soundEnabled = prefs.getBoolean("sound", true);
        }

		return soundEnabled;
	}

	/**
	 * Registers an activity class; sound is only played while at least one is registered
	 */
	public void addSoundActivity(Class activityClass) {
		soundActivities.add(activityClass);
	}

	/**
	 * Unregisters an activity class; stops all sounds once none is registered
	 */
	public void removeSoundActivity(Class activityClass) {
		soundActivities.remove(activityClass);
		if (soundActivities.size() == 0) {
			stopAllSounds();
		}
	}

	public void playSound(int resource) {
		if (isSoundEnabled()) {
			MediaPlayer player = MediaPlayer.create(
	        		getApplicationContext(), 
	        		resource);
	        startPlayer(player);
		}
	}

	private void startPlayer(MediaPlayer player) {
		// On completion the player is released and removed from the active list.
		player.setOnCompletionListener(new SoundCompletionListener(this));
		activePlayers.add(player);
		player.start();
	}

	/**
	 * Stops and releases every live player, then empties the list so that no player is released
	 * twice.
	 */
	private void stopAllSounds() {
		for (Object player : activePlayers) {
			((MediaPlayer)player).stop();
			((MediaPlayer)player).release();
		}
		activePlayers.clear();
	}
	
}
