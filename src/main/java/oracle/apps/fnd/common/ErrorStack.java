package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.EmptyStackException;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * This class is used to maintain a stack of error messages.  In
 * addition to the standard Stack methods it has:
 * an addToken method to create the message (using addToken directly
 * effects the last messgage added using addMessage and not Messages
 * in the stack.  A message is nextMessage as a String, a
 * retrievePLSQLError method, and a parseEncodeMessage.
 */

public class ErrorStack implements AOLCloneable, DatabaseClass
{
  public static final String RCS_ID = "$Header: ErrorStack.java 120.0.12020000.6 2018/02/16 08:55:42 dev_b ship $";
  public static final boolean RCS_ID_RECORDED =
             VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private ErrorStack()
  { }

  /**
   * Construct an ErrorStack object.
   * @param ctx The context this ErrorStack belongs to
   */

  public ErrorStack(Context ctx)
  {
    mCtx = ctx;
    mMessages = new Stack();
  }


  protected ErrorStack(Context ctx, ErrorStack e)
  {
    mCtx = ctx;
    // The new stack holds the same Message objects as the source; tokens later set on a shared
    // message show in both stacks.
    mMessages = (Stack)e.mMessages.clone();
  }

  /**
   *  Returns the number of messages on the stack.
   */

  public int getMessageCount()
  {
    // This guard covers only the private constructor, which leaves mMessages null; every other
    // method uses it without a check.
    if (mMessages == null)
    {
      return 0;
    }
    return mMessages.size();
  }

  /**
   *  This public method sets the value of a token name in the message
   *  at the top of the stack.
   *
   *  @param    name the name of the token
   *  @param    token the value for the token
   *
   */

  public void addToken(String name, String token, boolean translate)
  {
    // ignore calls made while a message text is being built
    if (m_nextMessageFlag)
    {
      return;
    }

    Message msg = null;

    try
    {
      msg = (Message)mMessages.peek();
    }
    catch (EmptyStackException empEx)
    {
      /*
       * adding token when no message is available
       * should not happen
       */

      return;
    }

    // Tokens always go to the top message, so they must be added after the addMessage they belong
    // to.
    msg.setToken(name, token, translate);
  }

  public void addToken(String name, String token)
  {
    addToken(name, token, false);
  }

  public void addToken(String name, int token, boolean translate)
  {
    addToken(name, String.valueOf(token), translate);
  }

  public void addToken(String name, int i)
  {
    addToken(name, String.valueOf(i), false);
  }

  /**
   *  This public method creates a message object with the name given as
   *  argument and adds it to stack of messages of this ErrorStack
   * object.
   *
   *  @param    appName    name of the application containing the message.
   *  @param    messageName name of the message
   *
   **/

  public void addMessage(String appName, String messageName)
  {
    // ignore calls made while a message text is being built
    if (m_nextMessageFlag)
    {
      return;
    }

    addMessage(new Message(appName, messageName));
  }

  /**
   * Add the message to the message stack.
   */

  public void addMessage(Message msg)
  {
    // ignore calls made while a message text is being built
    if (m_nextMessageFlag)
    {
      return;
    }

    mMessages.push(msg);

    // Each pushed message name is written to the context log at level 5 when a log is present.
    if (getLog() != null)
    {
      getLog().write(this, msg.getName(),
                     5);
    }
  }

  private Log getLog()
  {
    return mCtx.getLog();
  }

  /**
   *  This public method gets the text of the message at the top of
   *  the stack without removing it.
   *
   *  @return  String   text of the message, or null if the stack is empty
   *
   */

  public String peekNextMessage()
  {
    String msgText = null;
    try
    {
      // Messages are passed through secureMessage before their text is built, so the shown text
      // may be the generic replacement.
      Message msg = secureMessage((Message)mMessages.peek());
      m_nextMessageFlag = true;
      msgText = msg.getMessageText(mCtx.getResourceStore());
      // If getMessageText throws, the flag stays true and later add calls keep being ignored until
      // setNextMessageFlag resets it.
      m_nextMessageFlag = false;
    }
    catch (EmptyStackException empEx)
    {
      msgText = null;
    }
    return msgText;
  }

  public String nextMessage()
  {
    // On an empty stack this returns an empty string, while peekNextMessage returns null.
    String msgText = "";
    try
    {
      Message msg = secureMessage((Message)mMessages.pop());
      m_nextMessageFlag = true;
      msgText = msg.getMessageText(mCtx.getResourceStore());
      m_nextMessageFlag = false;
    }
    catch (EmptyStackException empEx)
    {
      msgText = "";
    }
    return msgText;
  }

  public Message nextMessageObject()
  {
    Message msg = null;
    try
    {
      msg = secureMessage((Message)mMessages.pop());
    }
    catch (EmptyStackException empEx)
    {
      msg = null;
    }
    return msg;
  }

  public Message peekRootMessageObject()
  {
    Message msg = null;
    try
    {
      // firstElement is the oldest message, the bottom of the stack; the message is not removed.
      msg = secureMessage((Message)mMessages.firstElement());
    }
    catch (NoSuchElementException empEx)
    {
      msg = null;
    }
    return msg;
  }

  public String nextEncodedMessage()
  {
    Message msg = null;
    try
    {
      // The message is popped first, so it leaves the stack even if secureMessage throws.
      msg = (Message)mMessages.pop();
      msg = secureMessage(msg);
    }
    catch (EmptyStackException empEx)
    {
      msg = null;
    }
    return (msg == null ? null : msg.getEncodedText());
  }

  /**
   *  This public method resets the stack of messages in this ErrorStack
   * object.
   **/

  public void clear()
  {
    if (!mMessages.empty())
    {
      // A new Stack is made rather than calling clear, so clones made earlier keep their own
      // contents.
      mMessages = new Stack();
    }
  }

  /**
   *  This public method adds the stack trace of the exception given as
   *  argument to the stack trace of the current message.
   *
   *  @param    e the exception to add to the stack trace
   *
   */

  public void addStackTrace(Throwable e)
  {
    // ignore calls made while a message text is being built
    if (m_nextMessageFlag)
    {
      return;
    }

    Message msg = null;

    try
    {
      msg = (Message)mMessages.peek();
    }
    catch (EmptyStackException empEx)
    {
      /*
       * adding stack trace when no message is available
       * should not happen
       */

      return;
    }

    msg.setException(e);

    if (getLog() != null)
    {
      getLog().write(this, msg.getStackTrace(),
                     5);
    }
  }

  /**
   * Messages are popped, so the stack is emptied. Index 0 holds the most recently added message.
   */
  private Object[] getAllMessages(Class theClass)
  {
    int messageCount = getMessageCount();
    Object[] theMessages;

    if (theClass == Message.class)
    {
      theMessages = new Message[messageCount];
    }
    else
    {
      theMessages = new String[messageCount];
    }

    // messageCount is read once before the loop, so the loop pops exactly that many messages.
    for (int msgNum = 0; msgNum < messageCount; msgNum++)
    {
      if (theClass == Message.class)
      {
        theMessages[msgNum] = nextMessageObject();
      }
      else
      {
        theMessages[msgNum] = nextMessage();
      }
    }
    return theMessages;
  }

  public Message[] getAllMessageObjects()
  {
    return (Message[]) getAllMessages(Message.class);
  }

  public String[] getAllMessageStrings()
  {
    return (String[]) getAllMessages(String.class);
  }

  public String getAllMessages()
  {
    int messageCount = getMessageCount();
    String messages = "";
    while (messageCount > 0)
    {
      messages += nextMessage() + "\n";
      messageCount--;
    }
    return messages;
  }

  public String retrievePLSQLError()
  {
    Connection con = null;


    // The local connection is released afterward only if the context had no connection before this
    // call.
    boolean autoClose = !mCtx.hasConnectionAlready();

    con = ((AppsContext)mCtx).getLocalJDBCConnection();
    try
    {
      return retrievePLSQLError(con);
    }
    finally
    {
      if (autoClose)
      {
        ((AppsContext)mCtx).releaseLocalJDBCConnection(con);
      }
    }
  }

  /**
   *  This public method takes a Connection object and populates
   *  the message part of the error stack with the PL/SQL error
   *  messages from the database.
   *
   *  @param    conn connection of the current database session
   *  @return   an encoded message retrieved from the database, or null
   *            if the retrieval failed
   *
   **/

  public String retrievePLSQLError(Connection conn)
  {
    String lastMsg = "";

    if (null != conn)
    {
      // Reset the PL/SQL message publisher stack before reading it
      String resetSql = "BEGIN FND_MSG_PUB.RESET(FND_MSG_PUB.G_FIRST); END;";

      CallableStatement stmt = null;

      try
      {
        stmt = conn.prepareCall(resetSql);
        stmt.execute();
      }
      catch (SQLException e)
      {
        // Ignore failures of the reset
      }
      finally
      {
        try
        {
          if (stmt != null) stmt.close();
        }
        catch (SQLException ignore) { }
      }

      String sql = "BEGIN :1:=FND_MSG_PUB.GET; END;";

      try
      {
        boolean error = false;
        Stack localStack = new Stack();
        // FND_MSG_PUB.GET is called until it returns null. lastMsg keeps the first non-null string
        // returned.
        while (!error)
        {
          String str = null;

          try
          {
            stmt = conn.prepareCall(sql);
            stmt.registerOutParameter(1, Types.VARCHAR);
            stmt.execute();

            str = stmt.getString(1);
          }
          finally
          {
            try
            {
              if (stmt != null) stmt.close();
            }
            catch (SQLException ignore) { }
          }

          if (null != str)
          {
            localStack.push(parseEncodedMessage(str));

            if ("".equals(lastMsg))
            {
              lastMsg = str;
            }
          }
          else
          {
            error = true;
          }
        }
        // Add the msgs in the order they occurred in the stack
        // by popping them one by one
        while (!localStack.empty())
        {
          Message msg = ((Message)localStack.pop());
          addMessage(msg);
        }
      }
      catch (SQLException e)
      {
        // A SQL failure here drops every message fetched so far and sets lastMsg to null, though
        // the GET_ENCODED step below can still set it.
        lastMsg = null;
      }

      sql = "BEGIN :1:=FND_MESSAGE.GET_ENCODED; END;";

      try
      {
        stmt = conn.prepareCall(sql);
        stmt.registerOutParameter(1, Types.VARCHAR);
        stmt.execute();

        String str = stmt.getString(1);

        if (null != str)
        {
          Message msg = parseEncodedMessage(str);
          addMessage(msg);
          // A message from FND_MESSAGE.GET_ENCODED is pushed last, so it ends up on top and
          // becomes the return value.
          lastMsg = str;
        }
      }
      catch (SQLException e)
      {
        lastMsg = null;
      }
      finally
      {
        try
        {
          if (stmt != null) stmt.close();
        }
        catch (SQLException ignore) { }
      }
    }

    return lastMsg;
  }

  /**
   *  This public method takes a string with a message in a protocol
   *  specific for the messages generated by the PL/SQL code in the
   *  AOL framework and creates the appropriate message object to contain
   *  the error information.
   *
   *  @param    encodedMessage string with the messages in a particular format
   *  @return   Message returns a message object containing the error information
   *
   **/

  public static Message parseEncodedMessage(String encodedMessage)
  {
    // Fields are separated by NUL characters, and the tokenizer also returns each separator as a
    // token, so every field read is followed by a read that skips its separator.
    String separator = "\0"; // null character

    StringTokenizer parseStr =
      new StringTokenizer(encodedMessage, separator, true);

    String appName = "";
    String message = "";
    String tknName = "";
    String tknValue = "";
    String translatedStr = "";
    String thisToken = "";
    boolean translated = false;

    // parse application name
    appName = parseStr.nextToken();
    parseStr.nextToken(); // skip separator

    // parse message name
    message = parseStr.nextToken();
    parseStr.nextToken(); // skip separator
    Message msg = new Message(appName, message);

    // parse token names and token values,
    // set the respective values in the message object
    // when finished, return the newly create message object
    for (; parseStr.hasMoreTokens(); )
    {
      // parse translation flag
      translatedStr = parseStr.nextToken();
      thisToken = parseStr.nextToken();
      translated = "Y".equals(translatedStr);
      // parse token name
      tknName = parseStr.nextToken();
      thisToken = parseStr.nextToken();
      // parse token value
      tknValue = parseStr.nextToken();
      // An empty value shows up as two separators in a row, so the second separator is read as the
      // value; it is mapped to "" and nothing more is skipped.
      if (separator.equals(tknValue))
      {
        tknValue = "";
      }
      else
      {
        thisToken = parseStr.nextToken();
      }
      msg.setToken(tknName, tknValue, translated);
    }
    return msg;
  }

  /**
   *  This package visible method sets the flag that makes addMessage,
   *  addToken and addStackTrace ignore their calls.
   *
   *  @param    flag true to ignore those calls
   *
   **/

  void setNextMessageFlag(boolean flag)
  {
    m_nextMessageFlag = flag;
  }

  public Object clone(Context ctx)
  {
    // A clone is made only for a different non-null context; otherwise this returns null.
    if (null != ctx && ctx != mCtx)
    {
      return (Object)(new ErrorStack(ctx, this));
    }
    return null;
  }

  public String toString()
  {
    // need to call this to have the error msgs
    retrievePLSQLError();
    return getAllMessages();
  }

  private Message secureMessage(Message msg)
  {
    AppsContext pooledContext = null;
    boolean secured = false;
    String messageName = null;
    String profileValue = null;

    try
    {
      // Only SQL_PLSQL_ERROR messages are checked; all other messages are returned unchanged
      // without creating a context.
      if (!msg.getName().equals("SQL_PLSQL_ERROR"))
      {
        // If the message to be secured is not the "SQL_PLSQL_ERROR"
        // message, don't secure it
        return msg;
      }

      // A separate AppsContext is used to read the profile value
      pooledContext = new AppsContext();

      messageName = msg.getName();
      profileValue =
        pooledContext.getProfileStore().getProfile("FND_DIAGNOSTICS");

      // When the FND_DIAGNOSTICS profile is unset or "N", the detailed text is logged and the
      // caller gets a generic message instead.
      if (messageName.equals("SQL_PLSQL_ERROR") &&
          (profileValue == null || profileValue.equals("N")))
      {
        secured = true;
      }

      if (secured)
      {
        String originalMessage = msg.getMessageText(mCtx.getResourceStore());
        // Log the original message
        if (getLog() != null)
        {
          getLog().write (new String("ErrorStack"),
                          originalMessage,
                          5);
        }

        // Change message to a generic message
        msg = new Message ("FND", "SQL_PLSQL_ERROR");
        msg.setToken("ERRNO", "", false);
        msg.setToken("REASON", "An unexpected system error", true);
        msg.setToken("ROUTINE", "Application code. Please contact System Administrator for assistance", true);
      }
    }
    finally
    {
      // The temporary context is freed on every path, including when reading the profile throws.
      if (pooledContext != null)
      {
        // free the context
        pooledContext.free();
      }
    }
    return msg;
  }

  private Context mCtx = null;
  private Stack mMessages = null;
  private boolean m_nextMessageFlag = false;
}
