package oracle.apps.fnd.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Stack;

/**<P>Class for encoding and formatting stack-based messages.</P>
   
   <P>Represents a single message, including the resource name of the message
   text, and any information necessary to perform token substitution and/or
   dynamic message lookups in SQL.</P>
   
   <P>Message uses a stack to maintain the MessageToken(s) for the Message. It 
   uses the DBResourceStore and ResourceStore classes to look up the message
   text and the translated token values.</P>
   
   <P>Message supports encoding of messages to a string, for storage in the
   session or database.</P>
   
  <P>A reference to the ResourceStore object must be passed to getMessageText()--like so:
    <CODE>
    String msgtxt = msg.getMessageText(rstore);
    </CODE> <BR>
    returns null if the message could not be resolved in the ResourceStore.</P>

    @see MessageToken
**/
public class Message {
	public static final String RCS_ID="$Header: Message.java 120.2 2005/05/17 05:18:24 devuser ship $";
	public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  String mAppName;
  String mName;
  private static final String mDefaultModule = "fnd.common.Message.auto_log";
  String mModule = mDefaultModule;
  Stack mToken;
  Throwable mException;
  String mStackTrace;

  /**
     Initializes a new Message instance.
  **/
  public Message() {
    mToken = new Stack();
  }

  /**
     Initializes a new Message instance with the application and name of the
     message.
  **/
  public Message(String pAppName, String pName) {
    super();
    mAppName = pAppName;
    mName = pName;
    mToken = new Stack();
  }

  /**
     Resets the name of the message and clears the token list. 
     @param pAppName The name of the application
     @param pName The name of the message in the application
  **/
  public void setName(String pAppName, String pName) {
    mAppName = pAppName;
    mName = pName;
    mModule = mDefaultModule;
    mToken.removeAllElements();
  }

  /**
     Defines a message token to substitute into the message.  
     @param pTokenName The name of the token as specified in the message text.
     @param pTokenValue The value of the token in this instance of the message.
     @param pTranslated True if the token value should be translated as part of
     the message retrieval, False otherwise.  Passes through to MessageToken.
  **/
  public void setToken(String pTokenName, String pTokenValue, 
                       boolean pTranslated) {
    MessageToken _token = new MessageToken(pTokenName, pTokenValue , 
                                           pTranslated);
    mToken.push(_token);
  }
  
  /**
     Sets the name associated with the logging module parameter for an AppsLog
     entry.
     @param pModule The module name.
  **/
  public void setModule(String pModule) {
    mModule = pModule;
  }

  /**
     Sets the name associated with the logging module parameter for an AppsLog
     entry.  Use this method for passing in a module name/context as an object
     rather than a string.  Uses the full class name as the module!
     @param pObjContext The object that is the caller / message context.
  **/
  public void setModule(Object pObjContext) {
    if(pObjContext != null)
      mModule = pObjContext.getClass().getName();
  }
  
  /**
     Sets a SQL token into the message list.  
     @param pTokenName The name of the token as specified in the message text.
     @param pSQL The SQL statement used to derrive the value of the token. 
  **/
  public void setSQLToken(String pTokenName, String pSQL) {
    MessageToken _token = new MessageToken(pTokenName, "" );
    _token.setSQL(pSQL);
    mToken.push(_token);
  }
 
  /**
     Stores the exception that caused the error condition.  
     @param pException The exception that caused the error condition.
  **/
  public void setException(Throwable pException) {
    mException = pException;
  }

  /**
     Gets the name of the application.  
     @return The name of the application.
  **/
  public String getAppName() {
    return mAppName;
  }

  /**
     Gets the name of the message.  
     @return The name of the message.
  **/
  public String getName() {
    return mName;
  }

  /**
     Gets the message type.  
     @return The type of the message, or null if it cannot be found.
  **/
  public String getType(DBResourceStore rs) {
    if(rs == null) return null;
    ResObject ro = rs.getResource(mAppName, mName);
    if(ro == null) return null;
    return ro.getResType();
  }
  
  /**
     Gets the message token Stack.  
     @return The message token stack.
  **/
  public Stack getTokenStack() {
    return mToken;
  }

  /**
     Gets the exception associated with the message.  
     @return The message exception.
  **/
  public Throwable getException() {
    return mException;
  }

