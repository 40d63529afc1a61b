package com.landarel;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.nineoldandroids.animation.AnimatorListenerAdapter;

class RemovePagerAnimListener extends AnimatorListenerAdapter {
    final LandaRel app;
    final ViewPager pager;

    RemovePagerAnimListener(LandaRel app, ViewPager pager) {
        this.app = app;
        this.pager = pager;
    }

    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Popups resume before the pager leaves the root view.
        app.app.popupQueue.setPaused(false);
        ViewGroup rootView = (ViewGroup)app.findViewById(R.id.fullContainer);
        // detaches the pages' fragments, which the next pager of the same id shows again
        pager.setAdapter(null);
        rootView.removeView(pager);
    }
}
