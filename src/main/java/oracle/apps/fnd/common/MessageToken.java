package oracle.apps.fnd.common;

import java.io.Serializable;

/**
   <p>A simple store for message tokens</p>
   <p>Provides the data structure for a single message token in a Message object,  
   primarily a name/value pairing, and a flag indicating whether to translate the value.</p>
   
   <p>Message tokens are used for substituting variables in the its
   message text. They are contained in Message objects.</p>
   
    <p>translated tokens - SQL statements can also be used to dynamically
		retrieve the value of a token.</P>
   
	 @see oracle.apps.fnd.common.Message
**/
public class MessageToken implements Serializable 
{
	public static final String RCS_ID="$Header: MessageToken.java 120.0 2005/05/07 09:28:40 appldev ship $";
	public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
	/* package */ String mTokenName;
	/* package */ String mTokenValue;
  /* package */ String mSQL;
	/* package */ boolean mTranslated;
  /* package */ boolean mSQLToken;

	/**
		 Constructor for creating a message token.
		 @param pTokenName Name of the token.
		 @param pTokenValue Value of the token.
		 @param pTranslated Whether to translate the token's value.
	**/
	public MessageToken (String pTokenName, String pTokenValue, boolean pTranslated) {
		super();
		mTokenName = pTokenName;
		mTokenValue = pTokenValue;
		mTranslated = pTranslated; 
    // Tokens start out as plain values; only setSQL turns them into SQL tokens.
    mSQLToken = false;
	}
	
  /**
     Constructor for creating a token that should not be translated.
     @param pTokenName Name of the token.
     @param pTokenValue Value of the token.
  **/
  public MessageToken (String pTokenName, String pTokenValue) {
     // Non-translated tokens are substituted into the message text as they are, with no resource
     // lookup.
     this(pTokenName, pTokenValue, false);
  }
  
	/**
		 Getter for returning this token's value.
	**/
	public String getTokenValue() {
		return mTokenValue;
	}

	/**
		 Getter for returning this token's name.
	**/
	public String getTokenName() {
		return mTokenName;
	}

	/**
		 Getter for returning this token's SQL statement to query for value.
	**/
	public String getSQL() {
		return mSQL;
	}

	/**
		 Set the SQL to use for retrieving the token value and marks this
		 token as a SQL token.
       @param pSQL The SQL statement to execute that will return the value.
	**/
	public void setSQL(String pSQL) {
		// The value passed to the constructor is kept; Message always passes an empty string as
		// the value of a SQL token.
		mSQL = pSQL;
    // Once set, the SQL flag is never cleared, so the token stays a SQL token for the life of the
    // object.
    mSQLToken = true;
	}

  /**
     Returns True if this token should be resolved using a SQL statement at runtime
  **/
  public boolean isSQLToken(){
     return mSQLToken;
  }
  
  /**
     Returns True if this token should be translated, false otherwise.
  **/
  public boolean isTranslated(){
    return mTranslated;
  }

}
