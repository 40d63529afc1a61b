package com.landarel.slides;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.landarel.LandaRel;

/**
 * One page per html text plus a trailing FinalFragment, so the count is pages.length + 1.
 */
public class PagesAdapter extends FragmentPagerAdapter
{
	private final LandaRel app;
	private final String[] pages;

	public PagesAdapter(LandaRel context, FragmentManager fm, String[] pages)
	{
		super(fm);
		this.app = context;
		this.pages = pages;
	}

	@Override
	public Fragment getItem(int i)
	{
		// The last index is the extra final page, and pages is never read for it.
		if (i == getCount() - 1)
			return new FinalFragment();
		return new PageFragment(app, pages[i]);
	}

	@Override
	public int getCount()
	{
		return pages.length + 1;
	}
}
