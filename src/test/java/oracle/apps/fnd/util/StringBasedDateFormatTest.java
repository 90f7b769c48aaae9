/*
 * Round-trips a leap-day timestamp through SimpleStringBasedDateFormat. A second format is rebuilt
 * from getFormatString() and must produce the same text. An ISO-style string that does not match
 * the pattern must throw ParseException.
 */
package oracle.apps.fnd.util;

import static org.junit.jupiter.api.Assertions.*;

import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/** A date format built from a pattern string formats, parses and hands its pattern back. */
class StringBasedDateFormatTest
{
  @Test
  void formatsParsesAndRebuildsFromItsString() throws ParseException
  {
    StringBasedDateFormat f = new SimpleStringBasedDateFormat("dd-MMM-yyyy HH:mm");
    // 29 February exists only because 2024 is a leap year. Seconds are zero, so the minute-level
    // pattern loses nothing on the round trip.
    Calendar c = new GregorianCalendar(2024, Calendar.FEBRUARY, 29, 13, 5);
    String s = f.format(c.getTime());
    assertEquals(c.getTime(), f.parse(s));
    StringBasedDateFormat copy = new SimpleStringBasedDateFormat(f.getFormatString());
    assertEquals(s, copy.format(copy.parse(s)));
    assertThrows(ParseException.class, () -> f.parse("2024-02-29"));
  }
}
