/*
 * Holds the content of one dialog: a title, a message, four image ids and three buttons with their
 * listeners. It owns no view of its own; render writes these values into the single shared
 * customDialog layout, and PopupQueue decides when that happens. Subclasses change behaviour
 * through getPriority, isAlerting, onHidden and onBindContent, which render calls last so that
 * extra views land in an emptied content area.
 */
package com.landarel.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.landarel.R;
import com.landarel.imaging.BitmapBuilder;
import com.landarel.imaging.ImageLoader;

public class Popup {
    
    private String title;
    /**
     * -1 means no image; this id is loaded into both left image views.
     */
    private int leftImageId;
    private String text;
    public int rightImageId;
    public String firstButtonText;
    public View.OnClickListener firstButtonListener;
    public int centerImageId;
    public String secondButtonText;
    public View.OnClickListener secondButtonListener;
    public int bottomImageId;
    public String thirdButtonText;
    public View.OnClickListener thirdButtonListener;
    /**
     * Read through isAlerting when the queue decides whether to vibrate; a subclass that overrides
     * isAlerting can bypass this field.
     */
    private boolean alerting;
    
    public Popup() {
        super();
        this.title = null;
        // With every id at -1 and every text null, a fresh Popup renders only its title and
        // message, with all buttons hidden.
        this.leftImageId = -1;
        this.text = null;
        this.rightImageId = -1;
        this.firstButtonText = null;
        this.firstButtonListener = null;
        this.centerImageId = -1;
        this.secondButtonText = null;
        this.secondButtonListener = null;
        this.bottomImageId = -1;
        this.thirdButtonText = null;
        this.thirdButtonListener = null;
        this.alerting = false;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftImageId(int leftImageId) {
        this.leftImageId = leftImageId;
    }

    public void setText2(String text) {
        this.text = text;
    }

    public void setFirstButtonText(String firstButtonText) {
        this.firstButtonText = firstButtonText;
    }

    public void setFirstButtonListener(View.OnClickListener firstButtonListener) {
        this.firstButtonListener = firstButtonListener;
    }

    public void setCenterImageId(int centerImageId) {
        this.centerImageId = centerImageId;
    }

    public void setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
    }

    public void setSecondButtonListener(View.OnClickListener secondButtonListener) {
        this.secondButtonListener = secondButtonListener;
    }

    public void setBottomImageId(int bottomImageId) {
        this.bottomImageId = bottomImageId;
    }

    public void setThirdButtonText(String thirdButtonText) {
        this.thirdButtonText = thirdButtonText;
    }

    public void setThirdButtonListener(View.OnClickListener thirdButtonListener) {
        this.thirdButtonListener = thirdButtonListener;
    }

    /**
     * NORMAL sends the popup to the back of the queue; HIGH, which VideoPopup returns, puts it
     * first and displaces the current popup.
     */
    public Priority getPriority() {
        return Priority.NORMAL;
    }
    
    /**
     * Called by PopupQueue.dismiss just before the popup stops being current.
     */
    public void onHidden() {
    }

    public void setAlerting(boolean alerting) {
        this.alerting = alerting;
    }
    

    public boolean isAlerting() {
        return this.alerting;
    }

    // Fills the shared dialog view; returns the image loading promise, or null when there are no images
    public org.alderia.Promise render(ImageLoader loader, Activity activity) {
        // All popups share this view, so render overwrites or resets every part of it.
        View dialog = activity.findViewById(R.id.customDialog);
        
        // Starts transparent; the queue fades it to alpha 1, waiting for the images to load when
        // there are any.
        com.nineoldandroids.view.ViewHelper.setAlpha(dialog, 0.0f);
        dialog.setVisibility(View.VISIBLE);
        
        ((TextView)dialog.findViewById(R.id.title)).setText(this.title);
        ((TextView)dialog.findViewById(R.id.message2)).setText(this.text);
        
        org.alderia.Promise promise = null;
        // Taken only when all four ids are -1; clearing the five views removes bitmaps left by the
        // previous popup.
        if(this.leftImageId == -1 && this.rightImageId == -1 && this.centerImageId == -1 && this.bottomImageId == -1) {
            ((ImageView)activity.findViewById(R.id.dialogIconUpLeft)).setImageBitmap(null);
            ((ImageView)activity.findViewById(R.id.dialogIconDownLeft)).setImageBitmap(null);
            ((ImageView)activity.findViewById(R.id.dialogIconRight)).setImageBitmap(null);
            ((ImageView)activity.findViewById(R.id.dialogBigicon)).setImageBitmap(null);
            ((ImageView)activity.findViewById(R.id.dialogButtonsicon)).setImageBitmap(null);
        } else {
            // Once any id is set, all five views are loaded, with the left id used twice; the
            // combined promise lets the queue wait for every load before fading in.
            promise = org.alderia.Promises.all5(
                    new BitmapBuilder(loader).setResId(this.leftImageId).loadInto(((ImageView)activity.findViewById(R.id.dialogIconUpLeft))),
                    new BitmapBuilder(loader).setResId(this.leftImageId).loadInto(((ImageView)activity.findViewById(R.id.dialogIconDownLeft))),
                    new BitmapBuilder(loader).setResId(this.rightImageId).loadInto(((ImageView)activity.findViewById(R.id.dialogIconRight))),
                    new BitmapBuilder(loader).setResId(this.centerImageId).loadInto(((ImageView)activity.findViewById(R.id.dialogBigicon))),
                    new BitmapBuilder(loader).setResId(this.bottomImageId).loadInto(((ImageView)activity.findViewById(R.id.dialogButtonsicon)))
            ); 
        }
        
        ((TextView)dialog.findViewById(R.id.button1)).setTextColor(Color.BLACK);
        // A null text sets the button to GONE; otherwise it is set VISIBLE, because a previous
        // popup may have hidden it.
        if(this.firstButtonText == null) {
            dialog.findViewById(R.id.button1).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.button1).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(R.id.button1)).setText(this.firstButtonText);
        }
        if(this.secondButtonText == null) {
            dialog.findViewById(R.id.button2).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.button2).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(R.id.button2)).setText(this.secondButtonText);
        }
        if(this.thirdButtonText == null) {
            dialog.findViewById(R.id.button3).setVisibility(View.GONE);
        } else {
            dialog.findViewById(R.id.button3).setVisibility(View.VISIBLE);
            ((TextView)dialog.findViewById(R.id.button3)).setText(this.thirdButtonText);
        }
        
        // Set even when null, which replaces the previous popup's listener.
        dialog.findViewById(R.id.button1).setOnClickListener(this.firstButtonListener);
        dialog.findViewById(R.id.button2).setOnClickListener(this.secondButtonListener);
        dialog.findViewById(R.id.button3).setOnClickListener(this.thirdButtonListener);
        
        ((RelativeLayout)dialog.findViewById(R.id.dialogContent)).removeAllViews();
        // The content area has just been emptied; message2 also gets back its margins of 10 and
        // its wrap-content height, which an override such as VideoPopup's may have changed.
        LayoutParams params = ((LayoutParams)dialog.findViewById(R.id.message2).getLayoutParams());
        params.leftMargin = 10;
        params.rightMargin = 10;
        params.height = LayoutParams.WRAP_CONTENT;
        dialog.findViewById(R.id.message2).setLayoutParams(params);
        
        this.onBindContent(dialog);
        
        // A null return tells the queue to fade in at once.
        return promise;
    }

    public void onBindContent(View dialog) {
    }

}
