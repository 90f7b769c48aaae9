package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The <I>UserAreaLogManager</I> class implements the <I>Log</I> interface for Oracle Applications.
 *
*/

public class UserAreaLogManager implements Log
{
      /**
   * The source version string corresponding to the current revision
   * of this library.
   */
  public static final String RCS_ID =
  "$Header: UserAreaLogManager.java 120.0 2005/05/07 08:20:25 devuser1 ship $";

  /**
   * Contains the effective version string.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient");


  /**
  * Constructor : use the UserAreaSender object passed to initialize the field
  */
  public UserAreaLogManager(UserAreaSender sender)
  {
    // With a null sender every write is silently dropped. Level stays 0 and module null until the
    // setters are called.
    mMsgr = sender;
    mLevel = 0;
    mModule = null;
  }

  /**
  * Constructor : use the UserAreaSender object passed to initialize the fields
  */
    public UserAreaLogManager(int debugLevel, String module,
			      UserAreaSender sender)
  {
    mMsgr = sender;
    mLevel = debugLevel;
    mModule = module;
  }


  /**
  * Implement Log interface : dummy function not used
  */
  public boolean test(Object source, int level)
  {
    // This always returns true, so a caller that gates on test always goes on to write.
    return true;
  }

  /**
  * Implement Log interface : dummy function not used
  */
  public void write(String msg, int level)
  {
  }

  /**
  * Implement Log interface : set mLevel field
  */
  public void setLevel(int level)
  {
    mLevel = level;
  }

  /**
  * Implement Log interface : return mLevel field
  */
  public int getLevel()
  {
    return mLevel;
  }

  /**
  * Implement Log interface : set mModule field
  */
  public void setModule(String module)
  {
    mModule = module;
  }

  /**
  * Implement Log interface : return mModule field
  */
  public String getModule()
  {
    return mModule;
  }

  /**
  * Implement Log interface : use UserAreaSender object to send
  * out a "WRITE-LOG" event
  */
  public void write(Object source, String msg, int level)
  {
    // Without a sender the entry is discarded, not queued.
    if (mMsgr != null)
    {
      // A null source sends an empty class name, so a message always carries four fields.
      String cname = (source != null) ? source.getClass().getName() : "";
      mMsgr.add(cname);
      mMsgr.add(String.valueOf(level));
      mMsgr.add(msg);
      // The last field tells this plain text apart from writeEncoded, which sends "TBT" in the
      // same slot.
      mMsgr.add("NTBT");
      // The server receives class name, level, text and marker in that order.
      mMsgr.send("WRITE-LOG");
    }

  }

  /**
  * Implement Log interface : call write(source, msg, 5)
  */
  public void write(Object source, String msg)
  {
    // Plain text defaults to level 5, while the Message and encoded overloads default to 1.
    write(source, msg, 5);
  }

  /**
  * Implement Log interface : the string msg is already encoded,
  * just pass along the write request to the server
  */
  public void writeEncoded(Object source, String msg, int level)
  {
    if (mMsgr != null)
    {
      String cname = (source != null) ? source.getClass().getName() : "";
      mMsgr.add(cname);
      mMsgr.add(String.valueOf(level));
      mMsgr.add(msg);
      mMsgr.add("TBT");
      mMsgr.send("WRITE-LOG");
    }
  }

  /**
   * See writeEncoded(source, message.getEncodedText(), level);
   */
  public void write(Object source, Message message, int level)
  {
    // message must not be null; getEncodedText is called without a check.
    writeEncoded(source, message.getEncodedText(), level);
  }


   /**
   * See write(source, message, 1);
   */
  public void write(Object source, Message message)
  {
    write(source, message, 1);
  }

  /**
  * Implement Log interface : call writeEncoded(source, msg, 1)
  */
  public void writeEncoded(Object source, String msg)
  {
    writeEncoded(source, msg, 1);
  }

  /**
  * Implement Log interface : level field
  */
  int mLevel;


  /**
  * Implement Log interface : module field
  */
  String mModule;


  /**
  * Holds reference to the UserAreaSender object to transmits messages
  * to the Server
  */
  private UserAreaSender mMsgr;
}
