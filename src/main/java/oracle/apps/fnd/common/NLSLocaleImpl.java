package oracle.apps.fnd.common;

import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.metadata.DatabaseClass;

  public class NLSLocaleImpl extends EnvironmentStoreWrapper implements Const, NLSLocale, DatabaseClass
{
	public static final String RCS_ID=VersionInfo.recordVersion("$Header: NLSLocaleImpl.java 120.1.12020000.3 2013/05/02 13:57:46 builduser ship $", NLSLocaleImpl.class);
	
	/**
	 * Fixed list of the eight NLS keys this locale owns; clear, names and toArray all follow this
	 * order.
	 */
	private static Vector s_names;
	static {
		s_names = new Vector(8);
		s_names.addElement(NLS_LANG);
		s_names.addElement(NLS_LANGUAGE);
		s_names.addElement(NLS_NUMERIC_CHARACTERS);
		s_names.addElement(NLS_DATE_FORMAT);
		s_names.addElement(NLS_DATE_LANGUAGE);
		s_names.addElement(NLS_TERRITORY);
		s_names.addElement(NLS_SORT);
		s_names.addElement(NLS_CHARACTERSET);
	}
	
	public NLSLocaleImpl(EnvironmentStore store) {
		super(store);
	}

	/**
		Removes all NLS values from the store
	 */
	public void clear() {
	  // Only the keys in the fixed list are removed; other entries in the wrapped store are left
	  // alone.
	  Enumeration enumeration = names();
	  while (enumeration.hasMoreElements()) {
			remove((String)enumeration.nextElement());
	  }
	}

  /**
     Sets a group of language-sensitive values
     @param language The user's language
     @param dateFormat The user's NLS date format
     @param dateLanguage The date-specific language identifier
     @param numericCharacters The numeric characters for localization
     @param sort The sort identifier
     @param territory The territory identifier.
  **/
	public void setNLSContext(String language, String dateFormat,
				  String dateLanguage, String numericCharacters,
				  String sort, String territory) {
		// Language is set before territory, and each call drops a cached NLS_LANG if its value
		// changes.
		setNLSLanguage(language, dateLanguage, sort);
		setNLSTerritory(territory, dateFormat, numericCharacters);
	}
  
	//===============================================
	/**
		Requests the value for <CODE>NLS_LANG</CODE>.  If no
		value is currently known for the specified variable, this
		method will try to construct the value for lang
		by concatenating the current values for language,
		territory and character set.  The resulting derived lang value will be
		saved.
		@return the current value for lang
	 */
	public String getNLSLang() {
		// A stored NLS_LANG wins even after its parts change, so every setter of language,
		// territory or character set must remove it.
		String lang = get(NLS_LANG);
		if (lang != null) return lang;

		String result = null;
		try {
			String language = getNLSLanguage();
			// An early return leaves result null, so the finally block stores null for NLS_LANG.
			if (language == null) return null;
			
			String territory = getNLSTerritory();
			if (territory == null) return null;
      
      String charset = getNLSCharacterSet();
      if (charset == null) return null;
			
			// For example, AMERICAN, AMERICA and UTF8 give "AMERICAN_AMERICA.UTF8".
			result = language + "_" + territory + "." + charset;
			return result;
		}
		finally {
			set(NLS_LANG, result);
		}
	}

	//===============================================
	/**
		Requests the value for <CODE>NLS_LANGUAGE</CODE>.
		@return the current value for language
	 */
	public String getNLSLanguage() {
		return get(NLS_LANGUAGE);
	}

	//===============================================
	/**
		Sets the value for <CODE>NLS_LANGUAGE</CODE>.  This method
		removes any existing value for <CODE>NLS_LANG</CODE>, since
		that would be outdated.
		@param language the value for <CODE>NLS_LANGUAGE</CODE>
		@return the former value
	 */
	public String setNLSLanguage(String language) {
		// NLS_LANG is derived from language, so it is removed first to keep getNLSLang from
		// returning the old combination.
		remove(NLS_LANG);
		return set(NLS_LANGUAGE, language);
	}

