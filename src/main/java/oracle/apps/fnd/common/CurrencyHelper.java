/*
 * Formats numbers as currency strings and parses localized currency strings back into numbers.
 * Per-currency data (format mask, precision, database NLS numeric characters) comes from the
 * database through getCurrencyInfoFromDB and is cached statically by currency code. The formatting
 * overloads resolve a mask and then delegate to the private Number overload. That overload strips
 * the sign element from the mask, turns the rest into a Java pattern, formats through
 * OANLSServices, and then reapplies the sign style and the currency symbol. Parsing goes through
 * getNumericStringValue, which normalizes sign markers, checks decimals and grouping against the
 * currency precision, and canonicalizes the separators.
 */
package oracle.apps.fnd.common;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jbo.common.Diagnostic;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleTypes;

/**
 * All methods are static, and the three caches are static maps shared by every caller in the JVM.
 * currencyInfoCache is keyed only by currency code and oracleToJavaFormatCache only by mask, so
 * their entries are shared across users; javaFormatCache adds the profile values to its key.
 */
public class CurrencyHelper
{
  public static final String RCS_ID="$Header: CurrencyHelper.java 120.2.12020000.2 2013/05/02 14:12:08 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
 
  //the cache stores chached data of currency formats
  static AppsConcurrentHashMap currencyInfoCache = new AppsConcurrentHashMap();
  /**
   * Keyed by currency code and the separator profile values; holds the pattern built by
   * buildJavaFormatMask.
   */
  static AppsConcurrentHashMap javaFormatCache = new AppsConcurrentHashMap();
  /**
   * Maps a raw Oracle mask (after sign stripping) to the Java pattern built by
   * convertOracle2JavaFormat.
   */
  static AppsConcurrentHashMap oracleToJavaFormatCache = new AppsConcurrentHashMap();

  private boolean mDebug = false;

  /*
   * This function will get format mask from DB,
   * it will get the raw format (e.g no explicit +/- in the string)
   * by using FND_CURRENCY.GET_FORMAT_MASK
   */
  public static String getCurrencyFormatMask(AppsContext ctx, String cnyCode)
  {
      // Returns null rather than throwing, and every formatting overload that starts from a
      // currency code then returns null as well.
      if(ctx == null || cnyCode == null)
        return null;

      // cahce is defined statically
      String[] rec = (String[])currencyInfoCache.get(cnyCode);
      String formatMask = null;

      // A cached record holds the mask at index 0, as laid out above getCurrencyInfoFromDB.
      if (rec != null)
      	formatMask = rec[0];
      else
      {
      	// On a miss the DB lookup also fills the cache; it returns null when no connection is
      	// available or the SQL fails, which yields a null mask.
      	String[] currInfo = getCurrencyInfoFromDB (ctx, cnyCode);
        if (currInfo != null)
            formatMask = currInfo[0];
      }

      return formatMask;
  }


  /**
   * This method returns a formatted string value of a double or BigDecimal
   * according to the format specified for the currecyCode
   * @throws SQLException
   */
  public static String getFormattedNumericValue(AppsContext ctx,String cnyCode,double value) throws SQLException
  {
    String formatMask = getCurrencyFormatMask(ctx,cnyCode);// gets raw format mask from DB
    return getFormattedNumericValue(ctx, value, formatMask);
  }

  public static String getFormattedNumericValue(OANLSServices osl, AppsContext ctx, 
                                                String cnyCode,double value) throws SQLException
  {
    String formatMask = getCurrencyFormatMask(ctx,cnyCode);// gets raw format mask from DB
    // Boxing the double as Double selects the private Number overload, which formats through
    // NumberToString.
    return getFormattedNumericValue(osl, ctx, new Double(value), formatMask);
  }

  public static String getFormattedNumericValue(OANLSServices osl, AppsContext ctx, 
                                                String cnyCode,BigDecimal value) throws SQLException
  {
    String formatMask = getCurrencyFormatMask(ctx,cnyCode);// gets raw format mask from DB
    return getFormattedNumericValue(osl, ctx, value, formatMask);
  }

  /**
   * @returns the value (number) formated  to the currency associated to the formatMask
   * @throws SQLException
   */
  public static String getFormattedNumericValue(AppsContext ctx,double value, String formatMask) throws SQLException
  {
    // Passing a null OANLSServices makes the Number overload build one from ctx.
    return getFormattedNumericValue(null, ctx, new Double(value), formatMask);
  }

