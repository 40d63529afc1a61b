/*
 * Supplies the text that RegexReplacer puts in place of each match.
 */
package com.landarel.slides;

import java.util.regex.MatchResult;

public interface MatchReplacer
{
	public String replacement(MatchResult match);
}
