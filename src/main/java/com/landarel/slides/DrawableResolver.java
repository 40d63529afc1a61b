/*
 * Turns a short image name captured by the slide pattern into an android_res URL for one of a
 * fixed set of drawables.
 */
package com.landarel.slides;

import com.landarel.LandaRel;
import com.landarel.R;

import java.util.regex.MatchResult;

class DrawableResolver implements MatchReplacer
{

	final PageFragment page;
	final LandaRel app;

	DrawableResolver(PageFragment page, LandaRel app)
	{
		this.page = page;
		this.app = app;
	}

	@Override
	public String replacement(MatchResult match)
	{
		String drawable = match.group(1);
		int resId = -1;
		if (drawable.equals("target"))
			resId = R.drawable.friendly_target;
		else if (drawable.equals("spot"))
			resId = R.drawable.green_spot;
		else if (drawable.equals("bot"))
			resId = R.drawable.anonym_bot;
		else if (drawable.equals("player"))
			resId = R.drawable.friendly_player;
		else if (drawable.equals("fi"))
			resId = R.drawable.ic_fi;
		else if (drawable.equals("gm"))
			resId = R.drawable.ic_gm;
		else if (drawable.equals("tmd"))
			resId = R.drawable.ic_tdm;
		else if (drawable.equals("screenshot_with_arrows"))
			resId = R.drawable.screenshot_with_arrows;
		if (resId != -1)
			try
			{
				String name = app.getResources().getResourceName(resId);
				return name.replace("com.landarel:", "file:///android_res/")
						+ ".png";
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		return "";
	}
}