  /**
   * Given a java Number will return its formatted value according to the format mask
   */
  private static String getFormattedNumericValue(OANLSServices osl, AppsContext ctx, 
                                                 Number value, String formatMask) throws SQLException
  {
    // Past this check ctx, value and formatMask are all non-null.
    if(ctx == null || value == null || formatMask == null)
        return null;
    String retValue = null;
    if (osl == null && ctx != null)
    {
      osl = new OANLSServices(ctx);
    }
    int fmLen = formatMask.length();
    String suffix = null;
    String mask = formatMask;
    String prefix = null;
    boolean faxMode = false;

    // A mask starting with "FM" sets faxMode, which trims the result at the end; the mask must
    // have at least two characters or substring throws.
    if ("FM".equals(formatMask.substring(0,2)))
      faxMode = true;

    // Looks at the character just before the first '9'; an 'L' there prepends the user's currency
    // symbol at the end. The mask must contain a '9' after its first character, otherwise charAt
    // receives a negative index and throws.
    if (formatMask.charAt(formatMask.indexOf("9") - 1) == 'L')
      prefix = "L";

    // A '$' in the first three characters, e.g. index 2 in "FM$999D99", prepends a literal dollar
    // sign and overrides an 'L' prefix.
    int indexDollar = formatMask.indexOf("$");
    if ((indexDollar != -1) && (indexDollar < 3))
      prefix = "$";

    // The last two characters pick the negative style. For MI, PR, PT and a trailing S that
    // element is cut from the mask before conversion, e.g. "FM999G999D99MI" gives mask
    // "FM999G999D99" and suffix "XXX-". The suffix strings are only tags compared below, with
    // "XXX" marking where the number goes.
    String suffixStr = formatMask.substring(fmLen - 2);
    
    if (suffixStr.equals("MI"))  // negative sign
    {
      suffix = "XXX-";
      mask =   formatMask.substring(0, (fmLen - 2));
    }
    else if (suffixStr.equals("PR")) // <>
    {
      suffix = "<XXX>";
      mask = formatMask.substring(0,fmLen - 2);
    }
    else if (suffixStr.equals("PT")) //parentheses
    {
      suffix = "(XXX)";
      mask =   formatMask.substring(0,fmLen - 2);
    }
    else if (formatMask.charAt((fmLen - 1)) == 'S')     // Suffix Sign
    {
      suffix = "XXX+";
      mask =   formatMask.substring(0,fmLen - 1);
    }
    else if (formatMask.charAt((0)) == 'S')    // Prefixed sign
    {
      // A leading S stays in the mask; convertOracle2JavaFormat drops everything before the first
      // '9', so it never reaches the Java pattern.
      suffix = "+XXX";
    }
    
    // For example "FM999G999D99" becomes "###,###.##".
    String formatValue = convertOracle2JavaFormat(ctx, mask);
    // Only BigDecimal and Double are formatted, and these are the only types the callers here
    // pass.
    if (value instanceof BigDecimal)
    {
    	retValue = osl.bigDecimalToString((BigDecimal) value, formatValue);
    }
    else if (value instanceof Double)
    {
    	retValue = osl.NumberToString((Double) value, formatValue);
    }
    // The formatter marks a negative with a leading '-', which is replaced below by the mask's
    // sign style.
    boolean bNeg = false;
    if (retValue.charAt(0) == '-')
    {
      bNeg = true;
    }
    StringBuffer buf = new StringBuffer();

    // For "-1,234.50": PR gives "<1,234.50>", PT gives "(1,234.50)", and MI or a trailing S gives
    // "1,234.50-". With a leading S or no sign element the '-' stays in front.
    if (bNeg) 
    {
      if ("<XXX>".equals(suffix)) {
        retValue = buf.append("<").append(retValue.substring(1)).append(">").toString();
      }
      else if ("(XXX)".equals(suffix)) {
        retValue = buf.append("(").append(retValue.substring(1)).append(")").toString();
      }
      else if (("XXX-".equals(suffix)) || ("XXX+".equals(suffix))) 
      {
        retValue = buf.append(retValue.substring(1)).append("-").toString();
      }
    }
    else 
    {
      // For positive values, PR pads a space on each side and MI adds one trailing space, matching
      // the width of the negative forms; PT adds nothing.
      if ("<XXX>".equals(suffix)) {
        retValue = buf.append(" ").append(retValue).append(" ").toString();
      }
      else if ("XXX-".equals(suffix)) {
        retValue = buf.append(retValue).append(" ").toString();
      }
      else if ("XXX+".equals(suffix)) {
          retValue = buf.append(retValue).append("+").toString();
      }
      else if ("+XXX".equals(suffix)) {
          retValue = buf.append("+").append(retValue).toString();
        }
    }
    // Trimming under FM removes the padding spaces added just above.
    if (faxMode) {
      retValue = retValue.trim();
    }
    // The symbol is added after sign styling, so it sits outside the brackets, e.g. "$<1,234.50>".
    if ("$".equals(prefix))
      retValue = "$" + retValue;
    else if ("L".equals(prefix)) {
      retValue = osl.getOracleCurrencySymbol() + retValue;
    }
    return retValue;
  }
  
