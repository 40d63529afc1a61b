package com.landarel;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.b.a.c;

class RemovePagerAnimListener extends c {
    final LandaRel app;
    final ViewPager pager;

    RemovePagerAnimListener(LandaRel app, ViewPager pager) {
        this.app = app;
        this.pager = pager;
    }

    public void a(com.b.a.a_2 animator) {
        // The popup manager is deactivated before the pager leaves the root view.
        app.app.popupManager.setActive(false);
        ViewGroup rootView = (ViewGroup)app.findViewById(2131427396);
        rootView.removeView(pager);
    }
}
