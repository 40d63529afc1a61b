package com.landarel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.landarel.dialog.PopupTest;
import com.landarel.f.markers.MapItem;
import com.landarel.f.markers.MapItemList;
import com.landarel.game.TimestampedMessage;
import com.landarel.imaging.BitmapBuilder;
import com.landarel.imaging.MarkerBitmap;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {

  final PopupTest popups = new PopupTest();
  AppDriver driver;
  LandaRel game;

  @After
  public void tearDown() {
    popups.tearDown();
  }

  /** The game screen from the launcher, help and news closed, with the server's objects around the player. */
  void start() throws Exception {
    game = popups.startGame();
    driver = popups.driver;
    popups.closeHelpAndNews(game);
    driver.run(1000);
  }

  static List<MapItem> items(MapItemList list) {
    return new ArrayList<MapItem>(ReflectionHelpers.<List<MapItem>>getField(list, "items"));
  }

  /** The window point of a map point. */
  Point at(LatLng point) {
    Point p = game.map.getProjection().toScreenLocation(point);
    int[] offset = new int[2];
    game.getSupportFragmentManager().findFragmentById(R.id.map).getView().getLocationInWindow(offset);
    return new Point(offset[0] + p.x, offset[1] + p.y);
  }

  void touch(int action, Point p) {
    long now = SystemClock.uptimeMillis();
    game.dispatchTouchEvent(MotionEvent.obtain(now, now, action, p.x, p.y, 0));
  }

  void tap(Point p) {
    touch(MotionEvent.ACTION_DOWN, p);
    touch(MotionEvent.ACTION_UP, p);
  }

  Bitmap shot(String name) throws Exception {
    byte[] png = Files.readAllBytes(driver.screenshot(name).toPath());
    return BitmapFactory.decodeByteArray(png, 0, png.length);
  }

  void assertCamera(double latitude, double longitude, float zoom) {
    CameraPosition camera = game.map.getCameraPosition();
    assertEquals(latitude, camera.target.latitude, 1e-9);
    assertEquals(longitude, camera.target.longitude, 1e-9);
    assertEquals(zoom, camera.zoom, 0.001);
  }

  @Test
  public void mapFollowsAccurateFixesStaysUnderAFingerAndAsksForTheViewedArea() throws Exception {
    start();
    assertCamera(52.3731, 4.8922, 15);
    assertEquals(0f, game.map.getCameraPosition().tilt, 0);
    assertEquals(GoogleMap.MAP_TYPE_NORMAL, game.map.getMapType());
    // the server placed its objects around the fix it was sent
    List<MapItem> placed = items(game.app.scorePoints);
    assertEquals(3, placed.size());
    assertEquals(3, game.app.stars.size());
    // the viewed area it was asked for is the one around the player
    assertArrayEquals(new int[] {(int) (driver.latitude * 1000000), (int) (driver.longitude * 1000000)}, driver.server.point);

    // a fix of 60 m is not followed
    Location rough = new Location(LocationManager.GPS_PROVIDER);
    rough.setLatitude(52.5);
    rough.setLongitude(4.5);
    rough.setAccuracy(60f);
    shadowOf((LocationManager) game.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(rough);
    driver.step(100);
    assertCamera(52.3731, 4.8922, 15);

    // 12000 microdegrees east: the server's objects stay, the star now outside the ~13700 wide view
    // is dropped
    driver.longitude += 0.012;
    driver.run(1500);
    assertCamera(52.3731, 4.9042, 15);
    assertEquals(placed, items(game.app.scorePoints));
    assertEquals(2, game.app.stars.size());

    // a finger down: neither a pinch out nor a walk moves the map; the release re-centres at zoom 14
    Point centre = at(game.map.getCameraPosition().target);
    touch(MotionEvent.ACTION_DOWN, centre);
    game.map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(52.3, 4.9), 12f, 0f, 0f)), null);
    driver.latitude += 0.001;
    driver.run(1500);
    assertCamera(52.3, 4.9, 12);
    touch(MotionEvent.ACTION_UP, centre);
    driver.run(500);
    assertCamera(52.3741, 4.9042, 14);

    // 22000 from where they were placed the objects stay, at 32000 the server places new ones
    driver.longitude += 0.01;
    driver.run(1500);
    assertEquals(placed, items(game.app.scorePoints));
    driver.longitude += 0.01;
    assertTrue(driver.runUntil(() -> items(game.app.scorePoints).size() == 3 && game.app.stars.size() == 3
        && items(game.app.scorePoints).stream().noneMatch(placed::contains), 4000));
  }

  @Test
  public void birdsEyeTiltsTheSatelliteMapAndTurnsItWithTheCompass() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    app.getSharedPreferences("SplashActivity", Context.MODE_PRIVATE).edit()
        .putBoolean("mapBirdsEye", true).putBoolean("mapSatellite", true).commit();
    SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
    shadowOf(sensors).addSensor(accelerometer);
    shadowOf(sensors).addSensor(magnetometer);
    start();
    assertEquals(GoogleMap.MAP_TYPE_SATELLITE, game.map.getMapType());
    assertEquals(55f, game.map.getCameraPosition().tilt, 0);

    // held upright facing east: gravity along the screen's height, the field to the north (left) and down
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0f, 9.81f, 0f}).build());
    shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {-20f, -40f, 0f}).build());
    driver.run(300);
    assertEquals(90f, game.map.getCameraPosition().bearing, 1f);
    assertEquals(55f, game.map.getCameraPosition().tilt, 0);
    assertCamera(52.3731, 4.8922, 15);
  }

  static TimestampedMessage change(MapItem item, boolean hidden, boolean selected) {
    TimestampedMessage change = new TimestampedMessage();
    change.timestamp = item.getId();
    change.kind = 2;
    change.flagA = true;
    change.flagB = hidden;
    change.flagC = selected;
    return change;
  }

  @Test
  public void serverObjectsShowAsMarkersAndATapOpensTheirInfoPanel() throws Exception {
    start();
    List<MapItem> labeled = items(game.app.waypoints);
    assertEquals(2, labeled.size());
    assertEquals(3, game.app.scorePoints.size());
    assertEquals(3, game.app.stars.size());
    // two route circles from the grid message
    assertTrue(driver.runUntil(() -> game.app.routeCircles.size() == 2, 2000));
    TextView title = (TextView) game.findViewById(R.id.infoPanelTitle);
    ImageView icon = (ImageView) game.findViewById(R.id.infoPanelIconRight);
    ImageView left = (ImageView) game.findViewById(R.id.infoPanelIconLeft);
    View fade = game.findViewById(R.id.infoPanelFade);

    // the first is a trap, the second a waypoint whose label names the image of its icons; switching fades
    tap(at(labeled.get(0).getMarker().getPosition()));
    assertTrue(driver.runUntil(() -> title.getText().toString().equals("Trap (level 2)")
        && SplashTest.showsImage(icon, R.drawable.trap_icon) && SplashTest.showsImage(left, R.drawable.trap_icon), 5000));
    // the panel's fade-in comes once both icons have loaded, off the main thread
    driver.run(500);

    // restyled while its info shows, as a new theme does: only the new icon and frames reach its marker
    MapItem trap = labeled.get(0);
    game.app.waypoints.initIcons(ReflectionHelpers.getField(game, "scheduler"),
        new BitmapBuilder(game.getLandaRel().getImageLoader(game)).setResId(R.drawable.marker_small).setSize(game.dpToPx(40)).build());
    Set<Object> restyled = new HashSet<Object>();
    restyled.add(ReflectionHelpers.<MarkerBitmap>getField(trap, "normalIcon").getDescriptor());
    for (MarkerBitmap frame : ReflectionHelpers.<MarkerBitmap[]>getField(ReflectionHelpers.getField(trap, "normalAnimator"), "frames")) {
      restyled.add(frame.getDescriptor());
    }
    Set<Object> shown = new HashSet<Object>();
    for (int i = 0; i < 4; i++) {
      driver.step(150);
      shown.add(ReflectionHelpers.getField(trap.getMarker(), "icon"));
    }
    assertTrue(shown.size() > 1 && restyled.containsAll(shown));
    // an icon that is only desaturated is grey too
    Bitmap greyed = new BitmapBuilder(game.getLandaRel().getImageLoader(game)).setResId(R.drawable.trap_icon).setSaturation(0f).build().getBitmap();
    int red = greyed.getPixel(greyed.getWidth() / 2, greyed.getHeight() / 2);
    assertTrue(Color.red(red) == Color.green(red) && Color.green(red) == Color.blue(red));

    tap(at(labeled.get(1).getMarker().getPosition()));
    // faded out until the next item's icons have loaded
    assertTrue(driver.seenBetweenTasks(() -> fade.getAlpha() < 1f, 1000));
    assertTrue(driver.runUntil(() -> title.getText().toString().equals("Waypoint (level 2)") && fade.getAlpha() == 1f, 2000));
    driver.screenshot("map-waypoint");
    Bitmap drawn = ((BitmapDrawable) icon.getDrawable()).getBitmap();
    assertTrue(drawn.sameAs(BitmapFactory.decodeStream(game.getAssets().open("badges/scout.png"))));

    // the server hides the trap, a thumbnail in the grid, and selects the waypoint, a grey marker
    TimestampedMessage hide = change(labeled.get(0), true, false);
    driver.server.push(hide);
    driver.server.push(change(labeled.get(1), false, true));
    GridView grid = (GridView) game.findViewById(R.id.itemGrid);
    assertTrue(driver.runUntil(() -> grid.getAdapter().getCount() == 1, 2000));
    ImageView thumbnail = (ImageView) grid.getAdapter().getItem(0);
    // a tap on it opens the trap, whose thumbnail then cycles its frames
    thumbnail.performClick();
    assertTrue(driver.runUntil(() -> title.getText().toString().startsWith("Trap"), 2000));
    Set<Bitmap> frames = new HashSet<Bitmap>();
    for (int i = 0; i < 4; i++) {
      frames.add(((BitmapDrawable) thumbnail.getDrawable()).getBitmap());
      driver.step(150);
    }
    assertTrue(frames.size() > 1);

    driver.run(500);
    Bitmap shot = shot("map-info-panel");
    Point grey = at(labeled.get(1).getMarker().getPosition());
    int pixel = shot.getPixel(grey.x, grey.y);
    assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
    // the panel's dark background at the foot of the screen
    assertTrue(Color.red(shot.getPixel(shot.getWidth() / 2, shot.getHeight() - 10)) < 0x60);

    // a tap on the map closes the panel; the server removes the hidden trap with its thumbnail
    tap(new Point(250, 180));
    driver.run(500);
    shot = shot("map-info-closed");
    assertTrue(Color.red(shot.getPixel(shot.getWidth() / 2, shot.getHeight() - 10)) > 0x60);
    TimestampedMessage remove = new TimestampedMessage();
    remove.timestamp = hide.timestamp;
    remove.kind = 3;
    remove.flagA = true;
    driver.server.push(remove);
    assertTrue(driver.runUntil(() -> grid.getAdapter().getCount() == 0, 2000));
    assertEquals(1, game.app.waypoints.size());
  }
}