  /**
   * @returns the value (number) formated  to the currency associated to the formatMask
   * @throws SQLException
   */
  public static String getFormattedNumericValue(AppsContext ctx,String value, String formatMask) throws SQLException
  {
    // A null OANLSServices is replaced by one built from ctx in the overload below.
    return getFormattedNumericValue(null, ctx, value, formatMask);
  }

  /**
   * @returns the value (number) formated  to the currency symbol associated to the formatMask
   * @throws SQLException
   */
  public static String getFormattedNumericValue(OANLSServices osl, AppsContext ctx, 
                                                String value, String formatMask) throws SQLException
  {
    if(ctx == null || value == null || formatMask == null)
        return null;
    String userOracleNumericCharacters = null;
    if (osl == null && ctx != null)
    {
      osl = new OANLSServices(ctx);
    }
    
    // The numeric-characters string holds the decimal character first and the group separator
    // second, e.g. ",." means decimal comma and dot grouping.
    if (osl != null) {
      userOracleNumericCharacters = osl.getUserOracleNumericCharacters();
    }
    else if (ctx != null) {
      userOracleNumericCharacters = 
        ctx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
    }

    String retval = null;

    // An empty string yields null, just like a null input.
    if (value != null && !"".equals(value)) 
    {
      // When no numeric-characters string is found both separators stay char 0, so
      // toCononicalStringNumber finds neither and returns the value unchanged.
      char decimalSeparator = 0;
      char groupSeparator = 0;
      if(userOracleNumericCharacters != null)
      {
        decimalSeparator = userOracleNumericCharacters.charAt(0);
        groupSeparator = userOracleNumericCharacters.charAt(1);
      }
      // convert the localized string to canonical form before formatting it
      String canonical = toCononicalStringNumber(value, decimalSeparator, groupSeparator);
      // For example "1.234,5" with ",." canonicalizes to "1234.5". Text that is still not numeric
      // makes Double.valueOf throw NumberFormatException.
      Double dval = Double.valueOf(canonical);
      // The value goes through Double, so formatting uses NumberToString and not the BigDecimal
      // path.
      retval =  getFormattedNumericValue(osl, ctx, dval, formatMask);//formated number w/o symbol/format
    }
    return retval;
  }


  /**
   * This method will return numeric value (double) for the string representation
   * of the currency based on the format associated to the specified currency code 
   * (cnyCode). i.e. the decimal formatting characters defined in the currency format
   * mask will be used to determine the numeric value
   */
  public static double getNumericValue(OANLSServices ols, AppsContext ctx, 
                                       String value, String cnyCode) throws Exception
  {
    // A null value or currency code gives 0.0 instead of an error.
    double ret = 0.0;
    if ( value != null && cnyCode != null ) 
    {
    	ret = getNumericValue(ols, ctx, value, getCurrencyFormatMask(ctx, cnyCode), cnyCode);
    }
    return ret;
  }

