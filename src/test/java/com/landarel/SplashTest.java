/*
 * Robolectric tests, with native graphics, of the splash screen: its version label, scaling, timed
 * images and loaders, the sound button, the popups it shows at start, and the hand-off to the game
 * screen. Each test builds an AppDriver into the shared field, and tearDown closes it. The static
 * helpers exits and showsImage are also called from other test classes. Timing checks run the
 * driver's clock in steps and sample the views on each step.
 */
package com.landarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import org.acra.ACRA;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

  /**
   * Set by each test before anything else; tearDown dereferences it.
   */
  AppDriver driver;

  @After
  public void tearDown() {
    driver.close();
  }

  /** Whether the action ends the process; the exit is stopped so that the test goes on. */
  public static boolean exits(Runnable action) {
    // Swaps in a security manager that allows everything but exit, and puts the previous one back
    // afterwards.
    SecurityManager previous = System.getSecurityManager();
    boolean[] exited = {false};
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {
      }

      @Override
      public void checkExit(int status) {
        exited[0] = true;
        // Throwing unwinds the System.exit call, which is caught below. Any other exception from
        // the action still propagates after the restore.
        throw new SecurityException("exit " + status);
      }
    });
    try {
      action.run();
    } catch (SecurityException e) {
      // the exit, stopped
    } finally {
      // In finally, so a failing action cannot leave the exit-blocking manager in place for later
      // tests.
      System.setSecurityManager(previous);
    }
    return exited[0];
  }

  /** Whether the image view shows the given drawable (compared pixel by pixel). */
  public static boolean showsImage(ImageView view, int resId) {
    // A null drawable or any other kind, such as an animation, counts as not shown.
    if (!(view.getDrawable() instanceof BitmapDrawable)) {
      return false;
    }
    Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
    // sameAs needs equal size, config and pixels. Decoding through the view's own resources gives
    // the comparison bitmap the same resources as the view's.
    return shown.sameAs(BitmapFactory.decodeResource(view.getResources(), resId));
  }

  static boolean visible(SplashActivity splash, int id) {
    return splash.findViewById(id).getVisibility() == View.VISIBLE;
  }

  static boolean animating(SplashActivity splash, int id) {
    View loader = splash.findViewById(id);
    // The visibility check runs first; for a visible loader whose background is not an
    // AnimationDrawable, the cast throws.
    return loader.getVisibility() == View.VISIBLE && ((AnimationDrawable) loader.getBackground()).isRunning();
  }

  @Test
  public void applicationStartAndSplashShowVersionScaleLoadersAndTimedImages() throws Exception {
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    SplashActivity splash = (SplashActivity) driver.activity();

    assertEquals("http://reports.example/bugs", ACRA.getConfig().formUri());
    // The policies are compared through toString, so any policy whose description differs from LAX
    // passes.
    assertFalse(StrictMode.getThreadPolicy().toString().equals(StrictMode.ThreadPolicy.LAX.toString()));
    assertEquals("v1.0-PRODUCTION", ((android.widget.TextView) splash.findViewById(R.id.image_version)).getText());
    DisplayMetrics metrics = splash.getResources().getDisplayMetrics();
    // The smaller of width over 320 dp and height over 480 dp: at 1080 by 1920 px and density 3,
    // that is min(1.125, 1.333) = 1.125.
    float scale = Math.min(metrics.widthPixels / metrics.density / 320f, metrics.heightPixels / metrics.density / 480f);
    assertEquals(scale, splash.findViewById(R.id.splash_container).getScaleX(), 0.01f);
    assertEquals(scale, splash.findViewById(R.id.splash_container).getScaleY(), 0.01f);

    // the images fade in one after another, each on the splash's first half-second check after its
    // time; the splash counts on the wall clock and checks on the main thread's, which moves at least
    // 100 ms a step, so that check comes within 5 steps; the loaders turn while nothing is ready
    long[] shownAt = new long[3];
    // due holds the step at which an image's time passed, and late holds the steps between that
    // and the step it was seen.
    int[] due = new int[3], late = new int[3], steps = {0};
    int[] images = {R.id.image1Bottom, R.id.image2Bottom, R.id.image3Top};
    driver.runUntil(() -> {
      long time = System.currentTimeMillis() - splash.startTime;
      steps[0]++;
      for (int i = 0; i < 3; i++) {
        // Image i is due at 1500 ms × (i + 1), so at 1500, 3000 and 4500 ms.
        if (due[i] == 0 && time >= 1500 * (i + 1)) {
          due[i] = steps[0];
        }
        if (shownAt[i] == 0 && visible(splash, images[i])) {
          shownAt[i] = time;
          late[i] = steps[0] - due[i];
        }
      }
      // Stops once the third image shows, or fails the wait after 8000 ms.
      return shownAt[2] != 0;
    }, 8000);
    driver.screenshot("splash-images");
    for (int i = 0; i < 3; i++) {
      // If image 2 came due on step 40 and showed on step 43, late is 3 and passes.
      assertTrue("image " + i + " at " + shownAt[i] + ", " + late[i] + " steps late", shownAt[i] >= 1500 * (i + 1) && late[i] <= 5);
      // (Robolectric ends a view animation on its first frame, so the fade shows as its length)
      assertEquals(1000L, splash.findViewById(images[i]).animate().getDuration());
    }
    // 1200 ms outlasts the 1000 ms fade, so the last image has reached full alpha.
    driver.run(1200);
    assertEquals(1f, splash.findViewById(R.id.image3Top).getAlpha(), 0.01f);
    assertTrue(showsImage((ImageView) splash.findViewById(R.id.image1Bottom), R.drawable.etoilebig));
    assertTrue(animating(splash, R.id.loader2));
    assertTrue(animating(splash, R.id.loader3));
  }

  @Test
  public void soundButtonFlipsThePreferenceAndIconAndSoundPlaysOnlyWhileRegistered() throws Exception {
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    SplashActivity splash = (SplashActivity) driver.activity();
    LandarelApplication app = splash.app;
    ImageView button = (ImageView) splash.findViewById(R.id.sound_button);
    // At launch one player is already registered.
    assertEquals(1, app.activePlayers.size());
    // The waits let the click's work and the icon change run on the main looper.
    driver.run(300);
    assertTrue(showsImage(button, R.drawable.landarel_button_sound_on));

    button.performClick();
    driver.run(300);
    assertFalse(app.getPreferences().getBoolean("sound", true));
    assertTrue(showsImage(button, R.drawable.landarel_button_sound_off));
    // Turning sound off also drops the player that was playing.
    assertTrue(app.activePlayers.isEmpty());

    button.performClick();
    driver.run(300);
    assertTrue(app.getPreferences().getBoolean("sound", false));
    assertTrue(showsImage(button, R.drawable.landarel_button_sound_on));
    // Turning it back on plays a sound; 800 ms later that player has finished and been removed.
    assertEquals(1, app.activePlayers.size());
    driver.run(800);
    assertTrue(app.activePlayers.isEmpty());

    // While the activity is paused, playSound registers nothing; after resume it does again.
    driver.controller.pause();
    app.playSound(R.raw.pop);
    assertTrue(app.activePlayers.isEmpty());
    driver.controller.resume();
    app.playSound(R.raw.pop);
    assertEquals(1, app.activePlayers.size());
  }

  static void restart(AppDriver driver) {
    // Takes the old activity through its whole end before a new launch; the stored preferences
    // carry over, as the next start shows.
    driver.controller.pause().stop().destroy();
    driver.launch(null);
  }

  @Test
  public void disclaimerOnFirstStartStoresYesLeavesOnNoAndIsNotShownOnceAccepted() throws Exception {
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    SplashActivity splash = (SplashActivity) driver.activity();
    assertTrue(driver.runUntil(() -> driver.find(splash.getString(R.string.popup_disclaimer_title)) != null, 2000));
    assertNotNull(driver.find(splash.getString(R.string.popup_disclaimer_text)));
    // Declining ends the process and stores nothing.
    assertTrue(exits(() -> driver.find(splash.getString(R.string.popup_default_no)).performClick()));
    assertFalse(splash.app.getPreferences().getBoolean("disclaimer", false));

    assertTrue(driver.tap(splash.getString(R.string.popup_disclaimer_yes), 1000));
    assertTrue(splash.app.getPreferences().getBoolean("disclaimer", false));
    assertTrue(driver.runUntil(() -> driver.find(splash.getString(R.string.just_play)) != null, 2000));

    restart(driver);
    SplashActivity second = (SplashActivity) driver.activity();
    // A second start with the disclaimer accepted goes straight to the login choice and queues no
    // popup.
    assertTrue(driver.runUntil(() -> driver.find(second.getString(R.string.just_play)) != null, 3000));
    assertNull(driver.find(second.getString(R.string.popup_disclaimer_title)));
    assertEquals(0, second.app.popupQueue.count());
  }

  @Test
  public void locationSettingsPopupWhileGpsIsOffAndDeveloperPopupWhileMockLocationsAreOn() throws Exception {
    driver = new AppDriver(52.3731, 4.8922);
    // GPS is off before launch, so the first check already sees it.
    driver.setGps(false);
    driver.launch(null);
    SplashActivity splash = (SplashActivity) driver.activity();
    driver.run(300);
    assertNotNull(driver.find(splash.getString(R.string.LOCATION_SETTINGS_ALERT_TITLE)));
    assertNotNull(driver.find(splash.getString(R.string.LOCATION_SETTINGS_ALERT_TEXT)));
    driver.screenshot("gps-off");
    driver.find(splash.getString(R.string.LOCATION_SETTINGS_ALERT_SETTINGS)).performClick();
    // The settings button starts the system's location settings screen.
    assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
        org.robolectric.Shadows.shadowOf(driver.app).getNextStartedActivity().getAction());
    // A pause and resume makes the splash check GPS again.
    driver.controller.pause();
    driver.controller.resume();
    driver.run(500);
    // still off: asked again, after the disclaimer and the login choice that wait already
    assertNotNull(driver.find(splash.getString(R.string.popup_disclaimer_title)));
    assertEquals(2, splash.app.popupQueue.count());
    // With GPS back on, the next resume leaves one popup fewer queued.
    driver.setGps(true);
    driver.controller.pause();
    driver.controller.resume();
    driver.run(500);
    assertEquals(1, splash.app.popupQueue.count());
    assertTrue(driver.tap(splash.getString(R.string.popup_disclaimer_yes), 1000));
    assertNotNull(driver.find(splash.getString(R.string.just_play)));
    assertEquals(0, splash.app.popupQueue.count());

    // A secure setting of 1 for mock_location counts as mock locations on; the check follows the
    // next resume.
    android.provider.Settings.Secure.putString(driver.app.getContentResolver(), "mock_location", "1");
    driver.controller.pause();
    driver.controller.resume();
    assertTrue(driver.tap(splash.getString(R.string.just_play), 1000));
    assertTrue(driver.runUntil(() -> driver.find(splash.getString(R.string.DEVELOPER_SETTINGS_TITLE)) != null, 1000));
    assertNotNull(driver.find(splash.getString(R.string.DEVELOPER_SETTINGS_TEXT)));
    driver.screenshot("mock-locations");
    // Both buttons of the developer popup end the process, and opening also starts the developer
    // settings.
    assertTrue(exits(() -> driver.find(splash.getString(R.string.DEVELOPER_SETTINGS_OPEN)).performClick()));
    assertEquals(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
        org.robolectric.Shadows.shadowOf(driver.app).getNextStartedActivity().getAction());
    assertTrue(exits(() -> driver.find(splash.getString(R.string.DEVELOPER_SETTINGS_EXIT)).performClick()));
  }

  @Test
  public void splashWaitsForFixLoginPlayerAndNoPopupShowingEachIndicatorThenOpensTheGameWithSound() throws Exception {
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    SplashActivity splash = (SplashActivity) driver.activity();
    // Switched off after launch, so no fix arrives and the first loader keeps turning.
    driver.setGps(false);
    driver.run(3000);
    assertNull(splash.locationTracker.getBestLocation());
    assertFalse(visible(splash, R.id.indicator1));
    assertTrue(animating(splash, R.id.loader1));
    assertTrue(driver.tap(splash.getString(R.string.popup_disclaimer_yes), 1000));
    driver.setGps(true);
    // The first indicator shows once a fix arrives, within 4 s of GPS coming back.
    assertTrue(driver.runUntil(() -> visible(splash, R.id.indicator1), 4000));
    assertFalse(animating(splash, R.id.loader1));
    driver.run(3000);
    // the login choice is showing: no login, no server player, no game screen
    assertTrue(System.currentTimeMillis() - splash.startTime > 7000);
    assertFalse(splash.loginManager.isPending());
    assertTrue(animating(splash, R.id.loader2) && animating(splash, R.id.loader3));
    assertFalse(visible(splash, R.id.indicator2) || visible(splash, R.id.indicator3));
    // Only the splash has opened so far.
    assertEquals(1, driver.screens.size());
    driver.screenshot("splash-waits-for-login");

    assertTrue(driver.tap(splash.getString(R.string.just_play), 1000));
    boolean[] seen = new boolean[2];
    // Indicators 2 and 3 are sampled on every step before the switch, so showing even briefly
    // counts.
    assertTrue(driver.runUntil(() -> {
      if (!(driver.activity() instanceof LandaRel)) {
        seen[0] |= visible(splash, R.id.indicator2);
        seen[1] |= visible(splash, R.id.indicator3);
      }
      return driver.activity() instanceof LandaRel;
    }, 10000));
    assertTrue(seen[0] && seen[1]);
    // The splash finishes once the game opens, and sound stays on, so a played sound registers a
    // player.
    assertTrue(splash.isFinishing());
    assertTrue(splash.app.isSoundEnabled());
    splash.app.playSound(R.raw.pop);
    assertEquals(1, splash.app.activePlayers.size());
  }
}
