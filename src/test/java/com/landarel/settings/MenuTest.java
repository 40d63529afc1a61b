/*
 * Robolectric tests of the game screen's sliding menu, its page stack, the shop, badges and high
 * scores. They reuse PopupTest's helpers through one instance and borrow its driver. openMenu must
 * run first, because it sets game and driver. Touches are built at a view's centre in window
 * coordinates and dispatched to the activity, so they go through the whole view tree like real
 * input.
 */
package com.landarel.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravelin.ObservableValue;
import com.landarel.AppDriver;
import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.dialog.PopupTest;
import com.landarel.game.Entry;
import com.landarel.game.EntryListMessage;
import com.landarel.game.model.GameConfig;
import com.landarel.game.model.Zone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

  /**
   * Owns the driver; tearDown delegates to it, so the driver is closed once.
   */
  final PopupTest popups = new PopupTest();
  AppDriver driver;
  LandaRel game;

  @After
  public void tearDown() {
    popups.tearDown();
  }

  /** The game screen from the launcher, help and news closed, the menu opened with its button. */
  void openMenu() throws Exception {
    game = popups.startGame();
    driver = popups.driver;
    popups.closeHelpAndNews(game);
    // The menu button's 400 ms wait covers the slide.
    press(driver.find(game.getString(R.string.menu)));
    driver.run(400);
  }

  /** Taps the row of the label once it shows and waits for the page it opens. */
  void open(int label) {
    // Waiting for the label first avoids pressing a null view.
    assertTrue(popups.shows(game.getString(label)));
    press(driver.find(game.getString(label)));
    driver.run(1000);
  }

  void press(View view) {
    touch(view, MotionEvent.ACTION_DOWN);
    touch(view, MotionEvent.ACTION_UP);
    // The 100 ms step runs whatever the touch posted.
    driver.step(100);
  }

  /** A finger down, then over the target and up there. */
  void drag(View from, View to) {
    touch(from, MotionEvent.ACTION_DOWN);
    // Moving onto the target before lifting makes the drop land there.
    touch(to, MotionEvent.ACTION_MOVE);
    touch(to, MotionEvent.ACTION_UP);
  }

  void touch(View view, int action) {
    int[] at = new int[2];
    view.getLocationInWindow(at);
    long now = SystemClock.uptimeMillis();
    // A view at window position (100, 200), 50 by 40 px in size, is touched at (125, 220).
    game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
  }

  ViewGroup pages() {
    return (ViewGroup) game.findViewById(R.id.infoLinear);
  }

  /** The top page's list. */
  ListView top() {
    // Pages are stacked as children in order, so the last one is on top.
    return (ListView) pages().getChildAt(pages().getChildCount() - 1);
  }

  /** Scrolls the top page to the row. */
  void scroll(int position) {
    // setSelection brings the row to the top; the step lets the list lay out.
    top().setSelection(position);
    driver.step(100);
  }

  /** The shop card with the title, scrolled fully into view. */
  View card(int title) {
    return card(game.getString(title));
  }

  View card(String title) {
    // Each row is scrolled to in turn until the title's card lies wholly inside the list. The
    // title's direct parent is taken as the card, and an AssertionError is thrown if no row fits.
    for (int i = 0; i < top().getCount(); i++) {
      scroll(i);
      TextView name = driver.find(title);
      View card = name == null ? null : (View) name.getParent();
      if (card != null && card.getTop() >= 0 && card.getBottom() <= top().getHeight()) {
        return card;
      }
    }
    throw new AssertionError("no card " + title);
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  boolean spins(int icon) {
    // An AnimationDrawable in the icon counts as loading.
    return ((ImageView) game.findViewById(icon)).getDrawable() instanceof AnimationDrawable;
  }

  boolean until(ObservableValue value, Object expected) {
    // Compared with equals, so an expected value must have the state's boxed type: Integer 2200
    // never equals Long 2200.
    return driver.runUntil(() -> expected.equals(value.getValue()), 3000);
  }

  @Test
  public void menuSlidesInAndOutAndPagesSlideOverTheirParentUntilClosedButNotWhileLoading() throws Exception {
    openMenu();
    View menu = game.findViewById(R.id.homeMenu);
    // Each menu press toggles the translation between 365 dp and −5 px.
    assertEquals(game.dpToPx(365), menu.getTranslationY(), 1);
    press(driver.find(game.getString(R.string.menu)));
    driver.run(400);
    assertEquals(-5, menu.getTranslationY(), 1);
    press(driver.find(game.getString(R.string.menu)));
    driver.run(400);
    assertEquals(game.dpToPx(365), menu.getTranslationY(), 1);

    ListView home = top();
    // The home list's first row is the shop; its target is the shop's panel.
    SlidingPanel shop = ((AnimatedRow) home.getAdapter().getItem(0)).target;
    press(driver.find(game.getString(R.string.shop_title)));
    assertTrue(driver.runUntil(shop::isClosing, 2000));
    // loading: neither the in-menu back nor a page on top of it
    touch(driver.find(game.getString(R.string.back)), MotionEvent.ACTION_DOWN);
    touch(driver.find(game.getString(R.string.back)), MotionEvent.ACTION_UP);
    // While the shop loads, the in-menu back is ignored and no panel can be pushed on top.
    assertFalse(game.pushPanel(shop.getHeader()));
    assertTrue(shop.isClosing());
    assertTrue(popups.shows(game.getString(R.string.shop_tdm)));
    driver.run(500);
    // The loaded shop covers home, which has slid 300 dp left and faded out.
    assertEquals(-game.dpToPx(300), home.getTranslationX(), 1);
    assertEquals(0, home.getAlpha(), 0.01);
    assertEquals(0, top().getTranslationX(), 1);

    // the close box opens the header text, back closes it, the in-menu back closes the shop
    press(driver.find(game.getString(R.string.info)));
    assertTrue(popups.shows(game.getString(R.string.shop_header)));
    driver.run(500);
    driver.screenshot("menu-shop-header");
    popups.back(game);
    driver.run(500);
    assertNull(driver.find(game.getString(R.string.shop_header)));
    assertNotNull(driver.find(game.getString(R.string.shop_tdm)));
    press(driver.find(game.getString(R.string.back)));
    driver.run(500);
    // Closing the shop leaves only home, which is back in place.
    assertEquals(1, pages().getChildCount());
    assertEquals(0, home.getTranslationX(), 1);
    assertNotNull(driver.find(game.getString(R.string.shop_title)));
    // on the home menu, back slides the menu out
    popups.back(game);
    driver.run(400);
    assertEquals(-5, menu.getTranslationY(), 1);
  }

  @Test
  public void shopCardsFromTheServerUpgradeOrSayWhyNotBuyLivesAndDragOntoTheSlots() throws Exception {
    openMenu();
    open(R.string.shop_title);
    // one card per mode of the server's items, then the two lives cards
    assertTrue(popups.shows(game.getString(R.string.shop_tdm)));
    // Five rows in all.
    assertEquals(5, top().getCount());
    // its shot loads off the main thread
    assertTrue(driver.runUntil(() -> ((ImageView) card(R.string.shop_gm).findViewById(R.id.cardback)).getDrawable() != null, 5000));
    View gm = card(R.string.shop_gm);
    assertEquals("800", text(gm, R.id.gotchacount));
    assertEquals("UPGRADE", text(gm, R.id.buttonlabel));
    press(gm.findViewById(R.id.upgradebox));
    assertTrue(until(game.getLandaRel().routeState, 2200));
    assertTrue(driver.runUntil(() -> "2000".equals(text(card(R.string.shop_gm), R.id.gotchacount)), 3000));
    // Fetched again after the upgrade for the same reason.
    gm = card(R.string.shop_gm);
    assertEquals("Unlock at level 3", text(gm, R.id.buttonlabel));
    driver.screenshot("shop");

    // the upgraded item drags onto the upper, then the lower slot
    drag(gm.findViewById(R.id.avatar), game.findViewById(R.id.iconMiddle));
    assertTrue(spins(R.id.iconTop));
    assertTrue(driver.runUntil(() -> game.getLandaRel().timerState.getValue() != null, 3000));
    assertEquals(7, ((GameConfig) game.getLandaRel().timerState.getValue()).maxPlayers);
    drag(card(R.string.shop_gm).findViewById(R.id.avatar), game.findViewById(R.id.iconBottom));
    assertTrue(spins(R.id.iconLower));
    assertTrue(driver.runUntil(() -> game.getLandaRel().levelState.getValue() != null, 3000));
    assertEquals(7, ((GameConfig) game.getLandaRel().levelState.getValue()).maxPlayers);

    // The lives card is also found by its plain text title.
    assertEquals("Insufficient Gotchars", text(card("5 extra lives"), R.id.buttonlabel));
    press(card(R.string.shop_lives_single).findViewById(R.id.upgradebox));
    assertTrue(until(game.getLandaRel().locationState, 4));
    assertTrue(until(game.getLandaRel().routeState, 1200));
  }

  @Test
  public void badgesShowTheirLevelAndAnEnabledOneDragsOntoTheBadgeIcon() throws Exception {
    openMenu();
    open(R.string.label_badges);
    assertTrue(popups.shows("Scout"));
    View warden = (View) driver.find("Warden").getParent();
    // The badge rows' views are found by numeric ids rather than R constants.
    assertEquals("Unlock at\nlevel 3", text(warden, 2131427365));
    drag(warden.findViewById(2131427364), game.findViewById(R.id.badgeIconLeft));
    // A locked badge dropped on the icon starts no load.
    assertFalse(spins(R.id.badgeIconLeft));
    drag(((View) driver.find("Ranger").getParent()).findViewById(2131427364), game.findViewById(R.id.badgeIconLeft));
    assertTrue(spins(R.id.badgeIconLeft));
    assertTrue(driver.runUntil(() -> game.getLandaRel().scoreState.getValue() != null, 3000));
    assertEquals(2, ((Zone) game.getLandaRel().scoreState.getValue()).zoneId);
    // the badge's own image, not the empty one of a failed load, loaded off the main thread
    ImageView badge = (ImageView) game.findViewById(R.id.badgeIconLeft);
    // A width over 1 px tells the badge image from the empty one left by a failed load.
    assertTrue(driver.runUntil(() -> badge.getDrawable() instanceof BitmapDrawable
        && ((BitmapDrawable) badge.getDrawable()).getBitmap().getWidth() > 1, 5000));
    driver.screenshot("badges");
  }

  @Test
  public void highscoresFollowTheLoginAndScrollToThePlayer() throws Exception {
    openMenu();
    open(R.string.home_connect);
    open(R.string.menu_highscores_country);
    assertTrue(popups.shows(game.getString(R.string.menu_highscores_country_need_facebook)));
    popups.back(game);
    open(R.string.menu_highscores_friends);
    assertTrue(popups.shows(game.getString(R.string.menu_highscores_friends_need_facebook)));
    popups.back(game);
    open(R.string.menu_highscores_worldwide);
    // The day page is kept so that an empty list can be fed to its callback later.
    LeaderboardPage day = (LeaderboardPage) ((AnimatedRow) top().getAdapter().getItem(0)).target;
    open(R.string.menu_highscores_allTime);
    // Rank and name are separated by a tab.
    assertTrue(popups.shows("4.\tAnonymous player"));
    assertEquals("1.\tLea", text(top().getChildAt(0), 2131427428));
    driver.screenshot("highscores");
    popups.back(game);
    open(R.string.menu_highscores_day);
    assertTrue(popups.shows("2.\tMira"));
    EntryListMessage none = new EntryListMessage();
    none.entries = new Entry[0];
    // An empty entry list makes the page show the not-ranked text.
    new LeaderboardLoadCallback(day).onResponse(none);
    assertTrue(popups.shows(game.getString(R.string.menu_highscores_notRanked)));

    // a Facebook player: friends, and no country while the server names none
    press(driver.find(game.getString(R.string.menu)));
    driver.run(400);
    press(driver.find(game.getString(R.string.menu)));
    driver.run(400);
    scroll(5);
    open(R.string.home_maps);
    scroll(5);
    open(R.string.menu_settings_account);
    open(R.string.label_stats);
    // Sharing from the stats page logs in through the non-email share button.
    assertTrue(driver.tap(game.getString(R.string.SHARE_ALERT_FACEBOOK), 1000));
    assertTrue(driver.tap(game.getString(R.string.LINK_ALERT_CANCEL), 2000));
    popups.back(game);
    popups.back(game);
    scroll(0);
    open(R.string.home_connect);
    open(R.string.menu_highscores_country);
    assertTrue(popups.shows(game.getString(R.string.menu_highscores_country_need_country)));
    popups.back(game);
    open(R.string.menu_highscores_friends);
    open(R.string.menu_highscores_day);
    // After that login, the day's friends list holds a single entry.
    assertTrue(popups.shows("1.\tAnonymous player"));
    assertEquals(1, top().getCount());
  }
}
