/*
 * Runs the game's main map screen. It binds the layout views, gives the map to the application's
 * marker lists, and moves the camera and requests nearby map areas as the location changes.
 * onStart registers listener fields with the application's shared value states and connects the
 * network and location source; onStop removes them, and disconnects only when the user left the
 * app. The home menu holds a stack of sliding panels, and an info panel shows the selected marker;
 * the back key pops panels before anything else. The remaining public methods rebuild the event
 * text, the no-signal overlay and the player's own marker.
 */
package com.landarel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravelin.value.ValueListener;
import com.doffman.dragarea.DragArea;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.VisibleRegion;
import com.landarel.dialog.FatalErrorDialog;
import com.landarel.dialog.Popup;
import com.landarel.dialog.PopupQueue;
import com.landarel.game.model.GameConfig;
import com.landarel.imaging.BitmapBuilder;
import com.landarel.imaging.ImageLoader;
import com.landarel.imaging.MarkerBitmap;
import com.landarel.f.markers.BasicMapItem;
import com.landarel.f.markers.FlatMapItem;
import com.landarel.f.markers.LabeledMapItem;
import com.landarel.f.markers.MapItem;
import com.landarel.f.markers.MapItemList;
import com.landarel.cycle.Scheduler;
import com.landarel.network.NetworkManager;
import com.landarel.settings.HomeMenu;
import com.landarel.settings.SlidingPanel;
import com.landarel.slides.PagesAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;

import org.alderia.Promise;
import org.alderia.Promises;

/**
 * Its package-private fields, such as visible, handler and cameraAnimating, can be read and
 * written by other classes in the package, including the listener objects created here with this
 * activity.
 */
public class LandaRel extends FragmentActivity {

    private RelativeLayout infoPanelLayout;
    private DragArea mainDragArea;
    private ImageView infoIconLeft;
    private ImageView infoIconRight;
    private TextView infoTitle;
    private View overlayHint;
    private View overlayStatus;
    private View overlayTimer;
    private GridView itemGrid;
    private View locateButton;
    private View recenterButton;
    View infoFadeView;
    private ViewGroup infoContainer;
    private TextView eventStatusText;
    private ViewPager helpPager;

    /**
     * Tilt and bearing of the last animation started by updateCamera. They are compared with the
     * new values so an unchanged camera is not animated again.
     */
    private float lastTilt;
    private float lastBearing;

    RelativeLayout menuLayer;

    TextView timeText;
    TextView scoreText;

    TextView levelLabel;

    ImageView iconLeftTop;

    ImageView iconTop;
    ImageView iconMiddle;
    ImageView iconLower;
    ImageView iconBottom;

    View compassView;
    TextView gpsStatusView;

    TextView rankText;
    TextView coinText;

    ImageView badgeIcon;

    View closeView;

    Polygon regionPolygon;

    LandarelApplication app;

    GoogleMap map;

    /**
     * Open sliding panels, newest first: pushPanel uses addFirst, and peek and pop read the front.
     * The HomeMenu added in onCreate sits at the end, so a size of 1 means only the home menu is
     * open.
     */
    LinkedList panelStack = new LinkedList();

    /**
     * The home menu panel at the bottom of panelStack. closeAllPanels reloads it once every panel
     * above it is gone.
     */
    private SlidingPanel currentPanel;

    /**
     * While true, updateCamera uses zoom 15 instead of clamping the map's current zoom. Every
     * touch-down clears it.
     */
    private boolean zoomPinned = false;

    ImageLoader imageLoader;

    LocationTracker locationSource;

    OrientationSensorListener orientationTracker;

    private Timer refreshTimer;

    /**
     * Passed to every initIcons call on the application's marker lists.
     */
    private Scheduler scheduler = new Scheduler();

    /**
     * Mirrors the "mapBirdsEye" preference as applyMapSettings last applied it. While set,
     * updateCamera turns the map to the compass azimuth with a 55 degree tilt.
     */
    private boolean birdsEye = false;

    /**
     * True between onStart and onStop. While false, updateCamera and updateHintOverlay return at
     * once and updateMapBounds keeps its cached visible region.
     */
    boolean visible = false;
    boolean gpsEnabled;
    private boolean menuOpen = false;

    /**
     * Whether the info panel is slid up. showMapItem and hideInfoPanel animate only when this
     * changes.
     */
    private boolean infoOpen = false;

    boolean helpDismissed = false;

    /**
     * Item whose details fill the info panel. Null means the panel is empty, so the next
     * showMapItem fills it directly instead of fading the old content first.
     */
    private MapItem infoItem = null;
    /**
     * Item whose marker info is shown on the map. Its info is hidden before another item's info is
     * shown.
     */
    private MapItem currentMapItem = null;

    /**
     * Read by updateEventText when an event disappears: a non-null thumbnailUrl here picks the
     * image popup over the text popup.
     */
    PlaceInfo activeEvent = null;

    Handler handler = new Handler();

    ImageView topSizeView;
    ImageView bottomSizeView;
    View pulseView;

    private MapItemList[] mapLayers;

    /**
     * Set when updateCamera starts an animation and cleared on touch-up. While set, updateCamera
     * does nothing.
     */
    boolean cameraAnimating = false;
    /**
     * Location the camera last animated to. Null forces the next updateCamera to animate even if
     * nothing else changed.
     */
    private Location lastLocation = null;
    Runnable cameraRunnable = new ClearFlagRunnable(this);

    /**
     * Span and centre of the area last requested by updateMapBounds, in millionths of a degree.
     * Zero values make the next call request an area.
     */
    private int lastSpanLat, lastSpanLng;
    private int lastLat, lastLng;

