package com.landarel;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the stand-in server and the app from its launcher, a GPS fix at
 * -Dstart.at=lat,lng, taps on the popup buttons named in -Dstart.taps (labels split by '|', by
 * default the disclaimer's yes and the login choice's just play), until the game screen shows; the
 * help pager shown on the first start is swiped through page by page.
 * Screenshots of each screen reached go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

  @Test
  public void start() throws Exception {
    String[] at = System.getProperty("start.at", "52.3731,4.8922").split(",");
    AppDriver driver = new AppDriver(Double.parseDouble(at[0]), Double.parseDouble(at[1]));
    String taps = System.getProperty("start.taps",
        driver.app.getString(R.string.popup_disclaimer_yes) + "|" + driver.app.getString(R.string.just_play));
    try {
      driver.launch(null);
      driver.run(500);
      driver.screenshot("1-splash");
      int shot = 2;
      for (String label : taps.split("\\|")) {
        if (!driver.runUntil(() -> !swipeHelp(driver) && driver.find(label) != null, 20000) || !driver.tap(label, 2000)) {
          System.out.println("Waiting on " + driver.activity().getClass().getSimpleName() + ": no button '" + label + "' shows");
        }
        driver.screenshot((shot++) + "-after-" + label.replaceAll("\\W", ""));
      }
      if (!driver.runUntil(() -> driver.activity() instanceof LandaRel, 60000)) {
        SplashActivity splash = (SplashActivity) driver.activity();
        System.out.println("Waiting on the splash: location fix " + (splash.locationTracker.getBestLocation() != null)
            + ", login " + splash.loginManager.isAuthenticated()
            + ", server player " + (splash.app.playerState.getValue() != null)
            + ", popup showing " + splash.app.popupQueue.isBusy());
      }
      driver.run(3000);
      driver.runUntil(() -> !swipeHelp(driver), 10000);
      driver.run(1000);
      Activity last = driver.activity();
      driver.screenshot(shot + "-" + last.getClass().getSimpleName());
      System.out.println("Screens reached: " + String.join(" -> ", driver.screens));
    } finally {
      driver.close();
    }
  }

  /** Swipes the game screen's help pager on by a page, as a user does, after a screenshot of the page; false when none shows. */
  static boolean swipeHelp(AppDriver driver) {
    View pager = driver.activity().findViewById(13371337);
    if (!(pager instanceof ViewPager) || ((ViewPager) pager).getAdapter() == null) {
      return false;
    }
    int page = ((ViewPager) pager).getCurrentItem();
    try {
      driver.screenshot("help-page-" + (page + 1));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    ((ViewPager) pager).setCurrentItem(page + 1);
    driver.run(300);
    return true;
  }
}