  /**
     Keyword for updating multiple NLS settings at once.
     @param language The language identifier.
     @param dateLanguage The date-specific language identifier.
     @param sort The sort identifier.
     @return The former value of language as a String.
  **/
	public String setNLSLanguage(String language, String dateLanguage,
																	   String sort) {
		String old = null;
		if (null != language) {
			// Comparison ignores case; an equal language is not rewritten, so NLS_LANG is kept and
			// the new value is returned as "old".
			if(language.equalsIgnoreCase(this.getNLSLanguage()) ) {
			  old = language;
			}
			else {
        // The single-argument setter is used so that NLS_LANG is removed when the language
        // changes.
        old = setNLSLanguage(language);
			}
		}
    // Null arguments leave the existing value untouched rather than clearing it.
    if (dateLanguage != null) {
      this.setNLSDateLanguage(dateLanguage);
    }
    if (sort != null) {
      this.setNLSSort(sort);
    }
		return old;
	}
	
        /**
           Requests the value for <CODE>NLS_DATE_LANGUAGE</CODE>.
           @return the current value for dateLanguage
         */
        public String getNLSDateLanguage() {
		return get(NLS_DATE_LANGUAGE);
	}

	//===============================================
	/**
		Sets the value for <CODE>NLS_DATE_LANGUAGE</CODE>.  
		@param dateLanguage the value for <CODE>NLS_DATE_LANGUAGE</CODE>
		@return the former value for dateLanguage
	 */
	public String setNLSDateLanguage(String dateLanguage) {
		return set(NLS_DATE_LANGUAGE, dateLanguage);
	}

	//===============================================
	/**
		Requests the value for <CODE>NLS_SORT</CODE>.
		@return the current value for sort
	 */
	public String getNLSSort() {
		return get(NLS_SORT);
	}
	
	//===============================================
	/**
		Sets the value for <CODE>NLS_SORT</CODE>.  
		@param sort the value for <CODE>NLS_SORT</CODE>
		@return the former value for sort
	 */
	public String setNLSSort(String sort) {
		return set(NLS_SORT, sort);
	}

	//===============================================
	/**
		Requests the value for <CODE>NLS_TERRITORY</CODE>.
		@return the current value for territory
	 */
	public String getNLSTerritory() {
		return get(NLS_TERRITORY);
	}

  /**
     Sets the value for <CODE>NLS_TERRITORY</CODE>.  This method
     removes any existing value for <CODE>NLS_LANG</CODE>.
     @param territory the value for <CODE>NLS_TERRITORY</CODE>
     @return the former value for territory
  **/
	public String setNLSTerritory(String territory) {
		remove(NLS_LANG);
		return set(NLS_TERRITORY, territory);
	}

  /**
     Keyword for updating multiple NLS settings at once.
     @param territory The territory identifier.
     @param dateFormat The user's NLS date format.
     @param numericCharacters The user's NLS numeric characters.
     @return The former value of territory as a String.
  **/
	public String setNLSTerritory(String territory, String dateFormat,
					   String numericCharacters) {
		String old = null;
		if (null != territory) {
			// As with language, an equal territory (ignoring case) is not rewritten and the passed
			// value is returned as the former one.
			if(territory.equalsIgnoreCase(this.getNLSTerritory())) {
				old = territory;
			}
			else {
			  // Goes through the single-argument setter so that the derived NLS_LANG is removed.
			  old = setNLSTerritory(territory);
			}
		}
    if (dateFormat != null) {
      this.setNLSDateFormat(dateFormat);
    }
    if (numericCharacters != null) {
      this.setNLSNumericCharacters(numericCharacters);
    }
		return old;
	}
	
	//===============================================
	/**
		Requests the value for <CODE>NLS_DATE_FORMAT</CODE>.
		@return the current value for dateFormat
	 */
	public String getNLSDateFormat() {
		return get(NLS_DATE_FORMAT);
	}

