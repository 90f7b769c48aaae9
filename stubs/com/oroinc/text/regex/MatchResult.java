/*
 * Stand-in: the regex package under its pre-Apache name; the last match of a Perl5Matcher.
 */
package com.oroinc.text.regex;

public interface MatchResult
{
  /** Number of groups, group 0 (the whole match) included. */
  int groups();

  String group(int group);
}
