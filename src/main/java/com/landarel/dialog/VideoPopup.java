/*
 * Plays a bundled raw video in the dialog under a title. HIGH priority makes enqueuing it displace
 * whatever is showing, and it always counts as alerting, so the queue vibrates. The screen is kept
 * on during playback; completion or pause dismisses the popup and turns that off.
 */
package com.landarel.dialog;

import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.VideoView;

import com.landarel.LandaRel;
import com.landarel.R;

public class VideoPopup extends Popup {
    
    final LandaRel app;
    final PopupQueue queue;
    
    public VideoPopup(LandaRel app, PopupQueue queue) {
        super();
        this.app = app;
        this.queue = queue;
        this.setTitle(app.getString(R.string.VIDEO_ALERT));
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    public boolean isAlerting() {
        return true;
    }

    @Override
    public void onBindContent(View dialog) {
        // Only sets the base field; isAlerting already returns true.
        this.setAlerting(true);
        
        LayoutParams params = ((LayoutParams)dialog.findViewById(R.id.message2).getLayoutParams());
        params.leftMargin = 0;
        params.rightMargin = 0;
        // A height of zero collapses the message view so the video takes its place; Popup.render
        // restores it for the next popup.
        params.height = 0;
        dialog.findViewById(R.id.message2).setLayoutParams(params);
        
        VideoView video = new PausableVideoView(this, dialog.getContext());
        String uriPath = "android.resource://com.landarel/" + R.raw.video;
        video.setVideoURI(Uri.parse(uriPath));
        video.setOnPreparedListener(new VideoPreparedListener(this));
        this.app.getLandaRel().setKeepScreenOn(true);
        video.setOnCompletionListener(new VideoCompletionListener(this));
        ((RelativeLayout)dialog.findViewById(R.id.dialogContent)).addView(video);
    }

}
