package oracle.apps.fnd.common;

import java.sql.SQLException;

public class Currency {
    
    public static final String RCS_ID = "$Header: Currency.java 120.0 2005/05/07 09:27:52 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
        
    private String mCurrencyFormatMask;
    private String mCurrencyCode;
    private String mFormattedValue;
    private String mNumericValue;
    private String mEnteredFormattedValue;
    private String mEnteredNumericValue;
    private AppsContext mCtx;
    private boolean mDebug;
      
    public Currency(AppsContext ctx, String currencyCode) {
        this.mCurrencyCode = currencyCode;
        this.mCtx = ctx;
    }

    /**
     * Sets the debug flag.
     */
    public void setDebug(boolean value) {
      this.mDebug = value;   
    }

    public boolean getDebug() {
      return this.mDebug;   
    }

    public String getCurrencyFormatMask() {
        
        // The mask is fetched lazily once and then cached for the currency code; a null result
        // means it is looked up again on the next call.
        if (this.mCurrencyFormatMask == null) {
            this.mCurrencyFormatMask = CurrencyHelper.getCurrencyFormatMask(this.mCtx, this.mCurrencyCode);
        }
        return this.mCurrencyFormatMask;
    }
    
       
    /**
      * Gets the Formatted Value of the Numeric Value from the Currency's FormatMask
      */
    public String getFormattedNumericValue() throws SQLException {
        // The cached numeric text is reparsed, and the overload then checks whether it matches the
        // last formatted input.
        if (this.mNumericValue != null)
          return getFormattedNumericValue(new Double(this.mNumericValue).doubleValue());
	else
	  return null;
    }


    /**
      * Gets the Formatted Value of the Numeric Value from the Currency's FormatMask
      * The result is cached, so the helper is not called again
      * if the value has not changed
      */
    public String getFormattedNumericValue(double numericValue) throws SQLException {
      String numberString = Double.toString(numericValue);
      
      // The helper is called again only if nothing is cached or the number differs from the last
      // one formatted. The comparison uses Double.toString, so 1.0 and 1 both become "1.0".
      if ( (this.mFormattedValue == null) || (!numberString.equals(this.mEnteredNumericValue)) ) {

        // A new number becomes the current numeric value, and the parse key is reset so a stale
        // parse result is not reused.
        if (!numberString.equals(this.mEnteredNumericValue)) {
          this.mNumericValue = numberString;
          this.mEnteredFormattedValue = null;
        }

        this.mEnteredNumericValue = numberString;

        this.mFormattedValue = 
          CurrencyHelper.getFormattedNumericValue(this.mCtx, numberString,
                                                  getCurrencyFormatMask());
      }

      return this.mFormattedValue;

    }
    
    /**
      * Parses the Formatted Value of the currency into its 
      * Numeric Value using the Currency's Format Mask
      */
    public double getNumericValue() throws Exception {
      double num = 0;
      if (this.mFormattedValue != null)
        num = getNumericValue(this.mFormattedValue);
      return num;

    }
    
    public double getNumericValue(String valueString) throws Exception {
      double num = 0;
      
      // The cache hit needs both a stored number and the same formatted input. A null valueString
      // throws NullPointerException here.
      if ((this.mNumericValue != null) && valueString.equals(this.mEnteredFormattedValue)) {
        num = new Double(this.mNumericValue).doubleValue();
      } else {
        // New input becomes the current formatted value, and the format key is reset so that the
        // two caches never describe different values.
        if (!valueString.equals(this.mEnteredFormattedValue)) {
          this.mFormattedValue = valueString;
          this.mEnteredNumericValue = null;
        }
        this.mEnteredFormattedValue = valueString;
        num = CurrencyHelper.getNumericValue(this.mCtx, valueString,
                                             getCurrencyFormatMask(), this.mCurrencyCode);
        this.mNumericValue = Double.toString(num);
      }

      return num;

    }

    public void setFormattedNumericValue(String value) {
      this.mFormattedValue = value;
    }
    
    /**
     * This setter and the one above do not update the entered-value keys, so later cache checks
     * still compare against the previous inputs.
     */
    public void setNumericValue(double value) {
      this.mNumericValue = Double.toString(value);
    }

    /**
     * Clean up
    */
    protected void finalize() throws Throwable {
        this.mCurrencyCode = null;
        this.mCtx = null;
    }


}
