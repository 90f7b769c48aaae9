/*
 * Stand-in: the regex package under its pre-Apache name (matcher interface).
 */
package com.oroinc.text.regex;

public interface PatternMatcher
{
  boolean contains(String input, Pattern pattern);

  MatchResult getMatch();
}