    /**
     * Zoom at which visibleRegion was last read from the map's projection.
     */
    private float lastZoom = 0.0f;

    private VisibleRegion visibleRegion = null;

    /**
     * Set by onUserLeaveHint and cleared by onStart. onStop releases the wake lock, location and
     * network only while it is set.
     */
    private boolean leftApp = false;
    /**
     * Event phase last announced with a popup. Each change of phase shows exactly one popup, and
     * repeated calls in the same phase show none.
     */
    private PlayState eventState = PlayState.NONE;

    /**
     * True from ACTION_DOWN to ACTION_UP. updateCamera never starts an animation while a finger is
     * down.
     */
    private boolean touching = false;

    /**
     * Time in milliseconds of the first failed signal check in the current outage. Zero means no
     * outage is being timed.
     */
    private long noSignalSince = 0;
    private boolean overlayShown = false;

    /**
     * Every listener is kept in a field so that onStop can remove the same instance that onStart
     * added.
     */
    private Runnable locationListener = new RefreshRunnable(this);

    private ValueListener scoreTextListener = new ViewCountListener(this);
    private ValueListener timeTextListener = new CountTextListener(this);
    private ValueListener coinTextListener = new TextValueListener(this);
    private ValueListener badgeIconListener = new ImageLoadListener(this);
    private ValueListener iconTopListener = new NegativeOffsetCallback(this);
    private ValueListener iconLowerListener = new PositiveOffsetCallback(this);
    private ValueListener rankTextListener = new LevelLabelCallback(this);
    private ValueListener progressBarListener = new ProgressBarUpdater(this);
    private ValueListener placeListener = new PolygonUpdater(this);

	@Override
    public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

        // Lets this window appear above the lock screen and turn the screen on when it is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        );

        // The cast holds only while the manifest names LandarelApplication as the application
        // class; otherwise it throws ClassCastException.
        app = (LandarelApplication) getApplicationContext();
        imageLoader = app.getImageLoader(this);

