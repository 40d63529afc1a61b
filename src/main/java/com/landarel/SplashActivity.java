/*
 * Runs the launch screen. If a game already exists, it hands straight over to it. Otherwise it
 * prepares the application, location tracking, popups, the scaled splash layout, the version
 * label, the login manager and the sound button. Each resume re-registers for sound, checks Play
 * Services, mock locations and GPS, queues or clears the matching popups, reconnects location and
 * runs the startup checker. Until the application is marked started, pausing disconnects the
 * network and location.
 */
package com.landarel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.landarel.dialog.DeveloperSettingsPopup;
import com.landarel.dialog.LocationSettingsPopup;
import com.landarel.login.LoginManager;
import com.landarel.imaging.BitmapBuilder;
import com.landarel.imaging.ImageLoader;
import com.landarel.network.NetworkManager;

import org.alderia.Promise;

public class SplashActivity extends Activity {

	LandarelApplication app;

	LocationTracker locationTracker;

	private ImageLoader imageLoader;
	
	long startTime;
	
	LoginManager loginManager;
	
	private final int splashDuration = 1500;
	
	/**
	 * paused starts as true and is cleared only in onResume.
	 */
	boolean animating = false, paused = true, started = false, finished = false;
	
	Handler handler = new Handler();
	
	Promise sceneHandler = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		app = (LandarelApplication) getApplicationContext();
		// A game is already set, so the splash is skipped, and finish keeps this activity off the
		// back stack.
		if (app.getCurrentGame() != null) {
			app.addSoundActivity(LandaRel.class);
			Intent loginIntent = new Intent(this, LandaRel.class);
			startActivity(loginIntent);
	    	finish();
		} else {
			app.initForActivity(this);
	        
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			setContentView(R.layout.activity_splash);
			
			locationTracker = app.getLocationTracker();
			
			// Drops any queued popups before binding the queue to this activity and its image
			// loader.
			app.popupQueue.clear();
			
			imageLoader = app.getImageLoader(this);
			app.popupQueue.attach(imageLoader, this);
			
			startTime = System.currentTimeMillis();
			
			Point size = new Point();
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Fits a 320 by 480 dp design to the screen using the smaller ratio; a 360 by 640 dp
			// screen gives min(1.125, 1.333) = 1.125.
			float scale = Math.min((getWindowManager().getDefaultDisplay().getWidth() / metrics.density / 320f), 
					(getWindowManager().getDefaultDisplay().getHeight() / metrics.density / 480f));
			View bg = findViewById(R.id.splash_container);
			com.nineoldandroids.view.ViewHelper.setScaleX(bg, scale); 
			com.nineoldandroids.view.ViewHelper.setScaleY(bg, scale);
			
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				TextView tv = (TextView) findViewById(R.id.image_version);
				// Builds "v", the version name, a dash and the build mode. If the package lookup
				// fails, the label keeps its layout text.
				tv.setText("v" + pInfo.versionName + "-" + AppConfig.mode);
			} catch (PackageManager.NameNotFoundException e) {
			}
	        
	        loginManager = new LoginManager(app.getPreferences(), app, this);
	        app.setLoginManager(loginManager);

	        Intent intent = getIntent();
	        if (intent != null) {
	        	loginManager.onActivityResult(this, 0, -999, intent);
	        }
        
