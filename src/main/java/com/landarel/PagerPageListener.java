package com.landarel;

import android.support.v4.view.bp;

import com.landarel.slides.PagesAdapter;

class PagerPageListener implements bp {
    final LandaRel app;
    final PagesAdapter adapter;
    final Runnable onLastPage;

    PagerPageListener(LandaRel app, PagesAdapter adapter, Runnable onLastPage) {
        this.app = app;
        this.adapter = adapter;
        this.onLastPage = onLastPage;
    }

    public void b(int page) {
    }

    public void a(int page, float offset, int offsetPx) {
    }

    /**
     * The pager is dismissed only at the index one below adapter.b(), before onLastPage runs; the
     * other callbacks ignore pages.
     */
    public void a(int page) {
        if (page == adapter.b() - 1) {
            app.dismissHelpPager();
            onLastPage.run();
        }
    }
}