  /**
     Gets a stack trace resulting from an exception.  
     @return A stack trace resulting from an exception.
  **/
  public String getStackTrace() {
    if (mException != null) {
      StringWriter _sw = new StringWriter();
      PrintWriter _pw = new PrintWriter(_sw);
      mException.printStackTrace(_pw);
      try {
        _pw.close();
        _sw.close();
      } catch (Exception e) {

      }
      mStackTrace = _sw.toString();
      _pw.flush();
      _sw.flush();
    }
    return mStackTrace;
  }

  /**
     Returns the encoded text of this Message instance.  
     This text can be saved to the session or database.
     @return The encoded message text.
  **/
  public String getEncodedText() {
    // fields are separated by NUL characters
    String _delim = "\0";
    // Every field, including the last token value, is followed by one NUL, so a message with no
    // tokens encodes as app, NUL, name, NUL, and each token adds three fields.
    String _tokenString = mAppName + _delim + mName + _delim;
    // The stack is cloned so that popping for encoding leaves the message's own tokens in place;
    // tokens come out last-set first.
    Stack _tok = (Stack)mToken.clone();
    MessageToken _msgToken;
    String _translated;

    while (!_tok.empty()) {
      _msgToken = (MessageToken)_tok.pop();
      _translated = (_msgToken.mTranslated) ? "Y" : "N";
      // A SQL token stores its statement in place of the value, so the encoded form carries the
      // SQL text rather than any resolved value.
      String tokVal = 
        (_msgToken.isSQLToken()) ? _msgToken.getSQL(): _msgToken.getTokenValue();
      _tokenString+= _translated + _delim + _msgToken.mTokenName +
                     _delim + tokVal + _delim;
    }

    return _tokenString;
  }

  /**
     Returns the final translated message.
     @param pRSC The resource store used for message lookup and token substitution.
  **/
  public String getMessageText(ResourceStore pRSC) {
    return getMessageText(pRSC, null);
  }
  /**
     Returns the final translated message.
     @param pRSC The resource store used for message lookup and token substitution.
  **/
  public String getMessageText(ResourceStore pRSC, String pAppLang) {
    // Without a resource store no lookup is possible, so the caller receives the NUL-delimited
    // encoded form rather than null.
    if(pRSC == null) return getEncodedText();
     
    ResObject ro = null;
    if(pRSC instanceof DBResourceStore) {
      ro = ((DBResourceStore)pRSC).getResource(mAppName, mName, pAppLang);
      // Logging happens only for a DBResourceStore whose context log is an AppsLog; any other
      // store or log gets no log entry.
      Log logger = ((DBResourceStore)pRSC).getAppsContext().getLog();
      if(logger instanceof AppsLog) {
        AppsLog alog = (AppsLog)logger;
        if(ro == null) {
          if (alog.isEnabled(4)) {
            // A missing message is logged at level 4 with the encoded text, so the log still shows
            // the name and tokens that could not be resolved.
            alog.write(mModule, "No Message found! "+this.getEncodedText(), 4);
          }
        }
        else if(alog.isEnabled(ro.getLogSeverity())) {
          alog.write(mModule, this, ro.getLogSeverity());
        }
        else if(alog.isEnabled(6) && 
                ro.getAlertCategory() != null && ro.getAlertSeverity() != null) {
          alog.write(mModule, this, 6);
        }
      }
    }
    

    // make a resource array
    // First one is the message, next ones are its translated tokens
    Resource _resource[] = new Resource[mToken.size()+1];
    _resource[0] = new Resource(mAppName, mName);
    int _index = 1;
    Stack _tok = (Stack)mToken.clone();
    // Because the array is sized to the full token count plus one, the index cannot pass its end
    // here, and the catch never swallows a dropped token.
    while (!_tok.empty()) {
      MessageToken _mt = (MessageToken)_tok.pop();
			if (_mt.mTranslated) {
				try {
           // A translated token's value is a resource name looked up under the message's own
           // application, not under the token's.
           _resource[_index++] = new Resource(mAppName, _mt.mTokenValue);
				} catch (ArrayIndexOutOfBoundsException e) {}
			}
    }

    // get the resources
    String _msg = null;
    if(pRSC instanceof DBResourceStore) {
     ((DBResourceStore)pRSC).loadResources(_resource, pAppLang);
     _msg = ((DBResourceStore)pRSC).getResourceText(mAppName, mName, pAppLang);
    }
    else {
      pRSC.loadResources(_resource);
      _msg = pRSC.getResourceText(mAppName, mName);
    }
    
    // A null from the store means the message could not be resolved, and that null reaches the
    // caller as stated in the class comment.
    if (_msg == null) return null;

    // if there is no message text, return message name or message name with the tokens 
    if (_msg.equals(mName)) {
      String _tokens = "";
      Stack _tstack = (Stack)mToken.clone();
      while (!_tstack.empty()) {
        MessageToken _mt = (MessageToken)_tstack.pop();
        // Prepending while popping undoes the stack's reversal; tokens A then B give "NAME (A=a)
        // (B=b)".
        _tokens = " (" + _mt.mTokenName + "=" + _mt.mTokenValue + ")" + _tokens;
      }
      return mName + _tokens;
    }
    
    // or replace tokens
    String _token = null;
    String _attachedTokens = "";
    _tok = (Stack)mToken.clone();
    while (!_tok.empty()) {
      MessageToken _mt = (MessageToken)_tok.pop();
      if (_mt.isTranslated()) {
        // The translated flag is checked first, so a token that is both translated and SQL is
        // resolved as a translation and its SQL is ignored.
        _token = pRSC.getResourceText(mAppName, _mt.mTokenValue);
      } else if(_mt.isSQLToken()) {
        // Only a DBResourceStore can run the SQL; any other store substitutes the SQL statement
        // text itself.
        _token = (pRSC instanceof DBResourceStore)? ((DBResourceStore)pRSC).getDynamicValue(_mt.getSQL()):
           _mt.getSQL();
      } else {
        _token = _mt.mTokenValue;
      }
      // An untranslatable token keeps its placeholder and is appended after the text instead; a
      // null non-translated value is substituted as empty.
      if (_mt.mTranslated && (_token == null)) { // append token name and value to the message
         _attachedTokens = " (" + _mt.mTokenName + "=" + _mt.mTokenValue + ")" + _attachedTokens;
      } else {
        // The placeholder is "&" plus the upper-cased token name, so message text must spell
        // placeholders in upper case; tokens are replaced last-set first.
        _msg = replaceTokens(_msg, "&" + _mt.mTokenName.toUpperCase(), _token);
      }
    }

    // When every token was substituted, the message is returned with nothing appended.
    if("".equals(_attachedTokens)) {
      return _msg;
    }
    else {
      return _msg + _attachedTokens;
    }
    
  }

