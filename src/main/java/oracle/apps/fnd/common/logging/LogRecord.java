/*
 * Holds one logging event as plain fields, filled either through the nine-argument constructor or
 * through setters, with the context fields (ECID, user name, responsibility, application,
 * component) starting at defaults until set. toString renders the record as a single
 * colon-separated text line, mixing its own fields with the node, IP address and JVM id constants
 * from EventManagerUtil. clone gives a field-by-field copy, which JDBCHandler.splitMessages uses
 * to turn one long message into several records sharing every other field.
 */
package oracle.apps.fnd.common.logging;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * LogRecord is the class for logging events.
 */
public class LogRecord implements Cloneable, DatabaseClass
{
  /**
   * The package name passed to VersionInfo is cut from the class name at its last dot, e.g.
   * "oracle.apps.fnd.common.logging.LogRecord" gives "oracle.apps.fnd.common.logging"; the call
   * runs once, when the class is initialised.
   */
  public static final String RCS_ID="$Header: LogRecord.java 120.3.12020000.2 2014/04/23 20:07:09 asmith ship $";
  private static final String _self = LogRecord.class.getName();
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, _self.substring(0, _self.lastIndexOf(".")));
    
  /**
   * Milliseconds used as an epoch time by toString, unless setToElapsedTime has turned it into an
   * offset.
   */
  protected long    mMillis;
  protected int     mSessionId;
  protected int     mUserId;
  protected String  mThreadId;
  /**
   * JDBCHandler writes a record straight to the database when this is 4 or more in its buffered
   * modes; toString prints it through EventManagerUtil.stringValue.
   */
  protected int     mLevel;
  protected String  mModule;
  /**
   * JDBCHandler breaks a message longer than 4000 characters into 4000-character pieces, each
   * carried by a clone of this record.
   */
  protected String  mMessage;
  protected boolean mEncoded;
  protected int     mType;

  /**
   * toString prints these defaults as they stand whenever the matching setters were never called.
   */
  protected String mECID = "-1";
  protected int mECIDSequenceNumber = -1;
  protected String mUserName = "ANONYMOUS";
  protected int mRespId = -1;
  protected int mAppId = -1;
  protected String mComponentName = "-1";
  protected String mComponentType = "-1";

  /**
   * Default constructor.
   */
  public LogRecord()
  {
  }
 
  /**
   * LogRecord is created during logging.
   */
  public LogRecord(long   millis,      int   userId,   int    sessId,
                   String threadId,    int   level,    String module,
                   String message,     boolean encoded, int type)
  {
    // Only the nine core fields are set here; the ECID, user name and other context fields keep
    // their initial values.
    mMillis   = millis;
    mUserId   = userId;
    mSessionId = sessId;
    mThreadId = threadId;
    mLevel    = level;
    mModule   = module;
    mMessage  = message;
    mEncoded  = encoded;
    mType     = type;
  }

  public long getMillis()
  {
    return mMillis;
  }

  public int getUserId()
  {
    return mUserId;
  }

  public int getSessionId()
  {
    return mSessionId;
  }

  public String getThreadId()
  {
    return mThreadId;
  }

  public int getLevel()
  {
    return mLevel;
  }

  public String getModule()
  {
    return mModule;
  }

  public String getMessage()
  {
    return mMessage;
  }

  public boolean getEncoded()
  {
    return mEncoded;
  }
  
  public int getType()
  {
    return mType;
  }

  public String getECID()
  {
    return mECID;
  }

  public int getECIDSequenceNumber()
  {
    return mECIDSequenceNumber;
  }

  public String getUserName()
  {
    return mUserName;
  }

  public int getRespId()
  {
    return mRespId;
  }

  public int getAppId()
  {
    return mAppId;
  }

  public String getComponentName()
  {
    return mComponentName;
  }

  public String getComponentType()
  {
    return mComponentType;
  }

  public void setMillis(long millis)
  {
    mMillis = millis;
  }

  public void setUserId(int userId)
  {
    mUserId = userId;
  }

  public void setSessionId(int sessionId)
  {
    mSessionId = sessionId;
  }
  
  public void setThreadId(String threadId)
  {
    mThreadId = threadId;
  }
  
  public void setLevel(int lev)
  {
    mLevel = lev;
  }

  public void setModule(String module)
  {
    mModule = module;
  }
  
  public void setMessage(String message)
  {
    mMessage = message;
  }

  public void setEncoded(boolean enc)
  {
    mEncoded = enc;
  }

  public void setType(int type)
  {
    mType = type;
  }

  /**
   * Subtracts rather than assigns, so a second call subtracts again; e.g. mMillis 5000 and
   * startMillis 3000 give 2000, and toString then formats 2000 as a date just after the epoch.
   */
  public void setToElapsedTime(long startMillis)
  {
    mMillis -= startMillis;
  }

  public void setECID(String ecid)
  {
    // A null ECID is turned back into "-1", so toString never prints "null" here; the other
    // setters store null as given.
    if (ecid != null)
      mECID = ecid;
    else
      mECID = "-1";
  }

  public void setECIDSequenceNumber(int ecidSequenceNumber)
  {
    mECIDSequenceNumber = ecidSequenceNumber;
  }

  public void setUserName(String userName)
  {
    mUserName = userName;
  }

  public void setRespId(int respId)
  {
    mRespId = respId;
  }

  public void setAppId(int appId)
  {
    mAppId = appId;
  }

  public void setComponentName(String componentName)
  {
    mComponentName = componentName;
  }
  
  public void setComponentType(String componentType)
  {
    mComponentType = componentType;
  }

    
  /**
   * Return the LogRecord contents as a debug message String.
   */
  public String toString()
  {
    // Produces
    // "[date]:millis:componentType:componentName:node:ip:jvm:appId:respId:userName(userId):session:thread:ECID:level:[module]:message"
    // ending in a newline; null fields appear as the text "null" through StringBuffer.append.
    return new StringBuffer()
                              .append("[")
                              .append(EventManagerUtil.
                              DATE_FORMAT.format(new Date(mMillis)))
                              .append("]")
                              .append(":")
                              .append(String.valueOf(mMillis))
                              .append(":")
                              .append(mComponentType)
                              .append(":")
                              .append(mComponentName)
                              .append(":")
                              .append(EventManagerUtil.NODE)
                              .append(":")
                              .append(EventManagerUtil.NODE_IP_ADDRESS)
                              .append(":")
                              .append(EventManagerUtil.JVM_ID)
                              .append(":")
                              .append(mAppId)
                              .append(":")
                              .append(mRespId)
                              .append(":")
                              .append(mUserName)
                              .append("(")
                              .append(mUserId)
                              .append("):")
                              .append(mSessionId)
                              .append(":")
                              .append(mThreadId)
                              .append(":")
                              .append(mECID)
                              .append(":")
                              .append(EventManagerUtil.stringValue(mLevel))
                              .append(":")
                              .append("[")
                              .append(mModule)
                              .append("]")
                              .append(":")
                              .append(mMessage)
                              .append("\n")
                              .toString();
  }

  /**
  * Converts String into XML raw entities or HTML codes replacing them with 
  * '&lt;' -> '&amp;lt;' and '&gt;' -> '&amp;gt;', for example.
  * @param s input String.
  * @return String Converted string.
  */
  public static String convertToRawHtml(String s)
  {
    // Only '<' and '>' are replaced; '&' and quotes pass through, so "<a&b>" becomes
    // "&lt;a&b&gt;". A null argument throws NullPointerException at the first replace.
    String temp = s.replace("<", "&lt;");
    temp = temp.replace(">", "&gt;");
    
    return temp;
  }
  
  
  
  /**
   * return a shallow copy of the this object
   */
  public Object clone()
  {
    Object obj = null;
    try 
    {
      // Because the class implements Cloneable, Object.clone does not throw here and a non-null
      // copy is always returned; the copy shares the original's String references.
      obj = super.clone();
    } catch (CloneNotSupportedException e)
    {
      // do nothing
    }
    return obj;
  }
}