  /**
   * This method will return the numeric value of the passed (value) in BigDecimal format.
   */
  public static BigDecimal getBigDecimalValue(OANLSServices ols, AppsContext ctx, 
                                       String value, String cnyCode) throws Exception
  {
    // A null value or currency code gives zero instead of an error.
    BigDecimal ret = new BigDecimal(0);
    if ( value != null && cnyCode != null ) 
    {
    	ret = getBigDecimalValue(ols, ctx, value, getCurrencyFormatMask(ctx, cnyCode), cnyCode);
    }
    return ret;
  }

  public static double getNumericValue(AppsContext ctx, 
                                       String value, String cnyCode) throws Exception
  {
    double ret = 0.0;
    if ( value != null && cnyCode != null ) 
    {
    	ret = getNumericValue(ctx, value, getCurrencyFormatMask(ctx, cnyCode), cnyCode);
    }
    return ret;
  }

  // given a string value and format mask will return as a double value in canonic form
  
  public static double getNumericValue(AppsContext ctx, 
                                       String value, String formatMask, String cnyCode) throws Exception
  {
    return getNumericValue(null, ctx, value, formatMask, cnyCode);
  }
  
  /**
   * Parses the canonical string as a double.
   */
  private static double getNumericValue(OANLSServices osl, AppsContext ctx, 
                                       String value, String formatMask, String cnyCode) throws Exception
  {
  	String ret = getNumericStringValue(osl, ctx, value, formatMask, cnyCode);
  	return Double.valueOf(ret);
  }
  /**
   * Parses the same canonical string into a BigDecimal, which keeps every digit that the double
   * path can round.
   */
  private static BigDecimal getBigDecimalValue(OANLSServices osl, AppsContext ctx, 
                                       String value, String formatMask, String cnyCode) throws Exception
  {
  	String ret = getNumericStringValue(osl, ctx, value, formatMask, cnyCode);
  	return new BigDecimal(ret);
  }
  /**
   * Given a localized string value will return its canonical numeric string,
   * after validating its sign and grouping characters
   */
  private static String getNumericStringValue(OANLSServices osl, AppsContext ctx, 
                                       String value, String formatMask, String cnyCode) throws Exception
  {
    if (osl == null && ctx != null)
    {
      osl = new OANLSServices(ctx);
    }

    ctx.getUserId();
    String l[] = null;

    // Index 1 of the currency record is the precision used to reject decimals below.
    l  = (String[])currencyInfoCache.get(cnyCode);
    if (l == null)
        l = getCurrencyInfoFromDB(ctx,cnyCode);

    String userOracleNumericCharacters = osl.getUserOracleNumericCharacters();

    // Stays char 0 when the user has no numeric-characters setting, so the decimal check below
    // cannot match a real character.
    char decimalCharacter = 0; 
    if (userOracleNumericCharacters != null)
    {
    	decimalCharacter =  userOracleNumericCharacters.charAt(0);    
    }
    
    String origVal = value;
    int prec = Integer.parseInt(l[1]);
    // A zero-precision currency rejects any decimal character: "100.5" with decimal '.' throws an
    // exception whose text is the NO DECIMAL CURRENCY message followed by ": 100.5".
    if (prec == 0 && value.indexOf(decimalCharacter) != -1)//no decimal check
    {
      StringBuffer noDecCurrencyMsg = new StringBuffer(getMessage(ctx,
                                                                  "FND",
                                                                  "NO DECIMAL CURRENCY",
                                                                  null));
      throw new Exception(noDecCurrencyMsg.append(": ").append(origVal).toString());
    }
    // start processing
    String sgnStr = null;
    // A leading '+' is removed once, because trimString deletes only the first match.
    String tmpVal = value.trim();
    if(tmpVal.indexOf("+") == 0)
    {
      tmpVal = trimString(tmpVal, "+");
    }

     //check for sign characters - should appear at the end in the string to qualify
    if(tmpVal.indexOf("-") != -1)
    {
      // A trailing '-' moves to the front: "1,234.50-" becomes "-1,234.50". A leading '-' is kept,
      // and a '-' anywhere else rejects the value below.
      if(tmpVal.indexOf("-") == (tmpVal.length()-1))
        tmpVal = "-" + trimString(tmpVal, "-");
      else if(tmpVal.indexOf("-") > 0)
        sgnStr = "-";
    }
    else if(tmpVal.indexOf("(") != -1)
    {
      // Only the first sign style present is examined, in the order -, (, [, <. A value starting
      // with the opening mark is negated, e.g. "(12.50)" becomes "-12.50"; an opening mark
      // elsewhere sets sgnStr and the value is rejected.
      if(tmpVal.indexOf("(") == 0)
      {
        String str = trimString(tmpVal, "(");
        tmpVal = "-" + trimString(str, ")");
      }
      else
        sgnStr = "(";
    }
    else if(tmpVal.indexOf("[") != -1)
    {
      if(tmpVal.indexOf("[") == 0)
      {
        String str = trimString(tmpVal, "[");
        tmpVal = "-" + trimString(str, "]");
      }
      else
        sgnStr = "[";
    }
    else if(tmpVal.indexOf("<") != -1)
    {
      if(tmpVal.indexOf("<") == 0)
      {
        String str = trimString(tmpVal, "<");
        tmpVal = "-" + trimString(str, ">");
      }
      else
        sgnStr = "<";
    }

    // An unsupported sign position throws with the CURR_CONVERT_NEG_FAIL message, carrying the
    // value and the offending sign.
    if(sgnStr != null)
    {
      //throw exception
      String message = getMessage(ctx, "FND", "CURR_CONVERT_NEG_FAIL",
                                        new MessageToken[]{
                                          new MessageToken("CURR_VAL", tmpVal),
                                          new MessageToken("NEG_SIGN", sgnStr)});
      throw new Exception(message);
    }
   
    // The group separator is everything after the decimal character, but the per-character checks
    // below use only its first character.
    String groupSeparatorString = userOracleNumericCharacters.substring(1);
    char groupSeparator = groupSeparatorString.charAt(0);

    // Group Separators   
    if (tmpVal.indexOf(groupSeparatorString) != -1) 
    {
    	// The checks run on intVal, which is copied after the leading '-' (if any) and with
    	// leading zeros removed; tmpVal keeps both.
    	String decVal = null;
    	int firstGroupingIdx = 0;
        int lastIdx = 0;
        //strip off the leading sign
  		String intVal = tmpVal.substring(tmpVal.indexOf("-") + 1);
  		//if there are leading zeros those need to be trimmed		
		while (intVal.startsWith("0"))
			intVal = intVal.substring(1);
		
		int decimalCharacterIndex = intVal.indexOf(decimalCharacter);
		int groupSeparatorIndex = intVal.indexOf(groupSeparatorString);

        // A group separator after the decimal character is rejected: with '.' and ',', "1.234,56"
        // fails because the separator index 5 is beyond the decimal index 1. The message shows
        // sample patterns such as "9,999.99" for precision 2.
        if(decimalCharacterIndex != -1 &&  groupSeparatorIndex != -1 && groupSeparatorIndex > decimalCharacterIndex)
        {
        	// Precisions other than 2 and 3 show the plain sample "9999".
        	String posPat = "9999";
        	if(prec == 2)
        		posPat = "9" + groupSeparatorString + "999" + decimalCharacter + "99";
        	else if(prec == 3) {
        		posPat = "9" + groupSeparatorString + "999" + decimalCharacter + "999";
        	}
        	//throw exception
        	String message = getMessage(ctx, "FND", "DYN_CURR_FAIL",
                                        new MessageToken[]{
                                          new MessageToken("AMOUNT", origVal),
                                          new MessageToken("POS_VAL", posPat),
                                          new MessageToken("NEG_VAL", "-" + posPat)});
        	throw new Exception(message);
        }
        
        // Keeps only the integer part, up to the decimal character or the end.
        lastIdx = intVal.indexOf(decimalCharacter);
		if (lastIdx == -1)
			lastIdx = intVal.length();

		intVal = intVal.substring(0, lastIdx);

		int len = intVal.length();

		// Walks the integer part from right to left. A separator must sit where (len - i) is a
		// multiple of 4, i.e. three digits after the next separator. A digit at such a spot
		// increments len, so omitted separators shift the expected positions. "1,234" passes
		// (5-1=4), "12,34" fails (5-2=3), and "1234,567" passes.
		for (int i = lastIdx - 1; i >= 0; i--) 
		{
			if (intVal.charAt(i) == groupSeparator) 
			{
				if((len - i) % 4 != 0)
				{
					String posPat = "9999";
						if(prec == 2)
							posPat = new StringBuffer("9").append(groupSeparatorString).
								          append("999").append(decimalCharacter).append("99").toString();
						else if(prec == 3)
							posPat = new StringBuffer("9").append(groupSeparatorString).
								          append("999").append(decimalCharacter).append("999").toString(); 
						//throw exception
        	            String message = getMessage(ctx, "FND", "DYN_CURR_FAIL",
                                        new MessageToken[]{
                                          new MessageToken("AMOUNT", origVal),
                                          new MessageToken("POS_VAL", posPat),
                                          new MessageToken("NEG_VAL", "-" + posPat)});
                            throw new Exception(message);
                }
            } 
			else if ((len - i) % 4 == 0)
                len = len + 1;
        }
		// Removes only the first separator; toCononicalStringNumber drops the rest.
		tmpVal = trimString(tmpVal, groupSeparatorString);
    }

    // converts to canonical mask
    String dval = toCononicalStringNumber(tmpVal, decimalCharacter, groupSeparator);
    // The result still carries a leading '-' for negatives and any leading zeros.
    return dval;
  }
  /**
   * Deletes the single character at the first match of str2, so a one-character str2 is removed
   * once and later matches stay, e.g. "(5)" with "(" gives "5)".
   */
  private static String trimString(String str, String str2) {
    int idx = 0;
    if((idx = str.indexOf(str2)) != -1)
    {
      str = str.substring(0,str.indexOf(str2)) + str.substring(str.indexOf(str2)+1);
      idx  = str.indexOf(str2);
    }

    return str;
  }