	//===============================================
	/**
		Sets the value for <CODE>NLS_DATE_FORMAT</CODE>.  
		@param dateFormat the value for <CODE>NLS_DATE_FORMAT</CODE>
		@return the former value for dateFormat
	 */
	public String setNLSDateFormat(String dateFormat) {
		return set(NLS_DATE_FORMAT, dateFormat);
	}
	
	//===============================================
	/**
		Requests the value for <CODE>NLS_NUMERIC_CHARACTERS</CODE>.
		@return the current value for the numeric characters
	 */
	public String getNLSNumericCharacters() {
		return get(NLS_NUMERIC_CHARACTERS);
	}
	
	//===============================================
	/**
		Sets the value for <CODE>NLS_NUMERIC_CHARACTERS</CODE>.  
		@param numCharacters the value for <CODE>NLS_NUMERIC_CHARACTERS</CODE>
		@return the former value
	 */
	public String setNLSNumericCharacters(String numCharacters) {
		return set(NLS_NUMERIC_CHARACTERS, numCharacters);
	}
	
	//===============================================
	/**
		Requests the value for <CODE>NLS_CHARACTERSET</CODE>.
		@return the current value for the character set
	 */
	public String getNLSCharacterSet() {
		return get(NLS_CHARACTERSET);
	}
	
	//===============================================
	/**
		Sets the value for <CODE>NLS_CHARACTERSET</CODE>.  This method
		removes any existing value for <CODE>NLS_LANG</CODE>.
		@param charset the value for <CODE>NLS_CHARACTERSET</CODE>
		@return the former value
	 */
	public String setNLSCharacterSet(String charset) {
		// The character set is part of NLS_LANG, so the derived value is removed before the
		// change.
		remove(NLS_LANG);
		return set(NLS_CHARACTERSET, charset);
	}
	
  public boolean equals(Object other) {
    return super.equals(other);
  }
	//===============================================
	/**
		Gets an enumeration of the available keys
	 */
	public Enumeration names() {
		return s_names.elements();
	}

	/**
		Requests a <CODE>String[]</CODE> containing all
		available type values
	 */
	public String[] toArray() {
		// The result is one slot per listed key, with a null slot for any key that has no value.
		String[] result = new String[s_names.size()];
		Enumeration it = names();
		for (int i=0; it.hasMoreElements(); i++) {
			result[i] = get((String)it.nextElement());
		}
		return result;
	}

	/**
		Returns a human-readable representation of this object
	 */
  public String toString() {
   StringBuffer result = new StringBuffer(400)
   .append("[")
    .append(NLSLocaleImpl.class.getName()).append("@")
     .append(Integer.toHexString(hashCode())).append(" {");
   try {
    // Calling getNLSLang here may derive and store NLS_LANG, so printing this object can change
    // the store.
    result.append(NLS_LANG).append("=").append(this.getNLSLang()).append(",")
    
    .append(NLS_CHARACTERSET).append("=").append(this.getNLSCharacterSet()).append(",")

    .append(NLS_LANGUAGE).append("=").append(this.getNLSLanguage())
    .append(" (").append(NLS_DATE_LANGUAGE).append("=").append(this.getNLSDateLanguage()).append(",")
    .append(NLS_SORT).append("=").append(this.getNLSSort()).append("),")

    .append(NLS_TERRITORY).append("=").append(this.getNLSTerritory())
    .append(" (").append(NLS_DATE_FORMAT).append("=").append(this.getNLSDateFormat()).append(",")
    .append(NLS_NUMERIC_CHARACTERS).append("=").append(this.getNLSNumericCharacters()).append(")");

   } catch (Exception e) {
   } finally {
    // The closing brace is always appended, so the output stays balanced even when a getter throws
    // part way through.
    result.append("}");
   }
   return result.append("]").toString();
  }

}
