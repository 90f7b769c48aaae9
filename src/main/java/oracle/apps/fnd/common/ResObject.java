package oracle.apps.fnd.common;

/**
 * One resource (message) as read from the dictionary: its text, id, type, the log severity it is
 * logged at, and its alert category and severity.
 */
public class ResObject
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: ResObject.java $", ResObject.class);

  /**
   * These two fields are package-visible and not final, unlike the rest, so classes of this
   * package may change them.
   */
  String mResText;
  String mResID;
  private final String mResType;
  private final int mLogSeverity;
  private final String mAlertCategory;
  private final String mAlertSeverity;

  public ResObject(String text, String id, String type, int logSeverity,
                   String alertCategory, String alertSeverity)
  {
    mResText = text;
    mResID = id;
    mResType = type;
    mLogSeverity = logSeverity;
    mAlertCategory = alertCategory;
    mAlertSeverity = alertSeverity;
  }

  public String getResType()
  {
    return mResType;
  }

  public int getLogSeverity()
  {
    return mLogSeverity;
  }

  public String getAlertCategory()
  {
    return mAlertCategory;
  }

  public String getAlertSeverity()
  {
    return mAlertSeverity;
  }

  /**
   * Gives the text, so a ResObject prints as its message text.
   */
  public String toString()
  {
    return mResText;
  }
}