  //  The string is split as follows
  //  rec[0] = formatMask
  //  rec[1] = precision
  //  rec[2] = extendedPrecision
  //  rec[3] = minimum acct unit.
  //  rec[4] = database NLS numeric characters
  private static String[] getCurrencyInfoFromDB(AppsContext ctx, String cnyCode)
  {
    // The connection is borrowed from ctx and handed back in the finally block.
    Connection conn = ctx.getLocalJDBCConnection();
    // GET THE FORMAT
    if (conn == null)
    {
      Diagnostic.println("CurrencyHelper: getCurrencyFormatMask: getLocalJDBCConnection returned null");
      return null;
    }
    String[] rec = null;
    String sStmt = "";
    OracleCallableStatement stmtc = null;
    OraclePreparedStatement stmt = null;
    ResultSet rset = null;
    try {
       //Format Mask
      sStmt =  " begin " +
               " :1 := FND_CURRENCY.GET_FORMAT_MASK(:2, 64); " +
               " FND_CURRENCY.GET_INFO(:3, :4, :5, :6); " +
               " end; ";
      // A single anonymous PL/SQL block fetches the mask (with 64 passed as its second argument)
      // and the precision data in one call.
      stmtc = (OracleCallableStatement)conn.prepareCall(sStmt);
      // The mask out-parameter is a VARCHAR of at most 100 characters.
      stmtc.registerOutParameter(1, OracleTypes.VARCHAR, 0, 100);
      stmtc.setString(2, cnyCode);
      stmtc.setString(3, cnyCode);
      stmtc.registerOutParameter(4, OracleTypes.NUMERIC);
      stmtc.registerOutParameter(5, OracleTypes.NUMERIC);
      stmtc.registerOutParameter(6, OracleTypes.NUMERIC);
      stmtc.execute();
      rec = new String[5];
      rec[0] = stmtc.getString(1);
      // Precision and extended precision are stored as integer text; the minimum accountable unit
      // is stored as double text.
      rec[1] = Integer.toString(stmtc.getInt(4));
      rec[2] = Integer.toString(stmtc.getInt(5));
      rec[3] = Double.toString(stmtc.getDouble(6));
      // The database NLS numeric characters are stored at index 4, where buildJavaFormatMask falls
      // back to them.
      sStmt = "select value from v$nls_parameters " +
              " where parameter = 'NLS_NUMERIC_CHARACTERS' " ;
      stmt = (OraclePreparedStatement)conn.prepareStatement(sStmt);
      stmt.defineColumnType(1, OracleTypes.VARCHAR, 64);
      rset = stmt.executeQuery();
      // If the view returns no row, rec[4] stays null.
      if (rset.next())
      { rec[4] = rset.getString(1);}
      // The record is cached only after both statements succeed, so a failed lookup is retried on
      // the next call.
      currencyInfoCache.put(cnyCode, rec);
    }
    catch(SQLException exp)
    {
        // A SQL failure is reported as null instead of an exception; callers of
        // getCurrencyFormatMask then see a null mask.
        rec = null;
    } finally
    {
      // Errors raised while closing or releasing are swallowed.
      try{
      	  if (stmtc != null) stmtc.close();
          if (stmt != null) stmt.close();
          if (rset != null) rset.close();    
          ctx.releaseLocalJDBCConnection(conn);
      } catch (Exception ex) {}
    }
    return rec;
  }

