/*
 * Stand-in: the regex package under its pre-Apache name. A compiled Perl5 pattern; the work is
 * done by the served org.apache.oro package (oro:oro:2.0.8), see Perl5Compiler.
 */
package com.oroinc.text.regex;

public interface Pattern
{
  String getPattern();

  int getOptions();
}
