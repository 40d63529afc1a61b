package com.landarel.slides;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.landarel.LandaRel;

/**
 * One page per url plus a trailing FinalFragment, so the count is urls.length + 1.
 */
public class PagesAdapter extends FragmentPagerAdapter
{
	private final LandaRel app;
	private final String[] urls;

	public PagesAdapter(LandaRel context, FragmentManager fm, String[] urls)
	{
		super(fm);
		this.app = context;
		this.urls = urls;
	}

	@Override
	public Fragment getItem(int i)
	{
		// The last index is the extra final page, and urls is never read for it.
		if (i == getCount() - 1)
			return new FinalFragment();
		return new PageFragment(app, urls[i]);
	}

	@Override
	public int getCount()
	{
		return urls.length + 1;
	}
}
