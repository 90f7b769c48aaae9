/*
 * Stand-in: the regex package under its pre-Apache name, over the served org.apache.oro
 * Perl5Compiler (oro:oro:2.0.8).
 */
package com.oroinc.text.regex;

public class Perl5Compiler implements PatternCompiler
{
  private final org.apache.oro.text.regex.Perl5Compiler m_compiler =
    new org.apache.oro.text.regex.Perl5Compiler();

  public Pattern compile(String pattern, int options) throws MalformedPatternException
  {
    try
    {
      return new Compiled(m_compiler.compile(pattern, options));
    }
    catch (org.apache.oro.text.regex.MalformedPatternException e)
    {
      throw new MalformedPatternException(e.getMessage());
    }
  }

  /** A pattern compiled by the served package. */
  static final class Compiled implements Pattern
  {
    final org.apache.oro.text.regex.Pattern m_pattern;

    Compiled(org.apache.oro.text.regex.Pattern pattern)
    {
      m_pattern = pattern;
    }

    public String getPattern()
    {
      return m_pattern.getPattern();
    }

    public int getOptions()
    {
      return m_pattern.getOptions();
    }
  }
}
