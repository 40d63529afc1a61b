package com.landarel.slides;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.landarel.LandaRel;
import com.landarel.R;
import com.landarel.imaging.BitmapBuilder;
import com.landarel.imaging.ImageLoader;

/**
 * The constructor takes app and html directly, which the ValidFragment lint check flags; the html
 * is kept in the arguments too, for a page that the system restores.
 */
@SuppressLint("ValidFragment")
public class PageFragment extends Fragment
{
	private ImageView image;
	private LandaRel app;

	private String html;
	private WebView webView;

	/**
	 * Used when the system restores the page; onCreateView then takes the app from the activity
	 * and the html from the arguments.
	 */
	public PageFragment()
	{
	}

	public PageFragment(LandaRel app, String html)
	{
		this.app = app;
		// Floats an empty box into the top-right corner so the first lines of text wrap around it.
		String pageOffset = "<div style='width:35%;float:right;height:8%;margin:0;'></div>";
		this.html = "<style>"
				+ "body\t{margin-top:25%;margin-left:6%;margin-right:6%;margin-bottom:6%;}"
				+ "* \t\t{font-size:12px;}"
				+ "h1 \t\t{font-size:16px;min-width:10px;}"
				+ "h2 \t\t{font-size:13px;margin-bottom:0px}"
				+ ".clearfix:before, .clearfix:after \t{ content: ' '; display: table;}"
				+ ".clearfix:after \t\t\t      \t{ clear: both;}"
				+ "</style>" + pageOffset + new RegexReplacer("file://(.*?)//")
				.replace(html, new DrawableResolver(this, app));
		Bundle arguments = new Bundle();
		arguments.putString("html", this.html);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// app is null only after the no-argument constructor.
		if (app == null)
		{
			app = (LandaRel) getActivity();
			html = getArguments().getString("html");
		}
		RelativeLayout layout = new RelativeLayout(container.getContext());
		ImageLoader loader = app.getLandaRel().getImageLoader(app);
		// fit the 600x820 page into 90% of the screen width and 80% of its height
		float ratio = Math.max(600f / (int) (getScreenWidth(app) * 0.9),
				820f / (int) (getScreenHeight(app) * 0.8));
		// Example: a 1080x1920 screen gives max(600 / 972, 820 / 1536), about 0.617, so the box is
		// about 972x1328.
		int width = (int) (600 / ratio);
		int height = (int) (820 / ratio);
		image = new ImageView(app);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				width, height);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		// The WebView reuses these params, so both views share one centered box.
		image.setLayoutParams(params);
		BitmapBuilder background = new BitmapBuilder(loader);
		background.setResId(R.drawable.help_page_background);
		// Sizing the builder to the box makes decode scale the background to it exactly.
		background.setWidth(width);
		background.setHeight(height);
		layout.addView(image);
		webView = new WebView(app);
		webView.setLayoutParams(params);
		// The base URL lets relative drawable names in the html resolve.
		webView.loadDataWithBaseURL("file:///android_res/drawable/", html,
				"text/html", "utf-8", "");
		// Transparent, so the background image shows through.
		webView.setBackgroundColor(0);
		webView.setOnTouchListener(new MoveTouchListener(this));
		layout.addView(webView);
		// Runs after the views are attached; the image appears when the background task finishes.
		loader.loadInto(image, background);
		return layout;
	}

	/**
	 * API levels from HONEYCOMB_MR2, which added getSize, use it; older ones use the deprecated getWidth.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static int getScreenWidth(Context context)
	{
		int width;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		final Display display = wm.getDefaultDisplay();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			final Point point = new Point();
			display.getSize(point);
			width = point.x;
		}
		else
			width = display.getWidth();

		return width;
	}

	/**
	 * Uses the same version split as getScreenWidth, reading the y size.
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private static int getScreenHeight(Context context)
	{
		int height;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		final Display display = wm.getDefaultDisplay();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			final Point point = new Point();
			display.getSize(point);
			height = point.y;
		}
		else
			height = display.getHeight();

		return height;
	}

}