  //  The string is split as follows
  //  rec[1] = precision
  //  rec[2] = extendedPrecision
  //  rec[3] = minimum acct unit.
  private static String[] getPrecisionInfoFromDB(AppsContext ctx, String cnyCode)
  {
    // Only the precision data is fetched; rec[0] stays null so the indexes match
    // getCurrencyInfoFromDB, and nothing is cached.
    Connection conn = ctx.getLocalJDBCConnection();
    // GET THE FORMAT
    if (conn == null)
    {
      Diagnostic.println("CurrencyHelper: getCurrencyFormatMask: getLocalJDBCConnection returned null");
      return null;
    }
    String[] rec = null;
    String sStmt = "";
    OracleCallableStatement stmtc = null;
    ResultSet rset = null;
    try {
      sStmt =  " begin " +
               " FND_CURRENCY.GET_INFO(:1, :2, :3, :4); " +
               " end; ";
      stmtc = (OracleCallableStatement)conn.prepareCall(sStmt);
      stmtc.setString(1, cnyCode);
      stmtc.registerOutParameter(2, OracleTypes.NUMERIC);
      stmtc.registerOutParameter(3, OracleTypes.NUMERIC);
      stmtc.registerOutParameter(4, OracleTypes.NUMERIC);
      stmtc.execute();
      rec = new String[4];
      rec[1] = Integer.toString(stmtc.getInt(2));
      rec[2] = Integer.toString(stmtc.getInt(3));
      rec[3] = Double.toString(stmtc.getDouble(4));
    }
    catch(SQLException exp)
    {
      rec = null;
    } finally
    {
      try{
      	  if (stmtc != null) stmtc.close();
          if (rset != null) rset.close();    
          ctx.releaseLocalJDBCConnection(conn);
      } catch (Exception ex) {}
    }
    return rec;
  }

