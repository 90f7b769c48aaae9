/*
 * Stand-in: the regex package under its pre-Apache name, over the served org.apache.oro
 * Perl5Matcher (oro:oro:2.0.8).
 */
package com.oroinc.text.regex;

/**
 * Delegates to org.apache.oro's Perl5Matcher; contains accepts only patterns from this package's
 * Perl5Compiler.
 */
public class Perl5Matcher implements PatternMatcher
{
  private final org.apache.oro.text.regex.Perl5Matcher m_matcher =
    new org.apache.oro.text.regex.Perl5Matcher();

  public boolean contains(String input, Pattern pattern)
  {
    return m_matcher.contains(input, ((Perl5Compiler.Compiled) pattern).m_pattern);
  }

  public MatchResult getMatch()
  {
    final org.apache.oro.text.regex.MatchResult match = m_matcher.getMatch();
    if (match == null)
      return null;
    return new MatchResult()
    {
      public int groups()
      {
        return match.groups();
      }

      public String group(int group)
      {
        return match.group(group);
      }
    };
  }
}
