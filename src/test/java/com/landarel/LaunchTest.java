/*
 * A cold start at a fixed position is driven through the splash screen's disclaimer and just-play
 * choice until the game screen is in front. The test then checks what the splash left behind: a
 * location fix, an authenticated login, a player state and the saved just-play login. It also
 * checks that the expected views exist on both screens.
 */
package com.landarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

  private AppDriver driver;

  /**
   * close is called on driver unconditionally, so each test has to assign it first.
   */
  @After
  public void tearDown() {
    driver.close();
  }

  /**
   * For each id, findViewById must find a view; the failure message is the resource entry name, so
   * a missing view is reported as "loader2" rather than as a number.
   */
  private static void assertViews(Activity activity, int... ids) {
    for (int id : ids) {
      assertNotNull(activity.getResources().getResourceEntryName(id), activity.findViewById(id));
    }
  }

  @Test
  public void launcherReachesTheGameScreenThroughTheServerWithJustPlay() throws Exception {
    driver = new AppDriver(52.3731, 4.8922);
    // a device of today has no mock location setting: its fixes are taken
    Settings.Secure.putString(driver.app.getContentResolver(), "mock_location", null);
    // null launches with no link, as a start from the launcher does.
    driver.launch(null);
    SplashActivity splash = (SplashActivity) driver.activity();
    assertViews(splash, R.id.image_version, R.id.indicator1, R.id.indicator1Stars, R.id.indicator2,
        R.id.indicator3, R.id.sound_button, R.id.splash_container, R.id.loader1, R.id.loader2, R.id.loader3,
        R.id.dialogContent, R.id.customDialog, R.id.title, R.id.message2, R.id.button1, R.id.button2, R.id.button3,
        R.id.dialogBigicon, R.id.dialogButtonsicon, R.id.dialogIconDownLeft, R.id.dialogIconRight, R.id.dialogIconUpLeft);

    // The disclaimer has to be accepted before the login choices can be tapped.
    assertTrue(driver.tap(splash.getString(R.string.popup_disclaimer_yes), 5000));
    assertTrue(driver.tap(splash.getString(R.string.just_play), 5000));
    // 30000 ms leaves room for the server round trip and the splash's minimum display time.
    assertTrue(driver.runUntil(() -> driver.activity() instanceof LandaRel, 30000));

    // The splash reference is kept from before, so its state can still be read after the game
    // screen replaced it.
    assertNotNull(splash.locationTracker.getBestLocation());
    assertTrue(splash.loginManager.isAuthenticated());
    assertNotNull(splash.app.playerState.getValue());
    assertEquals("JUST_PLAY", splash.app.getPreferences().getString("login_userType", null));
    assertTrue(splash.app.getPreferences().getLong("login_userId", -1) > 0);
    assertTrue(splash.isFinishing());
    assertViews(driver.activity(), R.id.badgeCompass, R.id.badgeIconLeft, R.id.badgeIconLeftTop,
        R.id.badgeIconRightBottom, R.id.badgeIconRightTop, R.id.badgeLevelLabel, R.id.badgePulse, R.id.buttonBack,
        R.id.eventStatusText, R.id.fullContainer, R.id.gpsStatusText, R.id.homeMenu, R.id.iconBottom, R.id.iconLower,
        R.id.iconMiddle, R.id.iconTop, R.id.infoLinear, R.id.infoPanel, R.id.infoPanelClose, R.id.infoPanelFade,
        R.id.infoPanelIconLeft, R.id.infoPanelIconRight, R.id.infoPanelTitle, R.id.itemGrid, R.id.mainLayout,
        R.id.recenterButton, R.id.statLeft, R.id.statMiddle, R.id.statRight, R.id.statusCoinText, R.id.statusOverlay,
        R.id.statusOverlayHint, R.id.statusOverlayStatus, R.id.map, R.id.dialogContent);
  }
}
