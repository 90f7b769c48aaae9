/*
 * Stand-in: the regex package under its pre-Apache name (compiler interface).
 */
package com.oroinc.text.regex;

public interface PatternCompiler
{
  Pattern compile(String pattern, int options) throws MalformedPatternException;
}