	        ImageView soundButton = (ImageView) findViewById(R.id.sound_button);
			soundButton.setOnClickListener(new SplashClickListener(this));
		}
	}

	
	/**
	 * Reads isSoundEnabled, which is false while no activity is registered, so onResume calls this
	 * after addSoundActivity.
	 */
	final void updateSoundIcon() {
		
		ImageView img = (ImageView) findViewById(R.id.sound_button);
		
		if (app.isSoundEnabled()) {
			new BitmapBuilder(imageLoader)
				.setResId(R.drawable.landarel_button_sound_on)
				.loadInto(img);
		} else {
			new BitmapBuilder(imageLoader)
				.setResId(R.drawable.landarel_button_sound_off)
				.loadInto(img);
		}
	}
	
	final void startFrameAnimation(final int id) {
		ImageView view = (ImageView) findViewById(id);
		// Only acts on a hidden view, so repeated calls do not start extra starter threads.
		if (view.getVisibility() != View.VISIBLE) {
			// start animation
    		AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();
			// Falls back to the loading frames when the view has no background yet.
			if (frameAnimation == null) {
	    		view.setBackgroundResource(R.drawable.loading_frames);
	    		frameAnimation = (AnimationDrawable) view.getBackground();
			}
    		AnimationStarterThread animationStarter = new AnimationStarterThread(this, frameAnimation);
    		animationStarter.start();
    		view.setVisibility(View.VISIBLE);
		}
	}
	
	final void stopFrameAnimation(final int id) {
		ImageView view = (ImageView) findViewById(id);
		AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();
		if (frameAnimation != null)
			frameAnimation.stop();
		view.setVisibility(View.INVISIBLE);
	}
	
	final void showImageWithFade(final int containerId, final int imageId, final int imageRes) {
		View view = findViewById(containerId);
		// Only an INVISIBLE view fades in; VISIBLE or GONE views are left alone, so the fade runs
		// once.
		if (view.getVisibility() == View.INVISIBLE) {
			ImageView image = (containerId == imageId ? (ImageView) view : ((ImageView) findViewById(imageId)));
			image.setImageResource(imageRes);
			// Alpha goes to zero before the view is shown, so the image does not flash before its
			// one-second fade.
			com.nineoldandroids.view.ViewHelper.setAlpha(view, 0f);
			view.setVisibility(View.VISIBLE);
			com.nineoldandroids.view.ViewPropertyAnimator.animate(view).setDuration(1000L).alpha(1f);
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();

		// Registered before updateSoundIcon so the icon reflects the saved setting.
		app.addSoundActivity(getClass());
        updateSoundIcon();

		paused = false;
		
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS) {
        } else {
    		// Any status other than success shows the Play Services error dialog with request code
    		// 1.
    		GooglePlayServicesUtil.getErrorDialog(resultCode, this, 1).show();
        }
        

        if (locationTracker.isMockLocationEnabled()) {
        	app.popupQueue.enqueue(new DeveloperSettingsPopup(this, app.popupQueue));
        }
		
		String locationProvidersAllowed = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		if (locationProvidersAllowed == null) {
			// A null setting becomes an empty string, which splits into a single empty entry and
			// leaves GPS off.
			locationProvidersAllowed = "";
		}
		
		boolean gpsEnabled = false;
		for (String provider :locationProvidersAllowed.split(",")) {
			// Matches the comma-separated provider list case-insensitively; for example,
			// "network,gps" counts as GPS enabled.
			if ("GPS".equalsIgnoreCase(provider)) {
				gpsEnabled = true;
			}
		}
		if (gpsEnabled) {
        	// With GPS on, any queued location popup is withdrawn.
        	app.popupQueue.removeByType(LocationSettingsPopup.class);
		} else {
			app.popupQueue.enqueue(new LocationSettingsPopup(this, app.popupQueue));
		}

        locationTracker.connect();
        startupTask.run();
	}

    Runnable startupTask = new SplashStateChecker(this);
	
	@Override
	protected void onPause() {
		super.onPause();
		
		app.removeSoundActivity(getClass());
		
		paused = true;

		// Until the app is marked started, leaving the splash shuts down network and location, and
		// the NetworkManager instance may be null here.
		if (!app.isStarted()) {
	        NetworkManager networkManager = NetworkManager.getInstance();
	        if (networkManager != null)
	        	networkManager.disconnect();
	        locationTracker.disconnect();
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // loginManager is set only when onCreate took the full setup path.
        super.onActivityResult(requestCode, resultCode, data);
    	// forward the result to the auth helper
        loginManager.onActivityResult(this, requestCode, resultCode, data);
    }
	
    @Override
    public void onStart() {
        super.onStart();
    }
    
    @Override
    public void onStop() {
        super.onStop();
    }

}
