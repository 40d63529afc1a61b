/*
 * Robolectric tests of the popup queue on the game screen: ordering, pausing behind the help
 * pager, the video alert, back confirmation, links, logout, tournament codes, nicknames and
 * sharing. startGame creates the driver field that the other helpers use, so it must run first.
 * tearDown closes that driver. The helpers are public so that other test classes can reuse them
 * through an instance. The shows and showsNothing helpers poll the driver's clock rather than
 * checking once.
 */
package com.landarel.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.text.InputType;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.landarel.AppDriver;
import com.landarel.LandaRel;
import com.landarel.PlaceInfo;
import com.landarel.R;
import com.landarel.SplashTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PopupTest {

  /**
   * Set by startGame; other test classes read it to drive the same app.
   */
  public AppDriver driver;

  @After
  public void tearDown() {
    driver.close();
  }

  /** From the launcher to the game screen with just play; the help pager shows there. */
  public LandaRel startGame() throws Exception {
    // Taps wait up to 2 s each, and the game screen up to 20 s. The last 500 ms lets the help
    // pager appear.
    driver = new AppDriver(52.3731, 4.8922).launch(null);
    assertTrue(driver.tap(driver.app.getString(R.string.popup_disclaimer_yes), 2000));
    assertTrue(driver.tap(driver.app.getString(R.string.just_play), 2000));
    assertTrue(driver.runUntil(() -> driver.activity() instanceof LandaRel, 20000));
    driver.run(500);
    return (LandaRel) driver.activity();
  }

  /** Swipes the help pager to its last page, which closes it; the server's event announcement shows then. */
  public void closeHelp(LandaRel game) {
    // The pager is found by a numeric id rather than an R constant.
    ViewPager pager = (ViewPager) game.findViewById(13371337);
    // getCount() − 1 is the last page's index; a pager of 4 pages jumps to page 3.
    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
    assertTrue(shows(game.getString(R.string.popupEventNextTitle)));
  }

  public void closeHelpAndNews(LandaRel game) {
    closeHelp(game);
    // Closing the news popup leaves the dialog hidden, which showsNothing waits for.
    assertTrue(driver.tap("Close", 1000));
    assertTrue(showsNothing());
  }

  public boolean shows(String text) {
    // Polls up to 3 s for a view with the text.
    return driver.runUntil(() -> driver.find(text) != null, 3000);
  }

  public boolean showsNothing() {
    // The dialog is looked up once, before polling, in the activity current at the call.
    View dialog = driver.activity().findViewById(R.id.customDialog);
    return driver.runUntil(() -> dialog.getVisibility() == View.GONE, 2000);
  }

  public EditText input() {
    // Expects an EditText as the dialog content's first child; any other view makes the cast
    // throw.
    return (EditText) ((RelativeLayout) driver.activity().findViewById(R.id.dialogContent)).getChildAt(0);
  }

  public void back(LandaRel game) {
    // A down and an up make one whole back press; the 300 ms lets the popup react.
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    driver.run(300);
  }

  @Test
  public void queueIsFirstInFirstOutHighFirstFadesVibratesWaitsForHelpAndMovesToTheNextScreen() throws Exception {
    LandaRel game = startGame();
    PopupQueue queue = game.getLandaRel().popupQueue;
    View dialog = game.findViewById(R.id.customDialog);
    queue.showMessage("First", "one");
    queue.showMessage("Second", "two");
    // paused while the help pager shows; the server's event news joins them
    assertTrue(driver.runUntil(() -> queue.count() == 3, 2000));
    assertEquals(View.GONE, dialog.getVisibility());
    closeHelp(game);
    assertTrue(driver.tap("Close", 1000));
    assertTrue(shows("one"));
    // Alpha 1 means the fade-in has finished.
    assertTrue(driver.runUntil(() -> dialog.getAlpha() == 1f, 1000));

    // the video before a place ends goes first, vibrating, and the first popup comes back after it
    PlaceInfo place = (PlaceInfo) game.getLandaRel().placeState.getValue();
    long end = place.endTime;
    // Moving the place's end 5 s ahead brings the video alert to the front of the queue.
    place.endTime = System.currentTimeMillis() + 5000;
    assertTrue(driver.runUntil(() -> queue.getCurrent() instanceof VideoPopup, 2000));
    assertTrue(shows(game.getString(R.string.VIDEO_ALERT)));
    assertTrue(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    assertEquals(2, queue.count());
    driver.screenshot("video-popup");
    VideoView video = (VideoView) ((RelativeLayout) game.findViewById(R.id.dialogContent)).getChildAt(0);
    // The real end is put back before the video completes, so the alert does not come again.
    place.endTime = end;
    // Robolectric plays no video, so completion is fired through the shadow's listener.
    shadowOf(video).getOnCompletionListener().onCompletion(null);
    assertTrue(shows("one"));

    assertTrue(driver.tap("Close", 1000));
    assertTrue(shows("two"));

    // a new game screen from the launcher shows the popup again
    org.robolectric.android.controller.ActivityController<?> first = driver.controller;
    // A second game screen is launched while the first is alive; the first is destroyed only once
    // the new one is current.
    driver.launch(null);
    assertTrue(driver.runUntil(() -> driver.activity() instanceof LandaRel && driver.activity() != game, 3000));
    first.destroy();
    assertTrue(shows("two"));
    assertTrue(driver.runUntil(() -> driver.activity().findViewById(R.id.customDialog).getAlpha() == 1f, 1000));
  }

  @Test
  public void backAsksBeforeLeavingAndTheLinkAndLogoutPopupsDoWhatTheyOffer() throws Exception {
    LandaRel game = startGame();
    PopupQueue queue = game.getLandaRel().popupQueue;
    closeHelpAndNews(game);
    back(game);
    assertTrue(shows(game.getString(R.string.popup_fatal_text)));
    // Yes closes the confirmation and the game stays open, with the dialog faded to 0.
    assertTrue(driver.tap(game.getString(R.string.popup_default_yes), 1000));
    assertTrue(showsNothing());
    assertEquals(0f, game.findViewById(R.id.customDialog).getAlpha(), 0.01f);
    back(game);
    assertTrue(shows(game.getString(R.string.popup_fatal_title)));
    // Back while the confirmation shows closes it instead of asking again.
    back(game);
    assertTrue(showsNothing());
    back(game);
    assertTrue(shows(game.getString(R.string.popup_fatal_title)));
    driver.screenshot("exit-confirmation");
    assertTrue(SplashTest.exits(() -> driver.find(game.getString(R.string.popup_default_no)).performClick()));
    // The exit was stopped, so the confirmation is still current and is dismissed by hand.
    queue.dismiss(queue.getCurrent());

    queue.enqueue(new LinkPopup(game, queue, "http://www.company.example"));
    assertTrue(shows(game.getString(R.string.LINK_ALERT_TEXT)));
    // OK starts a view intent for the popup's URL.
    driver.find(game.getString(R.string.LINK_ALERT_OK)).performClick();
    Intent browser = shadowOf(driver.app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, browser.getAction());
    assertEquals("http://www.company.example", browser.getDataString());
    assertTrue(showsNothing());
    queue.enqueue(new LinkPopup(game, queue, "http://www.company.example"));
    assertTrue(driver.tap(game.getString(R.string.LINK_ALERT_CANCEL), 2000));
    assertTrue(showsNothing());
    // getNextStartedActivity removes what it returns, so the intent from OK no longer counts and
    // cancel started nothing.
    assertNull(shadowOf(driver.app).getNextStartedActivity());

    queue.enqueue(new ExitPopup(game, queue));
    assertTrue(shows(game.getString(R.string.EXIT_ALERT_TEXT2)));
    assertTrue(driver.tap(game.getString(R.string.EXIT_ALERT_CANCEL), 1000));
    assertTrue(showsNothing());
    queue.enqueue(new ExitPopup(game, queue));
    // Confirming logout clears the stored token to an empty string and the login before the
    // process ends.
    assertTrue(SplashTest.exits(() -> driver.find(game.getString(R.string.EXIT_ALERT_OK)).performClick()));
    assertEquals("", game.getLandaRel().getPreferences().getString("login_token", null));
    assertFalse(game.getLandaRel().getLoginManager().isAuthenticated());
  }

  @Test
  public void tournamentCodeNicknameAndShareGoThroughTheServer() throws Exception {
    LandaRel game = startGame();
    PopupQueue queue = game.getLandaRel().popupQueue;
    closeHelpAndNews(game);

    queue.enqueue(new InputPopup(game, queue));
    assertTrue(shows(game.getString(R.string.INPUT_ALERT_TEXT)));
    // An unknown code brings the error popup; cancelling it returns to the code input.
    input().setText("NOCODE");
    assertTrue(driver.tap(game.getString(R.string.INPUT_ALERT_SUBMIT), 1000));
    assertTrue(shows(game.getString(R.string.INPUT_ERROR_TEXT)));
    assertTrue(driver.tap(game.getString(R.string.LINK_ALERT_CANCEL), 1000));
    assertTrue(shows(game.getString(R.string.INPUT_ALERT_TEXT)));
    input().setText("SPRING");
    assertTrue(driver.tap(game.getString(R.string.INPUT_ALERT_SUBMIT), 1000));
    assertTrue(shows("Welcome to the spring tournament."));
    assertTrue(driver.tap(game.getString(R.string.LINK_ALERT_CANCEL), 1000));
    assertTrue(showsNothing());

    queue.enqueue(new NicknameDialog(game));
    assertTrue(shows(game.getString(R.string.popup_nickname_text)));
    assertEquals(InputType.TYPE_CLASS_TEXT, input().getInputType() & InputType.TYPE_MASK_CLASS);
    input().setText("Mira");
    // The first name is refused by the server.
    assertTrue(driver.tap(game.getString(R.string.popup_nickname_ok), 1000));
    // taken: asked again with the name kept
    assertTrue(shows(game.getString(R.string.popup_nickname_text)));
    assertEquals("Mira", input().getText().toString());
    input().setText("Walker");
    assertTrue(driver.tap(game.getString(R.string.popup_nickname_ok), 1000));
    // An accepted name reaches nicknameState.
    assertTrue(driver.runUntil(() -> "Walker".equals(game.getLandaRel().nicknameState.getValue()), 3000));
    queue.enqueue(new NicknameDialog(game));
    // Once a nickname is set, a new nickname dialog shows the error text.
    assertTrue(shows(game.getString(R.string.popup_nickname_error)));
    assertTrue(driver.tap(game.getString(R.string.popup_default_cancel), 1000));
    assertTrue(showsNothing());

    queue.enqueue(new SharePopup(game, queue));
    assertTrue(shows(game.getString(R.string.SHARE_ALERT_TEXT)));
    assertNotNull(driver.find(game.getString(R.string.SHARE_ALERT_EMAIL)));
    // it fades in once its images have loaded
    assertTrue(driver.runUntil(() -> game.findViewById(R.id.customDialog).getAlpha() == 1f, 5000));
    driver.screenshot("share");
    // Sharing through the non-email button stores that user type, and that button is gone from the
    // next share popup.
    assertTrue(driver.tap(game.getString(R.string.SHARE_ALERT_FACEBOOK), 1000));
    assertTrue(shows(game.getString(R.string.SHARE_SUCCESS_FACEBOOK_TEXT)));
    assertEquals("FACEBOOK", game.getLandaRel().getPreferences().getString("login_userType", null));
    assertTrue(driver.tap(game.getString(R.string.LINK_ALERT_CANCEL), 1000));
    queue.enqueue(new SharePopup(game, queue));
    assertTrue(shows(game.getString(R.string.SHARE_ALERT_TEXT)));
    assertNull(driver.find(game.getString(R.string.SHARE_ALERT_FACEBOOK)));
    assertTrue(driver.tap(game.getString(R.string.SHARE_ALERT_EMAIL), 1000));
    assertTrue(shows(game.getString(R.string.popup_email_text)));
    // The email path asks for an address first and then stores the EMAIL user type.
    input().setText("walker@example.org");
    assertTrue(driver.tap(game.getString(R.string.popup_email_ok), 1000));
    assertTrue(shows(game.getString(R.string.SHARE_SUCCESS_EMAIL_TEXT)));
    assertEquals("EMAIL", game.getLandaRel().getPreferences().getString("login_userType", null));
  }
}
