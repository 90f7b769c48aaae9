/*
 * Stand-in: the regex package under its pre-Apache name; thrown for a pattern that the served
 * org.apache.oro compiler refuses.
 */
package com.oroinc.text.regex;

public class MalformedPatternException extends Exception
{
  public MalformedPatternException(String message)
  {
    super(message);
  }
}
