package com.landarel;

import android.support.v4.view.ViewPager;

import com.landarel.slides.PagesAdapter;

class PagerPageListener implements ViewPager.OnPageChangeListener {
    final LandaRel app;
    final PagesAdapter adapter;
    final Runnable onLastPage;

    PagerPageListener(LandaRel app, PagesAdapter adapter, Runnable onLastPage) {
        this.app = app;
        this.adapter = adapter;
        this.onLastPage = onLastPage;
    }

    public void onPageScrollStateChanged(int page) {
    }

    public void onPageScrolled(int page, float offset, int offsetPx) {
    }

    /**
     * The pager is dismissed only at the index one below adapter.getCount(), before onLastPage runs; the
     * other callbacks ignore pages.
     */
    public void onPageSelected(int page) {
        if (page == adapter.getCount() - 1) {
            app.dismissHelpPager();
            onLastPage.run();
        }
    }
}
