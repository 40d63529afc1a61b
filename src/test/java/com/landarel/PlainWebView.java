/*
 * Replaces Robolectric's WebView shadow so that a page given to loadDataWithBaseURL gets a size
 * and a drawing. A load keeps the page in the parent shadow and lets onDraw run, so drawing needs
 * a prior load. Measuring takes the parent's sizes as they are, and setFrame goes through the
 * superclass's frame logic. Each draw parses the last page again into styled text with resource
 * images and wraps it inside the view's margins.
 */
package com.landarel;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the web engine, which Robolectric's WebView lacks (it neither sizes nor draws): the
 * view takes the size its parent gives and draws the html it was given plainly, as text with its
 * images from file:///android_res/drawable/. Registered in robolectric.properties.
 */
@Implements(WebView.class)
public class PlainWebView extends ShadowWebView {

  /**
   * The WebView this shadow belongs to, injected by Robolectric; every override reads or changes
   * it.
   */
  @RealObject WebView view;

  @Implementation
  protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
    // The parent records the load, so onDraw can later read it back through
    // getLastLoadDataWithBaseURL.
    super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    // With the flag cleared the framework calls onDraw for this view.
    view.setWillNotDraw(false);
  }

  @Implementation
  protected void onMeasure(int widthSpec, int heightSpec) {
    // Sizes are taken whatever the spec mode is: width EXACTLY 1080 and height AT_MOST 1920
    // measure as 1080 by 1920. setMeasuredDimension is protected in View, so it is reached by
    // reflection.
    ReflectionHelpers.callInstanceMethod(View.class, view, "setMeasuredDimension",
        ClassParameter.from(int.class, View.MeasureSpec.getSize(widthSpec)),
        ClassParameter.from(int.class, View.MeasureSpec.getSize(heightSpec)));
  }

  @Implementation
  protected boolean setFrame(int left, int top, int right, int bottom) throws Exception {
    // WebView's PrivateAccess helper exposes super_setFrame, which sets the frame the way the
    // superclass does.
    Object access = ReflectionHelpers.callConstructor(Class.forName("android.webkit.WebView$PrivateAccess"),
        ClassParameter.from(WebView.class, view));
    return ReflectionHelpers.callInstanceMethod(access, "super_setFrame", ClassParameter.from(int.class, left),
        ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
  }

  @Implementation
  protected void onDraw(Canvas canvas) {
    // Text is 12 dp and images 24 dp; at density 2 that is 24 px text and 48 by 48 px images.
    float density = view.getResources().getDisplayMetrics().density;
    Spanned html = Html.fromHtml(getLastLoadDataWithBaseURL().data.replaceAll("<style>.*</style>", ""),
        Html.FROM_HTML_MODE_COMPACT, source -> {
          Drawable image = view.getResources().getDrawable(view.getResources().getIdentifier(
              source.replaceAll(".*/|\\.png$", ""), "drawable", "com.landarel"), null);
          // An image span draws at its drawable's bounds, so they are set here.
          image.setBounds(0, 0, (int) (24 * density), (int) (24 * density));
          return image;
        }, null);
    TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    paint.setTextSize(12 * density);
    // the page's margins: 6% at the sides, 25% at the top
    int margin = view.getWidth() * 6 / 100;
    // save and restore keep the translation from reaching later drawing on the same canvas.
    canvas.save();
    canvas.translate(margin, view.getHeight() / 4f);
    StaticLayout.Builder.obtain(html, 0, html.length(), paint, view.getWidth() - 2 * margin).build().draw(canvas);
    canvas.restore();
  }
}