        // Before the app has started, this screen hands over to the splash screen. After finish()
        // inside onCreate the platform skips onStart and goes straight to onDestroy, so the views
        // left null here are never touched.
        if (!app.isStarted()) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
            return;

        }

		// Must come before the findViewById calls below, which return null without an inflated
		// layout.
		setContentView(R.layout.game);

		gpsStatusView = (TextView)findViewById(R.id.gpsStatusText);
        badgeIcon = (ImageView)findViewById(R.id.badgeIconLeft);
        menuLayer = (RelativeLayout)findViewById(R.id.homeMenu);
        infoPanelLayout = (RelativeLayout)findViewById(R.id.infoPanel);
        infoFadeView = findViewById(R.id.infoPanelFade);
        infoTitle = (TextView)findViewById(R.id.infoPanelTitle);
        infoIconLeft = (ImageView)findViewById(R.id.infoPanelIconLeft);
        infoIconRight = (ImageView)findViewById(R.id.infoPanelIconRight);
        mainDragArea = (DragArea)findViewById(R.id.mainLayout);

        compassView = findViewById(R.id.badgeCompass);

        iconTop = (ImageView)findViewById(R.id.iconTop);
        iconMiddle = (ImageView)findViewById(R.id.iconMiddle);
        iconLower = (ImageView)findViewById(R.id.iconLower);
        iconBottom = (ImageView)findViewById(R.id.iconBottom);
        iconLeftTop = (ImageView)findViewById(R.id.badgeIconLeftTop);

        levelLabel = (TextView)findViewById(R.id.badgeLevelLabel);

        overlayHint = findViewById(R.id.statusOverlayHint);
        overlayStatus = findViewById(R.id.statusOverlayStatus);
        overlayTimer = findViewById(R.id.statusOverlay);

        scoreText = (TextView)findViewById(R.id.statRight);
        timeText = (TextView)findViewById(R.id.statMiddle);
        rankText = (TextView)findViewById(R.id.statLeft);
        coinText = (TextView)findViewById(R.id.statusCoinText);
        closeView = findViewById(R.id.infoPanelClose);
        itemGrid = (GridView)findViewById(R.id.itemGrid);
        locateButton = findViewById(R.id.buttonBack);
        recenterButton = findViewById(R.id.recenterButton);
        infoContainer = (ViewGroup)findViewById(R.id.infoLinear);
        topSizeView = (ImageView)findViewById(R.id.badgeIconRightTop);
        bottomSizeView = (ImageView)findViewById(R.id.badgeIconRightBottom);
        pulseView = findViewById(R.id.badgePulse);
        eventStatusText = (TextView)findViewById(R.id.eventStatusText);

        locationSource = app.getLocationTracker();

        // Created idle. applyMapSettings and onStart start it only while bird's eye mode is on.
        orientationTracker = new OrientationSensorListener((SensorManager)getSystemService(Context.SENSOR_SERVICE), this);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        map = mapFragment.getMap();

        // Each list gets a 40 dp icon built with the shared scheduler. ownMarkers' icon is
        // replaced later by updateStatusIcons.
        app.ownMarkers.initIcons(scheduler, new BitmapBuilder(imageLoader).setResId(R.drawable.marker_full).setSize(dpToPx(40)).build());
        app.stars.initIcons(scheduler, new BitmapBuilder(imageLoader).setResId(R.drawable.marker_small).setSize(dpToPx(40)).build());
        app.scorePoints.initIcons(scheduler, new BitmapBuilder(imageLoader).setResId(R.drawable.location).setSize(dpToPx(40)).build());

        app.waypoints.initIcons(scheduler, new BitmapBuilder(imageLoader).setResId(R.drawable.location_bearing).setSize(dpToPx(40)).build());

        // Every list gets the map before applyMapSettings, because the bird's eye switch can run
        // updateLocation, which moves ownMarkers and trims stars.
        app.ownMarkers.setMap(map);
        app.stars.setMap(map);
        app.scorePoints.setMap(map);
        app.waypoints.setMap(map);
        app.routeCircles.setMap(map);

        // after the lists have the map, since bird's eye mode moves the camera and trims them
        applyMapSettings();

        // Marker clicks are matched against these lists in this order, and the first match wins.
        // Markers of ownMarkers and routeCircles are not searched, so clicking them opens nothing.
        mapLayers = new MapItemList[3];
        mapLayers[0] = app.stars;
        mapLayers[1] = app.scorePoints;
        mapLayers[2] = app.waypoints;

        // The waypoints list also fills the item grid, and its listener below forwards its events
        // to this activity.
        app.waypoints.attachGrid(this, itemGrid);

        // Rotate gestures are off, so the bearing changes only through updateCamera in bird's eye
        // mode.
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);

        // Marker taps reach MarkerClickListener, and map taps reach MapClickListener.
        map.setInfoWindowAdapter(new EmptyInfoWindowAdapter(this));
        map.setOnCameraChangeListener(new CameraChangeListener(this));

        locateButton.setOnClickListener(new MenuClickListener(this));
        recenterButton.setOnClickListener(new LandaRelClickListener(this));
        map.setOnMarkerClickListener(new MarkerClickListener(this));

        app.waypoints.setListener(new EventForwarder(this));

        map.setOnMapClickListener(new MapClickListener(this));

        // The home menu is the permanent bottom of panelStack. popPanel removes entries only while
        // the size is above 1.
        currentPanel = new HomeMenu(this, infoContainer);
        panelStack.add(currentPanel);

        // The badge icon and the two side icons each get a drag listener inside the main drag
        // area. The two icons share one listener instance.
        BadgeDragListener topListener = new BadgeDragListener(this);
        getDragArea().setDragListener(badgeIcon, topListener);

        ItemDragListener itemListener = new ItemDragListener(this);
        getDragArea().setDragListener(iconMiddle, itemListener);
        getDragArea().setDragListener(iconBottom, itemListener);

        // Global layout listeners on the two size views run after layout passes, once the views
        // have real sizes.
        ViewTreeObserver observer = topSizeView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new LayoutSizeListener(this));
        LayoutWidthAdjuster adjuster = new LayoutWidthAdjuster(this);
        bottomSizeView.getViewTreeObserver().addOnGlobalLayoutListener(adjuster);

        // The help pager appears until the "helpText" preference is true. showHelpDialog passes a
        // runnable that runs when the pager is dismissed.
        final boolean helpRead = app.getPreferences().getBoolean("helpText", false);
        if (!helpRead) showHelpDialog();

        app.setCurrentGame(this);
	}

    /**
     * Replaces the icon's image with the spinner drawable and starts it. The spinner keeps running
     * until something sets another image.
     */
    public void animateIcon(ImageView icon) {
        // badgeIcon keeps its own padding, and other icons get 15 px of padding. The spinner
        // drawable must be an AnimationDrawable, or the cast fails.
        if (icon != badgeIcon) icon.setPadding(15, 15, 15, 15);
        icon.setImageResource(R.drawable.spinner);
        AnimationDrawable spinner = (AnimationDrawable)icon.getDrawable();
        spinner.start();
    }

    /**
     * Applies three preferences: map type, bird's eye mode and the GPS status text. It can be
     * called again at any time, because the bird's eye branch acts only on a change. For example,
     * with the preference on and birdsEye false, the flag is set, updateLocation animates to a 55
     * degree tilt, and the tracker starts. With both already true, nothing happens.
     */
    public void applyMapSettings() {
        final boolean satellite = getLandaRel().getPreferences().getBoolean("mapSatellite", false);
        if (satellite) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        }

        final boolean birdsEyePref = getLandaRel().getPreferences().getBoolean("mapBirdsEye", false);
        if (birdsEyePref) {
            if (!birdsEye) {
                birdsEye = true;
                updateLocation();
                orientationTracker.startListening();
            }
        } else {
            if (birdsEye) {
                birdsEye = false;
                updateLocation();
                orientationTracker.stopListening();
            }
        }

        final boolean gps = getLandaRel().getPreferences().getBoolean("gpsStatus", false);
        if (gps) {
            gpsStatusView.setVisibility(View.VISIBLE);
            gpsEnabled = true;
        } else {
            gpsStatusView.setVisibility(View.GONE);
            gpsEnabled = false;
        }

        app.updateWakeLock();
    }

    /**
     * Returns the top edge of the window's visible display frame in pixels, which is where the
     * content begins below the status bar.
     */
    public int getStatusBarHeight() {
        Rect rect= new Rect();
        Window window= this.getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * Closing animates the menu layer back to -5 px. Opening first hides the info panel and pops
     * every panel, and it returns without changing menuOpen if a panel refuses. Then it slides the
     * layer down 365 dp. menuOpen flips at once, before the animation ends.
     */
    public void toggleMenu() {
 		if (menuOpen) {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(this.menuLayer).translationY(-5.0f).setListener(new TopMarginResetListener(this));
        } else {
            hideInfoPanel();
            if (!closeAllPanels()) return;
            com.nineoldandroids.view.ViewPropertyAnimator.animate(this.menuLayer).translationY(dpToPx(365)).setListener(new PaddingResetListener(this));
		}

 		menuOpen = !menuOpen;
	}

    /**
     * Pops until only the home menu is left. popPanel returns false only for a top panel that is
     * already closing, so one closing panel stops the loop and leaves the panels below it open. On
     * an empty climb (size 1) the loop body never runs and only the reload happens.
     */
    private boolean closeAllPanels() {
        while (panelStack.size() > 1) {
            if (!popPanel()) {
                // a panel can veto the operation
                return false;
            }
        }
        currentPanel.reload();

        return true;
    }

    /**
     * Accepts a panel only when its parent is the current top panel and that top panel is not
     * closing, and returns false on null. Example: with the home menu on top, a panel whose parent
     * is the home menu is pushed and reloaded. Pushing it a second time fails, because the top is
     * now the panel itself, not its parent.
     */
    public boolean pushPanel(SlidingPanel panel) {
        if (panel == null) return false;

        SlidingPanel lastPanel = (SlidingPanel)panelStack.peek();
        if (panel.getParent() != lastPanel || lastPanel.isClosing()) return false;

        panelStack.addFirst(panel);
        panel.reload();
        return true;
    }

    /**
     * With more than the home menu on the stack, it removes and closes the top panel, unless that
     * panel is already closing; then the panel goes back on the stack and false is returned. With
     * only the home menu left, it closes the menu and returns whether the menu was open. So the
     * back key reaches onKeyDown's dialog only when nothing was open.
     */
    public boolean popPanel() {
        if (panelStack.size() > 1) {
            SlidingPanel panel = (SlidingPanel)panelStack.pop();

            if (panel.isClosing()) {
                // a panel can prevent itself from being popped
                panelStack.addFirst(panel);
                return false;
            } else {
                panel.close();
                return true;
            }
        } else {
            final boolean wasOpen = menuOpen;
            closeMenu();
            return wasOpen;
        }
    }

	public void closeMenu() {
 		if (menuOpen) toggleMenu();
	}

    /**
     * Searches stars, scorePoints, then waypoints. After the first non-null match, later lists are
     * skipped by the null check. A marker found in no list gives null, which showMapItem ignores.
     */
    public void selectMarker(Marker marker) {

        MapItem selected = null;
        for (MapItemList layer : mapLayers) {
            if (selected == null) selected = layer.findByMarker(marker);
        }

        showMapItem(selected);
    }

    /**
     * Moves the on-map info to the item, slides the panel up if it is closed, then fills it. An
     * empty panel is filled at once. A filled one first fades infoFadeView to 0 over 200 ms, with
     * the item handed to the fade's listener. Showing the same item again keeps its marker info
     * and the open panel, but still runs the fade path.
     */
    public final void showMapItem(MapItem item) {
        if (item == null) return;

        if (currentMapItem != item) {
            if (currentMapItem != null) currentMapItem.hideInfo();
            item.showInfo();
            currentMapItem = item;
        }

        if (!infoOpen) {
            Animation slideUpIn = AnimationUtils.loadAnimation(this, R.anim.slide_up);
            infoPanelLayout.startAnimation(slideUpIn);
            infoOpen = true;
        }

        if (infoItem == null) {
            populateInfoPanel(item);
        } else {
            com.nineoldandroids.view.ViewPropertyAnimator.animate(infoFadeView).setDuration(200).alpha(0.0f).setListener(new AlphaCheckAnimListener(this, item));
        }

    }

    /**
     * Sets the title and loads the same icon into both side image views, according to the item's
     * type. A LabeledMapItem gets the trap or waypoint title with [LEVEL] replaced by getKind(),
     * and trap_icon when it has no label. An item of any other type still becomes infoItem but
     * leaves the old title and icons in place. UiThreadCallback is attached to the combined
     * promise of all loads.
     */
    public void populateInfoPanel(MapItem item) {
        ArrayList promises = new ArrayList();
        infoItem = item;
        if (item instanceof BasicMapItem) {
            infoTitle.setText(getString(R.string.infoScoreTitle));
            promises.add(new BitmapBuilder(imageLoader).setResId(R.drawable.score_icon).loadInto(infoIconLeft));
            promises.add(new BitmapBuilder(imageLoader).setResId(R.drawable.score_icon).loadInto(infoIconRight));
        } else if (item instanceof FlatMapItem) {
            infoTitle.setText(getString(R.string.infoStarTitle));
            promises.add(new BitmapBuilder(imageLoader).setResId(R.drawable.star_icon).loadInto(infoIconLeft));
            promises.add(new BitmapBuilder(imageLoader).setResId(R.drawable.star_icon).loadInto(infoIconRight));
        } else if (item instanceof LabeledMapItem) {
            LabeledMapItem sink = (LabeledMapItem)item;
            if (sink.isTrap()) {
                infoTitle.setText(getString(R.string.infoTrapTitle).replace("[LEVEL]", "" + sink.getKind()));
            } else {
                infoTitle.setText(getString(R.string.infoWayPointTitle).replace("[LEVEL]", "" + sink.getKind()));
            }

            String url = sink.getLabel();
            if (url == null) {
                promises.add(new BitmapBuilder(imageLoader).setResId(R.drawable.trap_icon).loadInto(infoIconLeft));
                promises.add(new BitmapBuilder(imageLoader).setResId(R.drawable.trap_icon).loadInto(infoIconRight));
            } else {
                promises.add(new BitmapBuilder(imageLoader).setText(url).loadInto(infoIconLeft));
                promises.add(new BitmapBuilder(imageLoader).setText(url).loadInto(infoIconRight));
            }
        }

        // toArray with a typed array gives a real Promise[], so the cast of the raw list's result
        // succeeds.
        Promise[] promiseArray = (Promise[])promises.toArray(new Promise[0]);
        Promises.allOf(promiseArray).done(new UiThreadCallback(this));
    }

    /**
     * Clears both items, so the next showMapItem shows marker info again and fills the panel
     * without a fade. Nothing happens while the panel is closed.
     */
    public void hideInfoPanel() {
        if (infoOpen) {
            infoItem = null;

            if (currentMapItem != null) {
                currentMapItem.hideInfo();
                currentMapItem = null;
            }

            Animation slideDownOut = AnimationUtils.loadAnimation(this, R.anim.slide_down);
            infoPanelLayout.startAnimation(slideDownOut);
            infoOpen = false;
        }

    }

    /**
     * Goes through runOnUiThread, so it can be called from background threads.
     */
    public void showMessage(String message) {
        this.runOnUiThread(new ErrorDialogRunnable(this, message));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is cancelled only here, not in onStop, so its task keeps being scheduled while
        // the activity is stopped.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Sends the best known location to the server and moves the first item of ownMarkers there. It
     * then updates the requested area and the camera. Nothing happens without a fix or a map.
     */
    public void updateLocation() {
        Location location = locationSource.getBestLocation();

        if (location != null && map != null) {
            NetworkManager.getInstance().sendLocation(location);

            app.ownMarkers.setItemPosition(0, location.getLatitude(), location.getLongitude());

            updateMapBounds(false);
            updateCamera();
        }
    }

    public void refreshCamera() {
        updateCamera();
    }

    /**
     * Animates the camera to the best location. updateMapBounds and updateLocation read the same
     * location source, so the camera and the requested area agree.
     */
    public void updateCamera() {
        // Returns while an animation is running or the activity is stopped.
        if (cameraAnimating || !visible) return;

        // Drops any pending cameraRunnable, so only the post from the newest animation stays.
        handler.removeCallbacks(cameraRunnable);

        Location location = locationSource.getBestLocation();
        if (location == null) return;

        float tilt = 0.0f;
        float bearing = 0.0f;
        float zoom = 15.0f;

        boolean zoomChanged = false;

        // Clamps the current zoom: below 10 becomes 15, from 10 up to 14 becomes 14, above 16
        // becomes 16, and anything from 14 to 16 is kept unchanged. For example, 12.5 becomes 14
        // and marks zoomChanged. While zoomPinned is set, zoom stays 15 and zoomChanged stays
        // false.
        if (!zoomPinned) {
            zoom = map.getCameraPosition().zoom;
            if (zoom < 10.0f) {
                // far out of range: go back to the default zoom
                zoomChanged = true;
                zoom = 15.0f;
            } else if (zoom < 14.0f) {
                zoomChanged = true;
                zoom = 14.0f;
            } else if (zoom > 16.0f) {
                zoomChanged = true;
                zoom = 16.0f;
            }
        }

        if (birdsEye) {
            bearing = orientationTracker.getAzimuth();
            tilt = 55.0f;
        }

        // Example: same coordinates as lastLocation, bird's eye off (tilt 0, bearing 0, matching
        // the last values) and zoom 15.2 kept as is: every test is false and no animation starts.
        if (!touching && (lastLocation == null || lastLocation.getLatitude() != location.getLatitude()
            || lastLocation.getLongitude() != location.getLongitude() || lastTilt != tilt
            || lastBearing != bearing || zoomChanged)) {
            lastLocation = location;
            lastTilt = tilt;
            lastBearing = bearing;
            // The flag is set before the animation call, so a nested call from callbacks returns
            // early.
            cameraAnimating = true;

            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), zoom, tilt, bearing)),
                    new MapCameraCallback(this));

            // cameraRunnable runs 5 s after the animation starts, unless a later updateCamera
            // removes it first.
            handler.postDelayed(cameraRunnable, 5000);
        }

    }

    /**
     * Requests a new map area around the player when the view moved or resized enough. Coordinates
     * are in millionths of a degree, e.g. 52.5 becomes 52,500,000; latitude and longitude values
     * up to 180 degrees fit in an int. force zeroes the last values, which makes the request
     * happen.
     */
    public void updateMapBounds(boolean force) {
        if (force) {
            lastSpanLat = 0;
            lastSpanLng = 0;
            lastLat = 0;
            lastLng = 0;
        }

        Location location = locationSource.getBestLocation();

        if (location == null) return;

        // The region is re-read only while visible, or when none was ever read, and then only if
        // the zoom moved by more than 0.01. Without a fix the method returns before this, so
        // visibleRegion is never read while null.
        if (visible || visibleRegion == null) {
            final float zoom = map.getCameraPosition().zoom;
            if (visibleRegion == null || Math.abs(zoom - lastZoom) > 0.01d) {
                lastZoom = zoom;
                visibleRegion = map.getProjection().getVisibleRegion();
            }
        }

        int lat = (int)(location.getLatitude() * 1000000);
        int lng = (int)(location.getLongitude() * 1000000);

        int spanLat = (int)(Math.abs(visibleRegion.farLeft.latitude - visibleRegion.nearRight.latitude) * 1000000);
        int spanLng = (int)(Math.abs(visibleRegion.farLeft.longitude - visibleRegion.nearRight.longitude) * 1000000);

        // only request a new area once the view has moved or resized by more than a fifth
         if (Math.abs(spanLat - lastSpanLat) > Math.abs(lastSpanLat) * 0.2 ||
                 Math.abs(spanLng - lastSpanLng) > Math.abs(lastSpanLng) * 0.2 ||
                 Math.abs(lat - lastLat) > Math.abs(spanLat) * 0.2 ||
                 Math.abs(lng - lastLng) > Math.abs(spanLng) * 0.2) {


             lastSpanLat = spanLat;
             lastSpanLng = spanLng;
             lastLat = lat;
             lastLng = lng;

             final int snappedLat = lastLat * 2 / 2;
             final int snappedLng = lastLng * 2 / 2;

             NetworkManager.getInstance().sendPoint(snappedLat, snappedLng);

             // Keeps stars in a box one full span to each side of the player, twice the visible
             // size. With lat 52,000,000 and spanLat 10,000, that is 51,990,000 to 52,010,000.
             app.stars.removeOutside(lat - spanLat, lng - spanLng, lat + spanLat, lng + spanLng);
         }

    }

    public DragArea getDragArea() {
        return mainDragArea;
    }

    public LandarelApplication getLandaRel() {
        return app;
    }

    /**
     * The wake lock is acquired only if not already held, and the timer is created only once,
     * firing at once and then every second. Each state is notified after its listener is added, so
     * the views show current values immediately.
     */
    @Override
    public void onStart() {
        super.onStart();
        visible = true;
        if (!app.getWakeLock().isHeld()) app.getWakeLock().acquire();
        leftApp = false;

        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new UpdateTimerTask(this), 0, 1000);
        }

        // Every listener registered here is a field, so the same instance reaches the matching
        // calls in onStop. progressBarListener is shared by three states.
        locationSource.addUpdateListener(locationListener);
        app.locationState.addListener(scoreTextListener);
        app.locationState.notifyListeners();

        app.gameState.addListener(timeTextListener);
        app.gameState.notifyListeners();

        app.routeState.addListener(coinTextListener);
        app.routeState.notifyListeners();

        app.scoreState.addListener(badgeIconListener);
        app.scoreState.notifyListeners();

        app.timerState.addListener(iconTopListener);
        app.timerState.notifyListeners();

        app.levelState.addListener(iconLowerListener);
        app.levelState.notifyListeners();

        app.playerState.addListener(rankTextListener);
        app.playerState.notifyListeners();

        // progressBarListener is added to three states, and only polygonState is notified here.
        app.progressState.addListener(progressBarListener);
        app.rewardState.addListener(progressBarListener);
        app.polygonState.addListener(progressBarListener);
        app.polygonState.notifyListeners();

        app.placeState.addListener(placeListener);
        app.placeState.notifyListeners();

        NetworkManager.init(app).connect();
        locationSource.connect();

        // Bird's eye listening restarts from the preference, because onStop always stops the
        // tracker.
        if (getLandaRel().getPreferences().getBoolean("mapBirdsEye", false)) {
            orientationTracker.startListening();
        }

        updateLocation();

        app.popupQueue.attach(imageLoader, this);
    }


    /**
     * First updates the countdown text, then announces phase changes with popups. Before the
     * start, under 10 s left shows the go text; otherwise it shows m:ss, e.g. 125 s gives "2:05".
     * After the start, under 5 s to the end shows the ended text; otherwise it shows the time left
     * in m:ss. Seconds are truncated, so 9.9 s counts as 9.
     */
    final void updateEventText() {
        PlaceInfo event = (PlaceInfo)app.placeState.getValue();
        if (event != null) {
            if (!event.active) {
                setTextIfChanged(eventStatusText, getString(R.string.badgeEventInactive));
            } else {
                if (event.startTime > System.currentTimeMillis()) {
                    int timeLeft = (int) ((event.startTime - System.currentTimeMillis()) / 1000);
                    if (timeLeft < 10) {
                        setTextIfChanged(eventStatusText, getString(R.string.badgeEventGo));
                    } else {
                        int minsToStart = (timeLeft / 60);
                        int secsToStart = timeLeft % 60;

                        String timeText = minsToStart + ":";
                        if (secsToStart < 10) timeText = timeText + "0";
                        timeText = timeText + secsToStart;
                        setTextIfChanged(eventStatusText, getString(R.string.badgeEventPrepare).replace("[TIME]", timeText));
                    }
                } else {
                    int timeLeft = (int) ((event.endTime - System.currentTimeMillis()) / 1000);

                    if (timeLeft < 5) {
                        setTextIfChanged(eventStatusText, getString(R.string.badgeEventEnded));
                    } else {
                        int minsLeft = (timeLeft / 60);
                        int secsLeft = timeLeft % 60;

                        String timeText = minsLeft + ":";
                        if (secsLeft < 10) timeText = timeText + "0";
                        timeText = timeText + secsLeft;

                        setTextIfChanged(eventStatusText, getString(R.string.badgeEventEnding).replace("[TIME]", timeText));
                    }
                }
            }
        }

        // An event that vanishes after any announced phase hides the text and shows the end popup
        // once. Setting NONE stops it from repeating.
        if (event == null && eventState != PlayState.NONE) {
            eventState = PlayState.NONE;
            eventStatusText.setVisibility(View.INVISIBLE);

            if (activeEvent != null && activeEvent.thumbnailUrl != null) {
                getLandaRel().popupQueue.showMessage(getString(R.string.popupEventStarTitle),
                    activeEvent.thumbnailUrl);
            } else {
                getLandaRel().popupQueue.showMessage(getString(R.string.popupEventStarTitle),
                        getString(R.string.popupEventStarMessage));
            }
        } else if (event != null) {
           // The preparing and running popups each show once per change of phase. An event first
           // seen after its start goes straight from NONE to RUNNING and gets only the running
           // popup.
           if (event.startTime > System.currentTimeMillis() && eventState != PlayState.PREPARE) {
               eventStatusText.setVisibility(View.VISIBLE);

               eventState = PlayState.PREPARE;

               if (event.imageUrl == null) {
                   getLandaRel().popupQueue.showMessage(getString(R.string.popupEventNextTitle),
                       getString(R.string.popupEventNextMessage).replace("[NAME]", event.name));
               } else {
                   getLandaRel().popupQueue.showMessage(getString(R.string.popupEventNextTitle),
                           event.imageUrl);
               }
           } else if (event.startTime <= System.currentTimeMillis() && eventState != PlayState.RUNNING) {
               eventState = PlayState.RUNNING;
               eventStatusText.setVisibility(View.VISIBLE);

               if (event.link == null) {
                   getLandaRel().popupQueue.showMessage(getString(R.string.popupEventActiveTitle),
                       getString(R.string.popupEventActiveMessage).replace("[NAME]", event.name));
               } else {
                   getLandaRel().popupQueue.showMessage(getString(R.string.popupEventActiveTitle),
                           event.link);
               }
           }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    /**
     * Listeners are always removed. The wake lock, location and network are released only after
     * onUserLeaveHint, so a stop for another reason keeps them running.
     */
    @Override
    public void onStop() {
        visible = false;
        orientationTracker.stopListening();

        app.locationState.removeListener(scoreTextListener);
        app.gameState.removeListener(timeTextListener);
        app.routeState.removeListener(coinTextListener);
        app.scoreState.removeListener(badgeIconListener);
        app.timerState.removeListener(iconTopListener);
        app.levelState.removeListener(iconLowerListener);
        app.playerState.removeListener(rankTextListener);
        app.progressState.removeListener(progressBarListener);
        app.rewardState.removeListener(progressBarListener);
        app.polygonState.removeListener(progressBarListener);
        app.placeState.removeListener(placeListener);

        if (leftApp) {
            app.getWakeLock().release();
            locationSource.disconnect();
            locationSource.removeUpdateListener(locationListener);
            NetworkManager.getInstance().disconnect();
        }

        super.onStop();
    }

    /**
     * The platform calls this when the user leaves on purpose, e.g. with the Home key, before
     * onPause. onStop then releases resources.
     */
    @Override
    public void onUserLeaveHint() {
        leftApp = true;
    }

    /**
     * Empty, so the default back action of finishing the activity never runs. onKeyDown handles
     * the back key instead.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Views get the event first. On release, any camera animation is stopped and lastLocation is
     * cleared, so updateCamera animates back to the player at once. A pan lasts only while the
     * finger is down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final boolean result = super.dispatchTouchEvent(ev);

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touching = true;
            zoomPinned = false;
        } else if(ev.getActionMasked() == MotionEvent.ACTION_UP) {
            touching = false;
            map.stopAnimation();
            cameraAnimating = false;

            lastLocation = null;
            updateCamera();
        }

        return result;
    }

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

    /**
     * Picks the own marker's icon, size, shading colour and shading strength from the timer and
     * level configs. The level config is checked second, so it wins when both match. With no TDM
     * config the defaults stay: marker_full, 60, alpha 0 and colour 0. Example: TDM with duration
     * 5 gives tdm_medium_icon, size 90 and a colour with alpha 76 (0.3 × 255 truncated). Duration
     * 13 keeps the default icon but still sets alpha to ratio × rank.
     */
    public void updateStatusIcons() {
        final GameConfig timerConfig = (GameConfig)app.timerState.getValue();
        final GameConfig levelConfig = (GameConfig)app.levelState.getValue();

        int themeIconId = R.drawable.marker_full;
        int themeRadius = 60;
        double alpha = 0.0d;
        int paintColor = 0;

        GameConfig active[] = { timerConfig, levelConfig };

        for (GameConfig config : active) {
            if (config != null) {
                switch (config.mode) {
                    case TDM:
                        switch (config.duration) {
                            case 1:
                            case 2:
                            case 3:
                                themeIconId = R.drawable.tdm_easy_icon;
                                themeRadius = 90;
                                paintColor = Color.argb((int)(0.3f * 255), 5, 140, 178);
                                break;
                            case 4:
                            case 5:
                            case 6:
                                themeIconId = R.drawable.tdm_medium_icon;
                                themeRadius = 90;
                                paintColor = Color.argb((int)(0.3f * 255), 4, 142, 101);
                                break;
                            case 7:
                            case 8:
                            case 9:
                                themeIconId = R.drawable.tdm_hard_icon;
                                themeRadius = 90;
                                paintColor = Color.argb((int)(0.3f * 255), 215, 129, 5);
                                break;
                            case 10:
                            case 11:
                            case 12:
                                themeIconId = R.drawable.tdm_insane_icon;
                                themeRadius = 90;
                                paintColor = Color.argb((int)(0.3f * 255), 101, 1, 1);
                                break;
                            default:
                                break;
                        }

                        alpha = config.ratio * (Integer)app.rankState.getValue();
                        break;
                    default:
                        break;
                }
            }
        }

        MarkerBitmap centerMarker = new BitmapBuilder(imageLoader)
                .setResId(themeIconId)
                .setSize(themeRadius)
                .build();

        // The icon is rebuilt and the shading set on the first item of ownMarkers on every call.
        app.ownMarkers.initIcons(scheduler, centerMarker);

        app.ownMarkers.setItemRadius(0, alpha, paintColor, 0);
    }

    /**
     * The network check feeds the hint overlay, and the location rate check feeds the status
     * overlay. Each fades in to full over 500 ms while failing and fades out over 200 ms once
     * fixed. When both pass, the outer overlay also fades and the timing restarts. Example: a
     * failure at t=0 records 0; a failing call at t=3,000 ms shows the outer overlay at half
     * alpha.
     */
    public void updateHintOverlay() {
        if (!visible) return;

        final boolean wifiLost = !NetworkManager.getInstance().isConnected();
        final boolean timeout = !locationSource.isRateAllowed(11, 1);

        // The first failing call only records its time in noSignalSince. The overlay shows at a
        // failing call more than 2.5 s after it.
        if (!overlayShown && (wifiLost || timeout)) {
            if (noSignalSince > 0 && noSignalSince + 2500L < System.currentTimeMillis()) {
                overlayShown = true;
                fadeView(overlayTimer, 500, 0.5f);
            } else if (noSignalSince == 0) {
                noSignalSince = System.currentTimeMillis();
            }
        }

        if (overlayShown) {
            if (!wifiLost) {
                fadeView(overlayHint, 200, 0f);
            } else {
                fadeView(overlayHint, 500, 1f);
            }

            if (!timeout) {
                fadeView(overlayStatus, 200, 0f);
            } else {
                fadeView(overlayStatus, 500, 1f);
            }

            if (!wifiLost && !timeout) {
                fadeView(overlayTimer, 200, 0f);
                overlayShown = false;
            }
        }

        // While either check fails, noSignalSince keeps the first failure's time, so a long outage
        // is not timed again from each new failure.
        if (!wifiLost && !timeout) {
            noSignalSince = 0;
        }
    }

    /**
     * A fade-out runs only on a VISIBLE view, and a fade-in only on an INVISIBLE one, so a GONE
     * view never fades in. The fade-in sets the listener to null, which drops any hide listener a
     * fade-out left on the same view's animator.
     */
    private void fadeView(View view, int duration, final float alpha) {
        if (alpha == 0f) {
            if (view.getVisibility() == View.VISIBLE) {
                com.nineoldandroids.view.ViewPropertyAnimator.animate(view).setDuration(duration).alpha(alpha).setListener(new HideOnAnimEndListener(this, view));
            }
        } else {
            if (view.getVisibility() == View.INVISIBLE) {
                view.setVisibility(View.VISIBLE);

                com.nineoldandroids.view.ViewPropertyAnimator.animate(view).setDuration(duration).alpha(alpha).setListener(null);
            }
        }
    }

    /**
     * Goes through runOnUiThread, so it can be called from background threads.
     */
    public void setLoading(final boolean on) {
        runOnUiThread(new VisibilityRunnable(this, on));
    }

    /**
     * Truncates toward zero: 40 dp at a density of 1.5 gives 60 px.
     */
    public int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Back pops a panel first. When nothing pops, no popup is queued and none is showing, it
     * queues a FatalErrorDialog, and a second back dismisses that dialog. The check and the
     * enqueue run inside one lock on the queue. The menu key only opens the menu.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!popPanel()) {
                PopupQueue popups = getLandaRel().popupQueue;
                synchronized (popups) {
                    Popup current = popups.getCurrent();
                    if (popups.count() == 0 && current == null) {
                        popups.enqueue(new FatalErrorDialog(this, popups, getLandaRel().getPreferences()));
                    } else if (current != null && current instanceof FatalErrorDialog) {
                        popups.dismiss(current);
                    }
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (!menuOpen) this.toggleMenu();
        }

        return super.onKeyDown(keyCode, event);
    }

    public void markHelpDismissed() {
        helpDismissed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with removeSoundActivity in onPause, using the same class key.
        app.addSoundActivity(getClass());
    }

    /**
     * Shows five help pages. The runnable passed in runs when the pager is dismissed.
     */
    public void showHelpDialog() {

        String[] pageTexts = new String[] {
            getString(R.string.helpPageOne),
            getString(R.string.helpPageTwo),
            getString(R.string.helpPageThree),
            getString(R.string.helpPageFour),
            getString(R.string.helpPageFive)
        };

        showHelpPager(pageTexts, new SaveHelpTextRunnable(this));

    }

    /**
     * Fades the pager out and leaves its removal to the end-of-fade listener. The field is cleared
     * at once, so showHelpPager can build a new pager while the old one is still fading.
     */
    public void dismissHelpPager() {
        if (helpPager != null) {
            final ViewPager pager = helpPager;
            com.nineoldandroids.view.ViewPropertyAnimator.animate(pager).alpha(0.0f)
                .setListener(new RemovePagerAnimListener(this, pager));
        }

        helpPager = null;
    }

    /**
     * Only one pager exists at a time; a second call while one is shown does nothing. The popup
     * queue is paused so that popups don't cover the pages.
     */
    public void showHelpPager(String[] texts, Runnable onDismiss) {
        if (helpPager == null) {
            app.popupQueue.setPaused(true);

            PagesAdapter adapter = new PagesAdapter(this, this.getSupportFragmentManager(), texts);
            helpPager = new ViewPager(this.app);
            helpPager.setId(13371337);
            helpPager.setAdapter(adapter);

            ViewGroup container = (ViewGroup)findViewById(R.id.fullContainer);
            container.addView(helpPager);

            helpPager.setOnPageChangeListener(new PagerPageListener(this, adapter, onDismiss));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.removeSoundActivity(getClass());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the login manager after the platform's own handling.
        getLandaRel().getLoginManager().onActivityResult(this, requestCode, resultCode, intent);
    }

    /**
     * Skips setText when the text is equal, so refreshes that keep the same text don't start a new
     * layout pass.
     */
    void setTextIfChanged(TextView text, String value) {
        if (!text.getText().equals(value)) {
            text.setText(value);
        }
    }

}