  /**
     Replaces the string "newToken" for every occurrence of "token" in "text".
     No regular expressions are used.  If text or token is null or empty,
     text is returned; a null newToken is treated as an empty string.
     @param text The original string text that you are updating
     @param token The sub string to search for that will be replaced in the text variable.
     @param newToken The new value that will get substituted in for the token.
     @return The modified value of the text variable.
 */ 
  public static String replaceTokens (String text, String token, String newToken) {
    // return text if there is any error in the input!
    if (null == text || null == token || "".equals(text) || "".equals(token)) return text;
    
    // A null replacement removes every occurrence of the token.
    if (null == newToken) newToken="";

    //Count occurrences of the token in the text to size the buffer
    int tokenCnt = 0;
    int tokenIndex = 0;
    // The count is only used to size the buffer; occurrences never overlap, so "aaa" holds one
    // "aa".
    for (int i = 0, tokenLen = token.length(); (tokenIndex = text.indexOf (token, i)) >= 0; i += tokenLen + tokenIndex) 
      tokenCnt++;

    int tokenLen = token.length();
    int newTokenLen = newToken.length();
    // For example, text "a&X b&X" (7 chars) with token "&X" and value "42" gives 7 - 2*2 + 2*2 =
    // 7.
    int alength = text.length () - tokenCnt * tokenLen + tokenCnt * newTokenLen;

    //Get the thing to return started out
    StringBuffer textBuffer = new StringBuffer (alength);
    String lastStringPiece = null;
    int startIndex = 0;
    int nextIndex = 0;
    int lastIndex = 0;

    //For each occurrence of token, replace it with the newToken and add it to the StringBuffer
    while (nextIndex != -1) {
      nextIndex = text.indexOf (token, startIndex);

      if (nextIndex == -1) {
        lastStringPiece = text.substring (lastIndex);
        textBuffer.append (lastStringPiece);
      } else {
        String stringPiece = text.substring (lastIndex, nextIndex);
        textBuffer.append (stringPiece).append (newToken);
        lastStringPiece = stringPiece;
        // Searching resumes after the replaced token, so a replacement that itself contains the
        // token is never replaced again.
        lastIndex = tokenLen + nextIndex;
        startIndex = lastIndex;
      }
    }

    return textBuffer.toString ();
  }
  
}
