/*
 * Each test starts at the same position and takes one of the splash screen's login paths: an email
 * address prefilled from a device account, a login link, facebook, or a saved login the server
 * refuses. Success is read from three preferences: login_userType names the path, login_token
 * holds what is sent and later the server's key, and login_userId holds the player id. Two tests
 * restart through SplashTest.restart to check what the next start does with the saved values.
 */
package com.landarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

  AppDriver driver;

  @After
  public void tearDown() {
    driver.close();
  }

  /**
   * The cast only holds while the splash is in front; once LandaRel shows, it throws
   * ClassCastException.
   */
  SplashActivity splash() {
    return (SplashActivity) driver.activity();
  }

  boolean shows(int stringId) {
    return driver.find(driver.app.getString(stringId)) != null;
  }

  /**
   * Read through the splash's app, so this also needs the splash in front; the last test reads the
   * "SplashActivity" preferences directly for that reason.
   */
  SharedPreferences prefs() {
    return splash().app.getPreferences();
  }

  @Test
  public void emailLoginIsPrefilledCancelAsksAgainOkLogsInAndTheLoginIsRestoredOnTheNextStart() throws Exception {
    driver = new AppDriver(52.3731, 4.8922);
    // Only the com.google account holds an email address, and the prefilled field must show that
    // address rather than the chat account's name.
    shadowOf(AccountManager.get(driver.app)).addAccount(new Account("player@example.org", "com.google"));
    shadowOf(AccountManager.get(driver.app)).addAccount(new Account("Player One", "com.example.chat"));
    driver.launch(null);
    assertTrue(driver.tap(driver.app.getString(R.string.popup_disclaimer_yes), 2000));
    assertTrue(driver.tap(driver.app.getString(R.string.connect_to_email), 2000));
    assertTrue(driver.runUntil(() -> shows(R.string.popup_email_text), 1000));
    // The address field is the first child of the dialog's content layout.
    EditText input = (EditText) ((RelativeLayout) splash().findViewById(R.id.dialogContent)).getChildAt(0);
    assertEquals("player@example.org", input.getText().toString());
    driver.screenshot("email-dialog");

    // Cancel goes back to the choice and leaves no login type saved.
    assertTrue(driver.tap(driver.app.getString(R.string.popup_default_cancel), 1000));
    assertTrue(driver.runUntil(() -> shows(R.string.just_play), 1000));
    assertNull(prefs().getString("login_userType", null));

    assertTrue(driver.tap(driver.app.getString(R.string.connect_to_email), 1000));
    assertTrue(driver.tap(driver.app.getString(R.string.popup_email_ok), 1000));
    // Before the server answers, the token is the address itself; once the server accepts, the
    // token is replaced by the key it hands out, hence the inequality check further on.
    assertEquals("EMAIL", prefs().getString("login_userType", null));
    assertEquals("player@example.org", prefs().getString("login_token", null));
    // the server accepts it and hands out its player's id and key, which are saved
    assertTrue(driver.runUntil(() -> splash().loginManager.isAuthenticated(), 10000));
    long userId = prefs().getLong("login_userId", -1);
    String token = prefs().getString("login_token", null);
    assertTrue(userId > 0);
    assertNotEquals("player@example.org", token);

    // the next start restores it without asking, and keeps the splash up for its minimum time
    SplashTest.restart(driver);
    SplashActivity second = splash();
    // A one-element array lets the lambda set the flag, and |= keeps it true once the choice was
    // seen on the second splash, even after the game screen took over and ended the wait.
    boolean[] asked = {false};
    assertTrue(driver.runUntil(() -> (asked[0] |= driver.activity() == second && shows(R.string.just_play))
        || driver.activity() instanceof LandaRel, 15000));
    assertFalse(asked[0]);
    assertTrue(System.currentTimeMillis() - second.startTime >= 6000);
    assertEquals("EMAIL", second.app.getPreferences().getString("login_userType", null));
    assertEquals(userId, second.app.getPreferences().getLong("login_userId", -1));
    assertEquals(token, second.app.getPreferences().getString("login_token", null));
  }

  @Test
  public void aLaunchLinkLogsInWithItsTokenWithoutAsking() throws Exception {
    driver = new AppDriver(52.3731, 4.8922);
    // the link tapped in a mail app: the system finds the screen that takes it
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("landarel://login/email/k3y-42"));
    ResolveInfo found = driver.app.getPackageManager().resolveActivity(link, 0);
    assertEquals(SplashActivity.class.getName(), found.activityInfo.name);
    // setClassName makes the intent explicit, aimed at the activity that was resolved.
    driver.launch(link.setClassName(found.activityInfo.packageName, found.activityInfo.name));
    assertEquals("k3y-42", prefs().getString("login_token", null));
    assertTrue(driver.tap(driver.app.getString(R.string.popup_disclaimer_yes), 2000));
    assertTrue(driver.runUntil(() -> splash().loginManager.isAuthenticated(), 10000));
    assertFalse(shows(R.string.just_play));
    assertEquals("EMAIL", prefs().getString("login_userType", null));
    assertTrue(prefs().getLong("login_userId", -1) > 0);
  }

  @Test
  public void facebookLogsInThroughItsStandIn() throws Exception {
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    assertTrue(driver.tap(driver.app.getString(R.string.popup_disclaimer_yes), 2000));
    assertTrue(driver.tap(driver.app.getString(R.string.connect_to_fb), 2000));
    assertTrue(driver.runUntil(() -> splash().loginManager.isAuthenticated(), 10000));
    assertEquals("FACEBOOK", prefs().getString("login_userType", null));
    // The saved token is the access token of facebook's active session.
    assertEquals(com.facebook.Session.getActiveSession().getAccessToken(), prefs().getString("login_token", null));
    assertTrue(prefs().getLong("login_userId", -1) > 0);
    assertTrue(driver.runUntil(() -> driver.activity() instanceof LandaRel, 15000));
  }

  @Test
  public void aLoginTheServerRefusesShowsItsWordsAndTheChoiceAgain() throws Exception {
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    assertTrue(driver.tap(driver.app.getString(R.string.popup_disclaimer_yes), 2000));
    assertTrue(driver.tap(driver.app.getString(R.string.just_play), 2000));
    assertTrue(driver.runUntil(() -> splash().loginManager.isAuthenticated(), 10000));
    long userId = prefs().getLong("login_userId", -1);
    assertTrue(userId > 0);

    // the next start offers that player with a key that is not its own
    prefs().edit().putString("login_token", "not-the-key").commit();
    SplashTest.restart(driver);
    assertTrue(driver.runUntil(() -> driver.find("This player signs in with another key.") != null, 10000));
    assertNotNull(driver.find("Login"));
    assertFalse(splash().loginManager.isAuthenticated());
    driver.screenshot("login-refused");
    // Exit returns to the choice; just play then makes a new player, so the saved id differs from
    // the refused one.
    assertTrue(driver.tap(driver.app.getString(R.string.exit), 1000));
    assertTrue(driver.runUntil(() -> shows(R.string.just_play), 1000));
    assertTrue(driver.tap(driver.app.getString(R.string.just_play), 1000));
    assertTrue(driver.runUntil(() -> driver.activity() instanceof LandaRel, 15000));
    assertNotEquals(userId, driver.app.getSharedPreferences("SplashActivity", 0).getLong("login_userId", -1));
  }
}
