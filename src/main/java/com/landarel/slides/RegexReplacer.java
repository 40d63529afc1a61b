package com.landarel.slides;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexReplacer
{
	private final Pattern pattern;

	public RegexReplacer(String patternString)
	{
		pattern = Pattern.compile(patternString);
	}

	/**
	 * Each replacement rewrites the whole string. The matcher is then reset onto it, so the next
	 * search starts after the replacement, which may itself match the pattern.
	 */
	public String replace(String string, MatchReplacer replacements)
	{
		Matcher matcher = pattern.matcher(string);
		int from = 0;
		while (matcher.find(from))
		{
			MatchResult match = matcher.toMatchResult();
			String replacement = replacements.replacement(match);
			string = string.substring(0, match.start()) + replacement
					+ string.substring(match.end());
			from = match.start() + replacement.length();
			matcher.reset(string);
		}
		return string;
	}
}
