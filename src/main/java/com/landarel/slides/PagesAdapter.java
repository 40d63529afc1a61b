package com.landarel.slides;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.s;

import com.landarel.LandaRel;

/**
 * One page per url plus a trailing FinalFragment, so the count is urls.length + 1.
 */
public class PagesAdapter extends ab
{
	private final LandaRel app;
	private final String[] urls;

	public PagesAdapter(LandaRel context, s fm, String[] urls)
	{
		super(fm);
		this.app = context;
		this.urls = urls;
	}

	@Override
	public Fragment a(int i)
	{
		// The last index is the extra final page, and urls is never read for it.
		if (i == b() - 1)
			return new FinalFragment();
		return new PageFragment(app, urls[i]);
	}

	@Override
	public int b()
	{
		return urls.length + 1;
	}
}
