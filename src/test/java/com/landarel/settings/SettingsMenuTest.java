/*
 * Robolectric tests that drive the running game through its menu as a user would. startWithMenu
 * opens the game, dismisses the help and news popups and taps Menu; row() then taps a row by its
 * label in the list of the page in front. Each test walks a chain of pages and asserts the popup,
 * started Intent or app state each row produces, taking screenshots along the way. started() and
 * chooser() read the launched Intent from the shadowed application, and the shared PopupTest
 * helper holds the driver and is torn down after each test.
 */
package com.landarel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.landarel.AppDriver;
import com.landarel.LandaRel;
import com.landarel.LandarelApplication;
import com.landarel.R;
import com.landarel.dialog.PopupTest;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The menu's pages reached as a user does: the menu button, then the rows by their labels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsMenuTest {

  /**
   * Helper that holds the driver and the popup checks; its tearDown runs after every test.
   */
  PopupTest ui = new PopupTest();
  /**
   * Set by startWithMenu, so row, started and chooser can only be used after it has run.
   */
  LandaRel game;

  @After
  public void tearDown() {
    ui.tearDown();
  }

  /** Taps the row with the label on the page in front, scrolling its list as far as needed. */
  void row(int label) {
    row(game.getString(label));
  }

  void row(String text) {
    ViewGroup pages = (ViewGroup) game.findViewById(R.id.infoLinear);
    // The pages stack inside infoLinear and the one in front is the last child, so that child's
    // list is the one scrolled; the cast fails if that child is not a ListView.
    ListView list = (ListView) pages.getChildAt(pages.getChildCount() - 1);
    // Rows off screen are not found by text, so the list is moved one position at a time and given
    // 100 ms to lay out before the next search. The loop stops once the text appears or every
    // position has been tried, so a 12-row list is tried at most 12 times.
    for (int i = 0; ui.driver.find(text) == null && i < list.getCount(); i++) {
      list.setSelection(i);
      ui.driver.step(100);
    }
    // The label is the assertion message, so a failure names the row that could not be tapped.
    assertTrue(text, ui.driver.tap(text, 1000));
    // Gives the next page or popup half a second to open before the caller checks it.
    ui.driver.run(500);
  }

  /** Taps the row or button with the label and returns the screen it starts. */
  Intent started(int label) {
    AppDriver.click(ui.driver.find(game.getString(label)));
    // getNextStartedActivity removes the Intent it returns from the recorded queue, so each call
    // sees the next launch; it gives null when nothing was started.
    return shadowOf(ui.driver.app).getNextStartedActivity();
  }

  Intent chooser(int label) {
    Intent chooser = started(label);
    // Share rows launch a chooser; the target Intent travels inside it as EXTRA_INTENT, and the
    // assertions check that inner Intent.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  void startWithMenu() throws Exception {
    game = ui.startGame();
    ui.closeHelpAndNews(game);
    // Menu is a literal label, not a string resource.
    assertTrue(ui.driver.tap("Menu", 1000));
    ui.driver.run(500);
  }

  @Test
  public void homeRowsJoinATournamentShareShowTheInfoPagesAndAskBeforeQuitting() throws Exception {
    startWithMenu();
    // The label_account row on the menu home leads to the page that holds the tournament row,
    // whose input alert is cancelled before going back.
    row(R.string.label_account);
    row(R.string.menu_tournament_add);
    assertTrue(ui.shows(game.getString(R.string.INPUT_ALERT_TEXT)));
    ui.driver.screenshot("menu-tournament");
    assertTrue(ui.driver.tap(game.getString(R.string.LINK_ALERT_CANCEL), 1000));
    ui.back(game);

    row(R.string.menu_label_help);
    ui.driver.screenshot("menu-share");
    Intent mail = chooser(R.string.menu_share_email);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    // The data string is percent-encoded, so it is decoded before it is compared with the plain
    // subject and body strings.
    assertEquals("mailto:?subject=" + game.getString(R.string.share_mail_subject) + "&body=" + game.getString(R.string.share_mail_body),
        Uri.decode(mail.getDataString()));
    Intent sms = chooser(R.string.menu_share_sms);
    assertEquals("smsto:", sms.getDataString());
    assertEquals(game.getString(R.string.share_sms_body), sms.getStringExtra("sms_body"));
    Intent whatsapp = chooser(R.string.menu_share_whatsapp);
    // The third share row pins its Intent to one app package and carries its text as EXTRA_TEXT.
    assertEquals("com.whatsapp", whatsapp.getPackage());
    assertEquals(game.getString(R.string.share_whatsapp_body), whatsapp.getStringExtra(Intent.EXTRA_TEXT));
    ui.back(game);

    row(R.string.home_about);
    row(R.string.menu_info_disclaimer);
    assertTrue(ui.shows(game.getString(R.string.popup_disclaimer_text)));
    // Opened from the menu, the disclaimer has no accept button, only the cancel button tapped
    // next.
    assertNull(ui.driver.find(game.getString(R.string.popup_disclaimer_yes)));
    ui.driver.screenshot("menu-disclaimer");
    assertTrue(ui.driver.tap(game.getString(R.string.popup_default_cancel), 1000));
    assertTrue(ui.showsNothing());
    row(R.string.menu_info_privacyPolicy);
    // The link row first asks for confirmation; its OK button starts the viewing Intent, and no
    // popup may be left afterwards.
    assertEquals("http://www.company.example/10/Privacy_Policy", started(R.string.LINK_ALERT_OK).getDataString());
    assertTrue(ui.showsNothing());
    row(R.string.menu_info_website);
    assertEquals("http://www.company.example", started(R.string.LINK_ALERT_OK).getDataString());
    assertTrue(ui.showsNothing());
    row(R.string.menu_info_introduction);
    // the introduction a second time: the pager shows its pages again
    ViewPager pager = (ViewPager) game.findViewById(13371337);
    // The pager is filled asynchronously, so the check waits up to a second for its pages before
    // jumping to the last one.
    assertTrue(ui.driver.runUntil(() -> pager.getChildCount() > 0, 1000));
    ui.driver.screenshot("menu-introduction");
    // The last index (4 for five pages) reaches the end of the introduction, and a second of
    // running lets it finish.
    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
    ui.driver.run(1000);

    ui.back(game);
    // From the menu home, the home_nfc row asks for confirmation with the popup_fatal_title dialog
    // rather than quitting at once; the test ends with that dialog open.
    row(R.string.home_nfc);
    assertTrue(ui.shows(game.getString(R.string.popup_fatal_title)));
    ui.driver.screenshot("menu-quit");
  }

  @Test
  public void settingsRowsNameTheScreenSoundMapLocationAndAccount() throws Exception {
    startWithMenu();
    LandarelApplication app = game.getLandaRel();
    // The map is fetched before any row is tapped, so its camera and map type can be checked after
    // the toggles.
    GoogleMap map = ((SupportMapFragment) game.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    row(R.string.home_maps);
    row(R.string.menu_settings_changename);
    assertTrue(ui.shows(game.getString(R.string.popup_nickname_text)));
    assertTrue(ui.driver.tap(game.getString(R.string.popup_default_cancel), 1000));
    assertTrue(ui.showsNothing());

    // The tag of the application's wake lock shows which lock is in use; the keepScreenOn row
    // swaps the partial lock for a full one and holds it.
    assertEquals("PARTIAL WAKE LOCK", shadowOf(app.getWakeLock()).getTag());
    row(R.string.menu_settings_keepScreenOn);
    assertEquals("FULL WAKE LOCK", shadowOf(app.getWakeLock()).getTag());
    assertTrue(app.getWakeLock().isHeld());
    row(R.string.menu_settings_sound);
    assertFalse(app.isSoundEnabled());
    // The default of true passed here means a false result can only come from a value the toggle
    // stored.
    assertFalse(app.getPreferences().getBoolean("sound", true));
    row(R.string.menu_settings_birdsEyeView);
    // The camera moves by animation, so the tilt is polled for up to six seconds until it is
    // exactly 55.
    assertTrue(ui.driver.runUntil(() -> map.getCameraPosition().tilt == 55f, 6000));
    row(R.string.menu_settings_satelliteImages);
    // The map type is read straight from the map object's mapType field, with access checks turned
    // off.
    Field type = GoogleMap.class.getDeclaredField("mapType");
    type.setAccessible(true);
    assertEquals(GoogleMap.MAP_TYPE_SATELLITE, type.get(map));
    ui.driver.screenshot("menu-settings-toggled");

    row(R.string.menu_settings_advanced);
    // This row is found by literal text, not by a string resource.
    row("Location status");
    TextView status = (TextView) game.findViewById(R.id.gpsStatusText);
    // The status text must be shown and match the pattern, with a single digit before the s,
    // before two seconds pass.
    assertTrue(ui.driver.runUntil(() -> status.isShown() && status.getText().toString().matches("8.0m / \\ds"), 2000));
    ui.back(game);

    row(R.string.menu_settings_account);
    row(R.string.label_stats);
    assertTrue(ui.shows(game.getString(R.string.SHARE_ALERT_TEXT)));
    // The share alert's cancel button carries the EXIT_ALERT_CANCEL label.
    assertTrue(ui.driver.tap(game.getString(R.string.EXIT_ALERT_CANCEL), 1000));
    assertTrue(ui.showsNothing());
    row(R.string.rewards_short);
    // The rewards_short row opens the EXIT_ALERT_TEXT2 alert, which stays open for the last
    // screenshot.
    assertTrue(ui.shows(game.getString(R.string.EXIT_ALERT_TEXT2)));
    ui.driver.screenshot("menu-logout");
  }
}
