package com.landarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.landarel.dialog.PopupTest;
import com.landarel.game.CredentialsMessage;
import com.landarel.game.GridMessage;
import com.landarel.game.NameMessage;
import com.landarel.game.PlayerStateMessage;
import com.landarel.game.ZoneMessage;
import com.landarel.game.model.GameConfig;
import com.landarel.game.model.GameMode;
import com.landarel.game.model.PowerUp;
import com.landarel.game.model.Zone;
import com.landarel.geo.shape.Polygon;
import com.landarel.geo2.GeoPoint;
import com.landarel.network.NetworkManager;
import com.landarel.network.handlers.ExitHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game screen run from the launcher against the stand-in server, which pushes what each job needs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScreenTest {

  /**
   * Shared with PopupTest, so startGame, shows and tearDown act on the same driver. The first test
   * sets ui.driver itself instead of calling startGame.
   */
  final PopupTest ui = new PopupTest();

  @After
  public void tearDown() {
    ui.tearDown();
  }

  /**
   * The level goes into the duration field. The tests use TDM 7 and FI 1 for two of the player's
   * items.
   */
  static GameConfig item(GameMode mode, int level) {
    GameConfig item = new GameConfig();
    item.mode = mode;
    item.duration = level;
    return item;
  }

  /**
   * startsIn is stored as radius. zone(-1) is pushed once the event should be running.
   */
  static ZoneMessage zone(int startsIn) {
    ZoneMessage zone = new ZoneMessage();
    zone.label = "Harbour Rush";
    zone.radius = startsIn;
    zone.zoom = 600;
    zone.visible = true;
    // The four corners form a rectangle, so the Polygon's bounds are exactly its outer corners.
    zone.shape = new Polygon(new GeoPoint[] {new GeoPoint(52370100, 4889200), new GeoPoint(52370100, 4895200),
        new GeoPoint(52376100, 4895200), new GeoPoint(52376100, 4889200)});
    return zone;
  }

  /** The own marker drawn alone, or the darkening around the zone, at a point of the map. */
  static int pixel(LandaRel game, boolean marker, LatLng at) {
    // The projection turns the LatLng into a screen point, which must fall inside the 1000 by 1000
    // bitmap or getPixel throws.
    Point p = game.map.getProjection().toScreenLocation(at);
    Bitmap map = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
    // Only one layer is drawn, so the sample is not mixed with the other. regionPolygon is null
    // once a zone ends, so false works only while a zone shows.
    if (marker) {
      game.app.ownMarker.getMarker().draw(new Canvas(map), game.map.getProjection());
    } else {
      game.regionPolygon.draw(new Canvas(map), game.map.getProjection());
    }
    // A fresh ARGB_8888 bitmap is fully transparent, so alpha 0 means nothing was drawn at that
    // point.
    return map.getPixel(p.x, p.y);
  }

  static LatLng own(LandaRel game) {
    return game.app.ownMarker.getMarker().getPosition();
  }

  static Bitmap bitmap(ImageView view) {
    // Returns null both when no drawable is set and when the drawable is not a BitmapDrawable.
    return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
  }

  @Test
  public void theServersExitBeforeAnyGameScreenAsksOnTheSplash() throws Exception {
    ui.driver = new AppDriver(52.3731, 4.8922).launch(null);
    AppDriver driver = ui.driver;
    assertTrue(driver.tap(driver.app.getString(R.string.popup_disclaimer_yes), 2000));
    assertTrue(driver.tap(driver.app.getString(R.string.just_play), 2000));
    // connected, within the splash's first six seconds
    assertTrue(driver.runUntil(() -> NetworkManager.getInstance() != null && NetworkManager.getInstance().isConnected(), 3000));
    LandarelApplication app = (LandarelApplication) driver.app;
    assertNull(app.getCurrentGame());
    NameMessage exit = new NameMessage();
    exit.text = "The game is closed for maintenance.";
    // The handler is called directly on the test thread instead of being pushed through the
    // server.
    new ExitHandler(app).handle(exit);
    assertTrue(ui.shows(exit.text));
    assertTrue(driver.activity() instanceof SplashActivity);
    assertTrue(driver.runUntil(() -> !NetworkManager.getInstance().isConnected(), 3000));
  }

  /**
   * Sends a press, then a release, then half a second of clock so the key's effects can run.
   */
  void key(LandaRel game, int code) {
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    ui.driver.run(500);
  }

  /**
   * Walks the view tree depth first and adds the HTML last loaded into each WebView, so the page
   * texts can be searched as one string.
   */
  static void pages(View view, Set<String> html) {
    if (view instanceof WebView) {
      html.add(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        pages(((ViewGroup) view).getChildAt(i), html);
      }
    }
  }

  String text(TextView view) {
    return view.getText().toString();
  }

  /** The own marker's alpha values over a second and a half. */
  Set<Integer> blink(LandaRel game) {
    // Six samples 250 ms apart cover 1.5 s. The set drops repeats, so size 1 means a steady marker
    // and size 2 a marker alternating between two alphas.
    Set<Integer> alphas = new HashSet<Integer>();
    for (int i = 0; i < 6; i++) {
      alphas.add(Color.alpha(pixel(game, true, own(game))));
      ui.driver.run(250);
    }
    return alphas;
  }

  @Test
  public void helpOnFirstStartThenPlayerStatsPowerUpKeysAndGpsStatus() throws Exception {
    LandaRel game = ui.startGame();
    AppDriver driver = ui.driver;
    // The help pager is found by this fixed id. After help closes it is gone from the tree.
    ViewPager pager = (ViewPager) game.findViewById(13371337);
    Set<String> html = new HashSet<String>();
    // Visits pages 0 to 4 only, taking a screenshot of each, although the adapter counts six.
    for (int i = 0; i < 5; i++) {
      pager.setCurrentItem(i);
      driver.run(300);
      pages(pager, html);
      driver.screenshot("help-" + (i + 1));
    }
    String all = String.join("", html);
    for (String text : new String[] {"Welcome", "You and other players", "Bots", "Spots", "Targets", "Items", "Ready?"}) {
      assertTrue(text, all.contains(text));
    }
    for (String art : new String[] {"screenshot_with_arrows", "friendly_player", "anonym_bot", "green_spot", "friendly_target", "ic_gm", "ic_tdm", "ic_fi"}) {
      // Images are referenced through android_res URLs inside the HTML, so only the markup is
      // checked, not the pictures.
      assertTrue(art, all.contains("file:///android_res/drawable/" + art + ".png"));
    }
    assertEquals(6, pager.getAdapter().getCount());
    // Closing help must also store helpText as true, which the later launch relies on to skip
    // help.
    ui.closeHelpAndNews(game);
    assertNull(game.findViewById(13371337));
    assertTrue(game.app.getPreferences().getBoolean("helpText", false));

    // the stand-in server's player: 3 stars, 3 lives, 3000 gold, level 2, half way to level 3
    assertEquals("3", text(game.timeText));
    assertEquals("3", text(game.scoreText));
    assertEquals("3000", text(game.coinText));
    assertEquals("Level 2", text(game.rankText));
    // closeView's x scale tracks progress to the next level: 0.5 here, 0.75 after the push.
    assertEquals(0.5f, game.closeView.getScaleX(), 0.01f);
    assertNull(bitmap(game.badgeIcon));
    assertNull(bitmap(game.iconTop));
    assertEquals(View.INVISIBLE, game.levelLabel.getVisibility());
    // Without a power-up the marker stays fully opaque in every sample.
    assertEquals(Set.of(255), blink(game));
    // This is the baseline pixel, and the themed marker loaded later must differ from it.
    int plain = pixel(game, true, own(game));

    // One state object is pushed three times. Later pushes change only gold and bag, so every
    // other field stays as set here.
    PlayerStateMessage state = new PlayerStateMessage();
    state.level = 1500;
    state.hp = 4200;
    state.maxHp = 3;
    state.mana = 200;
    state.strength = 275;
    state.agility = 300;
    state.weapon = new Zone();
    state.weapon.note = "badges/ranger.png";
    state.helmet = item(GameMode.TDM, 7);
    state.armor = item(GameMode.FI, 1);
    state.bag = PowerUp.INVISIBILITY;
    state.gold = 125;
    driver.server.push(state);
    // scoreText reaching 999 marks the push as applied. Another 500 ms lets the remaining fields
    // update before they are read.
    assertTrue(driver.runUntil(() -> text(game.scoreText).equals("999"), 2000));
    driver.run(500);
    assertEquals("4200", text(game.coinText));
    assertEquals("Level 3", text(game.rankText));
    assertEquals(0.75f, game.closeView.getScaleX(), 0.01f);
    // the badge, the items' icons and the own marker's theme load off the main thread
    Bitmap ranger = BitmapFactory.decodeStream(game.getAssets().open("badges/ranger.png"));
    // The centre pixel of tdm_hard_icon is the colour the themed own marker must take on.
    Bitmap hard = BitmapFactory.decodeResource(game.getResources(), R.drawable.tdm_hard_icon);
    int icon = hard.getPixel(hard.getWidth() / 2, hard.getHeight() / 2);
    // Polls for up to 5 s because these images load off the main thread. The red and green
    // differences must sum under 8, and blue is not compared.
    assertTrue(driver.runUntil(() -> {
      int themed = pixel(game, true, own(game));
      return bitmap(game.badgeIcon) != null && bitmap(game.badgeIcon).sameAs(ranger)
          && bitmap(game.iconTop) != null && bitmap(game.iconLower) != null && themed != plain
          && Math.abs(Color.red(themed) - Color.red(icon)) + Math.abs(Color.green(themed) - Color.green(icon)) < 8;
    }, 5000));
    // the power-up: its icon, mm:ss left, the own marker blinking
    assertTrue(driver.runUntil(() -> text(game.levelLabel).matches("02:0[0-5]"), 1500));
    assertEquals(View.VISIBLE, game.levelLabel.getVisibility());
    assertTrue(SplashTest.showsImage(game.iconLeftTop, R.drawable.ic_hooded));
    assertEquals(View.VISIBLE, game.iconLeftTop.getVisibility());
    // Two distinct alphas show the marker blinking while the power-up lasts.
    assertEquals(2, blink(game).size());
    // attached to the map again, as by the next game screen: the blink goes on, and stops with the power-up
    game.app.ownMarkers.setMap(game.map);
    // Calling setMap again must not stop the blink, so there are still exactly two alphas.
    assertEquals(2, blink(game).size());
    driver.screenshot("player-stats");
    state.gold = 3725;
    driver.server.push(state);
    assertTrue(driver.runUntil(() -> text(game.levelLabel).equals("01:02"), 2000));
    // Clearing the bag must hide the countdown and its icon and return the marker to a steady full
    // alpha.
    state.bag = PowerUp.NONE;
    driver.server.push(state);
    assertTrue(driver.runUntil(() -> game.levelLabel.getVisibility() == View.INVISIBLE, 2000));
    assertEquals(View.INVISIBLE, game.iconLeftTop.getVisibility());
    assertEquals(Set.of(255), blink(game));

    // the menu key opens the menu
    key(game, KeyEvent.KEYCODE_MENU);
    // A translationY of 365 dp means the menu is open. About -5 px means closed, as checked after
    // the second back.
    assertEquals(game.dpToPx(365), game.menuLayer.getTranslationY(), 1f);
    // a tap on a row's label reaches the row
    View row = driver.find(game.getString(R.string.label_account));
    // Climbs from the label to the first ancestor with a click listener, which is where the tap
    // lands.
    while (!row.hasOnClickListeners()) {
      row = (View) row.getParent();
    }
    row.performClick();
    // Two entries on the stack: the menu's own panel plus the one just opened.
    assertTrue(driver.runUntil(() -> game.panelStack.size() == 2, 2000));
    driver.screenshot("menu-panel");
    // back closes the top panel, then the menu, then asks to exit
    key(game, KeyEvent.KEYCODE_BACK);
    // The first back pops only the top panel and leaves the menu open with no popup.
    assertEquals(1, game.panelStack.size());
    assertEquals(game.dpToPx(365), game.menuLayer.getTranslationY(), 1f);
    assertTrue(ui.showsNothing());
    key(game, KeyEvent.KEYCODE_BACK);
    assertEquals(-5f, game.menuLayer.getTranslationY(), 1f);
    assertTrue(ui.showsNothing());
    key(game, KeyEvent.KEYCODE_BACK);
    // The third back, with panels and menu gone, raises the popup titled popup_fatal_title.
    assertTrue(ui.shows(game.getString(R.string.popup_fatal_title)));

    // the next start shows no help, and the GPS status line that the settings switched on
    game.app.getPreferences().edit().putBoolean("gpsStatus", true).commit();
    // Keeps the first game's controller so it is destroyed only after the new game screen shows.
    org.robolectric.android.controller.ActivityController<?> first = driver.controller;
    driver.launch(null);
    assertTrue(driver.runUntil(() -> driver.activity() instanceof LandaRel && driver.activity() != game, 3000));
    first.destroy();
    LandaRel next = (LandaRel) driver.activity();
    assertNull(next.findViewById(13371337));
    // 8.0m is the 8 m accuracy AppDriver sets on each simulated fix. The seconds part varies.
    assertTrue(driver.runUntil(() -> text(next.gpsStatusView).matches("8\\.0m / \\d+s"), 2000));
    assertEquals(View.VISIBLE, next.gpsStatusView.getVisibility());
    driver.screenshot("gps-status");
  }

  @Test
  public void timedZoneAnnouncementsSignalLossAndTheServersExit() throws Exception {
    LandaRel game = ui.startGame();
    AppDriver driver = ui.driver;
    // the stand-in server's zone starts in two minutes: its popup came first
    ui.closeHelpAndNews(game);
    TextView status = (TextView) game.findViewById(R.id.eventStatusText);
    // Before the zone starts, the status line counts down in m:ss.
    assertTrue(driver.runUntil(() -> text(status).matches("Event starts in \\d:[0-5]\\d"), 2000));
    LatLng at = own(game);
    // There is no darkening at the own position, and alpha 127 a little north of it, so the
    // driver's fix lies inside the zone's undarkened area.
    assertEquals(0, Color.alpha(pixel(game, false, at)));
    assertEquals(127, Color.alpha(pixel(game, false, new LatLng(at.latitude + 0.004, at.longitude))));
    driver.screenshot("zone");
    // GPS stays off from here, so no fixes arrive until it is switched back on further down.
    driver.setGps(false);
    driver.server.push(zone(-1));
    assertTrue(ui.shows(game.getString(R.string.popupEventActiveTitle)));
    // the status line follows on the screen's next one-second tick
    assertTrue(driver.runUntil(() -> text(status).matches("Event ends in 9:5[0-9]"), 2000));
    assertTrue(driver.tap("Close", 1000));
    ZoneMessage over = new ZoneMessage();
    // A noData zone ends the event: the star popup shows, the status line hides and the polygon is
    // dropped.
    over.noData = true;
    driver.server.push(over);
    assertTrue(ui.shows(game.getString(R.string.popupEventStarTitle)));
    assertEquals(View.INVISIBLE, status.getVisibility());
    assertNull(game.regionPolygon);
    assertTrue(driver.tap("Close", 1000));
    assertTrue(ui.showsNothing());

    // no stars: "-"
    GridMessage grid = new GridMessage();
    // One row per waypoint and score point. Arrays.fill puts the same int array in every row.
    grid.grid = new int[game.app.waypoints.size() + game.app.scorePoints.size()][];
    Arrays.fill(grid.grid, new int[] {52373100, 4892200});
    grid.height = -1;
    driver.server.push(grid);
    assertTrue(driver.runUntil(() -> text(game.timeText).equals("-"), 2000));

    CredentialsMessage news = new CredentialsMessage();
    news.first = "Storm warning";
    news.second = "Head for shelter.";
    news.code = 1;
    driver.server.push(news);
    assertTrue(driver.runUntil(() -> !game.app.activePlayers.isEmpty(), 2000));
    // The player comes first in activePlayers, and its source id shows which sound started.
    assertEquals(R.raw.fatality, shadowOf((MediaPlayer) game.app.activePlayers.get(0)).getSourceResId());
    assertTrue(ui.shows("Head for shelter."));
    assertTrue(driver.runUntil(() -> SplashTest.showsImage((ImageView) game.findViewById(R.id.dialogIconUpLeft), R.drawable.popup_zeus), 5000));
    driver.screenshot("announcement");
    assertTrue(driver.tap("Close", 1000));
    assertTrue(ui.showsNothing());

    // no fix for 11 s, and 2.5 s more: the overlay says so; it goes with the next fix
    View overlay = game.findViewById(R.id.statusOverlay);
    View noConnection = game.findViewById(R.id.statusOverlayHint);
    View noPosition = game.findViewById(R.id.statusOverlayStatus);
    // Waiting up to 16 s covers the stretch without a fix since GPS went off. The connection hint
    // stays hidden while the server link holds.
    assertTrue(driver.runUntil(() -> noPosition.getVisibility() == View.VISIBLE, 16000));
    assertEquals(View.VISIBLE, overlay.getVisibility());
    assertEquals(View.INVISIBLE, noConnection.getVisibility());
    driver.screenshot("no-position");
    driver.setGps(true);
    // AppDriver simulates a fix at most once per second while GPS is on, which leaves time within
    // 3 s for the overlay to clear.
    assertTrue(driver.runUntil(() -> overlay.getVisibility() == View.INVISIBLE, 3000));

    // the server's EXIT: a popup, the connection closed, the app ends on its button
    NameMessage exit = new NameMessage();
    exit.text = "The game is closed for maintenance.";
    // Unlike the first test, the exit arrives through the server connection.
    driver.server.push(exit);
    assertTrue(ui.shows(exit.text));
    // the overlay comes once the connection has been lost for 2.5 s
    assertTrue(driver.runUntil(() -> noConnection.getVisibility() == View.VISIBLE, 5000));
    driver.screenshot("exit");
    // The Exit button's click is wrapped so the test can assert that the app ends.
    assertTrue(SplashTest.exits(() -> driver.find("Exit").performClick()));
  }
}