  /**
   * Results are cached per mask, so each distinct mask is converted once.
   */
  private static String convertOracle2JavaFormat(AppsContext ctx, 
                                                 String formatMask)
  {
    String javaFormat = (String)oracleToJavaFormatCache.get(formatMask);
    if(javaFormat != null)
      return javaFormat;

    // Drops everything before the first '9' (such as FM, L, $ or a leading S), then maps 9 to #, G
    // to ',' and D to '.'. For example "FML999G999D99" becomes "###,###.##". A mask without '9'
    // makes substring throw.
    String val = formatMask.substring(formatMask.indexOf("9"));
    String val1 = OAFwkUtils.replace(val, "9", "#");
    String val2 = OAFwkUtils.replace(val1, "G", ",");
    String val3 = OAFwkUtils.replace(val2, "D", ".");
    
    oracleToJavaFormatCache.put(formatMask, val3);
    return val3;
  }

  /**
   * Translated a Oracle pattern to a compatible java pattern, if not char is specified
   * this method will return the recommended java pattern for the specified currency code
   */
  public static String getJavaFormatMask(AppsContext ctx, String cnyCode)
  {
    // The key combines the currency code with the caller's separator profile settings, so each
    // profile combination gets its own pattern.
    String key = cnyCode + "|" +
      ctx.getProfileStore().getProfile("CURRENCY:THOUSANDS_SEPARATOR") + "|" +
      ctx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
    // On a miss, concurrent callers can each build the pattern, and the later put replaces the
    // earlier one.
    String json = (String)javaFormatCache.get(key);

    if(json == null)
    {
      json = buildJavaFormatMask(ctx, cnyCode);
      javaFormatCache.put(key, json);
    }
    return json;
  }

