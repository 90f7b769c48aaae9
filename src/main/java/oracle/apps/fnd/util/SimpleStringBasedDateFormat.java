package oracle.apps.fnd.util;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A StringBasedDateFormat backed by a SimpleDateFormat. It keeps the format
 * string it was created with, so that the string can be retrieved later.
 */
public class SimpleStringBasedDateFormat extends StringBasedDateFormat {
  public static final String RCS_ID = "$Header: SimpleStringBasedDateFormat.java 120.0 2005/05/07 11:20:16 devbuild ship $";
    
  private String formatString;
  private SimpleDateFormat internalDateFormat;

  public SimpleStringBasedDateFormat(String formatString) {
    this.formatString = formatString;
    // The pattern is parsed once here, so an invalid pattern throws from the constructor and not
    // from a later format call.
    internalDateFormat = new SimpleDateFormat(formatString);
    calendar = internalDateFormat.getCalendar();
    numberFormat = internalDateFormat.getNumberFormat();
  }

  /**
   * Returns the format string that was given to the constructor.
   */
  public String getFormatString() {
    return formatString;
  }

  public StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
    // Formatting and parsing go entirely to the wrapped SimpleDateFormat; DateFormat's own
    // calendar and number format fields are not consulted.
    return internalDateFormat.format(date, stringBuffer, fieldPosition);
  }

  public Date parse(String string, ParsePosition parsePosition) {
    return internalDateFormat.parse(string, parsePosition);
  }
}
