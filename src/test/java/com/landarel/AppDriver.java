package com.landarel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.landarel.network.NetworkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/**
 * Runs the app as a user does, under Robolectric: the stand-in server on port 12345, a device with
 * GPS on and mock locations off that gets a GPS fix each second while GPS is on, the launcher intent, taps on the
 * views that show a label, the main thread's clock moved in real steps, and screenshots.
 */
public class AppDriver {

  public final StubServer server;
  public final Application app = RuntimeEnvironment.getApplication();
  public final List<String> screens = new ArrayList<String>();
  public ActivityController<? extends Activity> controller;
  public double latitude, longitude;
  private long lastFix;

  public AppDriver(double latitude, double longitude) throws Exception {
    this.latitude = latitude;
    this.longitude = longitude;
    NetworkManager.instance = null;
    server = new StubServer(12345, System.getProperty("javax.net.ssl.trustStore"),
        System.getProperty("javax.net.ssl.trustStorePassword"));
    server.start();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    Settings.Secure.putString(app.getContentResolver(), "mock_location", "0");
    setGps(true);
    // the device plays every sound and video, each half a second long
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
  }

  public void setGps(boolean on) {
    shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE))
        .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, on ? "gps" : "");
  }

  public Activity activity() {
    return controller.get();
  }

  /** Starts SplashActivity from the launcher intent. */
  public AppDriver launch(Intent intent) {
    if (intent == null) {
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
    }
    controller = Robolectric.buildActivity(SplashActivity.class, intent).create();
    // one that finishes in onCreate goes straight to onDestroy, as on a device
    if (controller.get().isFinishing()) {
      controller.destroy();
    } else {
      controller.start().postCreate(null).resume().visible();
    }
    screens.add("SplashActivity");
    return this;
  }

  /** One real step of the clock: GPS fix, background threads, main looper, started activities. */
  public void step(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    LocationManager locationManager = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
    if (SystemClock.uptimeMillis() - lastFix >= 1000 && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
      lastFix = SystemClock.uptimeMillis();
      Location fix = new Location(LocationManager.GPS_PROVIDER);
      fix.setLatitude(latitude);
      fix.setLongitude(longitude);
      fix.setAccuracy(8f);
      fix.setTime(System.currentTimeMillis());
      fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
      shadowOf(locationManager).simulateLocation(fix);
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    Intent next = shadowOf(app).getNextStartedActivity();
    if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(LandaRel.class.getName())) {
      ActivityController<? extends Activity> previous = controller;
      boolean running = !previous.get().isDestroyed();
      if (running) {
        previous.pause();
      }
      controller = Robolectric.buildActivity(LandaRel.class, next).setup();
      if (running) {
        previous.stop();
      }
      if (running && previous.get().isFinishing()) {
        previous.destroy();
      }
      screens.add("LandaRel");
    }
  }

  /** Moves the clock in 100 ms steps until the condition holds; false after the given time. */
  public boolean runUntil(BooleanSupplier condition, long maxMillis) {
    for (long waited = 0; waited < maxMillis; waited += 100) {
      if (condition.getAsBoolean()) {
        return true;
      }
      step(100);
    }
    return condition.getAsBoolean();
  }

  /**
   * Runs the main thread's tasks one at a time, its clock moved to each, with no sleep, up to the
   * given time; true once the condition holds between two. It sees a state that the next task ends.
   */
  public boolean seenBetweenTasks(BooleanSupplier condition, long maxMillis) {
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    long end = SystemClock.uptimeMillis() + maxMillis;
    while (!condition.getAsBoolean()) {
      if (SystemClock.uptimeMillis() >= end) {
        return false;
      }
      if (looper.getNextScheduledTaskTime().isZero()) {
        looper.idleFor(Duration.ofMillis(1));
      } else {
        looper.runOneTask();
      }
    }
    return true;
  }

  public void run(long millis) {
    runUntil(() -> false, millis);
  }

  /** The shown view whose text is the label, or null. */
  public TextView find(String label) {
    return find(activity().getWindow().getDecorView(), label);
  }

  private static TextView find(View view, String label) {
    if (view instanceof TextView && view.isShown() && label.equalsIgnoreCase(((TextView) view).getText().toString())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
        TextView found = find(((ViewGroup) view).getChildAt(i), label);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /**
   * Waits up to the given time for a shown view with the label that a user sees (no part of it
   * faded out, as a popup is until its images have loaded) and clicks it.
   */
  public boolean tap(String label, long maxMillis) {
    if (!runUntil(() -> find(label) != null && !faded(find(label)), maxMillis)) {
      return false;
    }
    click(find(label));
    step(100);
    return true;
  }

  private static boolean faded(View view) {
    return view.getAlpha() == 0f || view.getParent() instanceof View && faded((View) view.getParent());
  }

  /** Clicks a view as a finger does: the nearest view that takes clicks, from the view up, gets it. */
  public static void click(View view) {
    while (!view.isClickable() && view.getParent() instanceof View) {
      view = (View) view.getParent();
    }
    view.performClick();
  }

  public File screenshot(String name) throws Exception {
    View root = activity().getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    // view animations are drawn as at the main thread's clock
    ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
    root.draw(new Canvas(bitmap));
    File file = new File("target/screenshots", name + ".png");
    file.getParentFile().mkdirs();
    FileOutputStream out = new FileOutputStream(file);
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    return file;
  }

  public void close() {
    // ends the screen's timers, which would run on into the next test
    if (controller != null && !controller.get().isDestroyed()) {
      controller.destroy();
    }
    if (NetworkManager.getInstance() != null) {
      NetworkManager.getInstance().disconnect();
    }
    server.stop();
  }
}