  private static String buildJavaFormatMask(AppsContext ctx, String cnyCode)
  {
    String[] l = null;
    String curPattern = "";
    int prec = -1;
    int extPrec = -1;
    double minAcctUnit = -1;

    // The record may come from the shared cache or from a fresh DB lookup.
    l  = (String[])currencyInfoCache.get(cnyCode);

    if (l == null)
      l = getCurrencyInfoFromDB(ctx,cnyCode);

    prec = Integer.parseInt(l[1]);
    extPrec = Integer.parseInt(l[2]);
    minAcctUnit = Double.valueOf(l[3]).doubleValue();
    PreparedStatement ps = null;
    ResultSet rs = null;
    // Grouping is used only when this profile is exactly "Y"; otherwise the decimal character
    // stays '.' and no separator is inserted.
    String val = ctx.getProfileStore().getProfile("CURRENCY:THOUSANDS_SEPARATOR");
    int position = -1;
    String decimal_character = ".";
    String groupSeparatorString = null;
    if("Y".equals(val))
    {         
      String str = ctx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
      // Without a user setting, the database NLS numeric characters stored at index 4 are used.
      if (str == null) {  
        str = l[4];// fall back to the database NLS numeric characters
      }
      if(str != null) 
      { decimal_character = str.substring(0,1);//decimal char
        groupSeparatorString = str.substring(1); //thousand separator
      }
    }

    //build Java Pattern
    int codeLen = 0;
    // Reserves prec + 1 places for the decimal character and fraction digits out of a total width
    // of 64, the same width passed to GET_FORMAT_MASK. A precision of 64 or more leaves no room,
    // and "" is returned.
    if(prec > 0) codeLen = codeLen + prec + 1;
    int tot = 64 - codeLen;

    if(tot < 0)
      return "";

    curPattern = "0";
    if(tot > 1)
    {
      // Builds the integer part leftwards from "0". With grouping on, i = 2, 3 add '#' and i = 4
      // adds a separator, giving "0", "#0", "##0", ",##0", then "###,##0" and so on. A separator
      // is skipped when i is tot - 1, the last step.
      for(int i = 2; i < tot; i++)
      {
        if("Y".equals(val) && (i % 4) == 0)
        {//comma/decimal char is used but a comma/dec char god be added only if a digit is present after.
          if(i < (tot -1))
            curPattern = groupSeparatorString + curPattern;
        }
        else if(i != tot) curPattern = "#" + curPattern;
      }
    }

    // Appends the decimal character and one '0' per precision digit, e.g. ".00" for precision 2.
    if(prec > 0)
    { curPattern = curPattern + decimal_character;
      for(int i = 0 ; i < prec; i++)
        curPattern = curPattern + "0";
    }

    return curPattern;
  }
 /**
  *
  * @returns a canonical representation of a numeric string
  * replacing the localized numeric characters
  */
  private static String toCononicalStringNumber(String value, char localeDec, char localeGroup)
  {
    if ( value == null )
        return null;
    // decimal char
    if ( value.indexOf(localeDec) == -1 && value.indexOf(localeGroup) == -1)
          return value;
    // Drops every group character and turns each decimal character into '.', keeping signs and
    // digits: "-1.234,56" with decimal ',' and group '.' gives "-1234.56".
    StringBuffer buffer = new StringBuffer(value.length());
    for(  int i = 0; i < value.length(); i++ ) {
      char ch = value.charAt(i);
      if ( ch == localeGroup )
          continue; // ignored
      if ( ch == localeDec )
          ch = '.';
          // Runs for every character not skipped above, not only for converted decimal characters.
          buffer.append(ch);
    }
    return buffer.toString();
  }
  
  private static final String getMessage(AppsContext ctx, String appName,
                                         String messageName,
                                         MessageToken[] tokens)
  {
    Message message = new Message(appName, messageName);
    if (tokens != null)
    {
      for(int i=0; i< tokens.length; i++)
      {
          // Tokens with a null or empty name are skipped; the text is resolved through the
          // context's resource store.
          if(tokens[i].getTokenName() != null &&
                  !"".equals(tokens[i].getTokenName()))
              message.setToken(tokens[i].getTokenName(),
                      tokens[i].getTokenValue(),
                      tokens[i].isTranslated());
      }
    }

    return message.getMessageText(ctx.getResourceStore());
  }
}
