package oracle.apps.fnd.util;

import java.text.DateFormat;

/**
 * Provides a method to find out the string that was used to create the
 * format in case it needs to be reproduced. For example in a client
 * server environment with regional settings being different, the
 * string can be sent to the client and used to create a format.
 */
public abstract class StringBasedDateFormat extends DateFormat {
  public static final String RCS_ID = "$Header: StringBasedDateFormat.java 120.0 2005/05/07 11:20:17 devbuild ship $";

  /**
   * Must return a pattern that rebuilds an equivalent format on the receiving side.
   */
  public abstract String getFormatString();
}
