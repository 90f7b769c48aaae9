package oracle.apps.fnd.common;

/**<p>Interface representing language-sensitive choices for dates, numerics, 
   and territory preferences.</p> 
   
   <p>Language-sensitive categories which are available for customization include: 
   NLS_LANGUAGE, NLS_DATE_LANGUAGE, NLS_SORT, NLS_TERRITORY,
   NLS_CHARACTERSET, NLS_NUMERIC_CHARACTERS and NLS_DATE_FORMAT.</p>
   
   <p>Each of these categories can be independently customized, providing
   flexibility for your locale preferences.</p>
   
   <p>To simplify updating multiple NLS settings at once, use one of
      set method operations for the super-category NLS_LANG --
      setNLSLanguage and setNLSTerritory</p>
   
   @see oracle.apps.fnd.metadata.DatabaseClass
**/
public interface NLSLocale extends ILocale
{
	/**
	 * Interface constants are implicitly static final, so the version is recorded once when the
	 * interface is initialised.
	 */
	public static final String RCS_ID=VersionInfo.recordVersion("$Header: NLSLocale.java 120.0 2005/05/07 09:28:45 appldev noship $", "oracle.apps.fnd.common");

  /**
     Sets a group of language-sensitive values
     @param language The user's language
     @param dateFormat The user's NLS date format
     @param dateLanguage The date-specific language identifier
     @param numericCharacters The numeric characters for localization
     @param sort The sort identifier
     @param territory The territory identifier.
  **/
  void setNLSContext(String language, String dateFormat, String dateLanguage, String numericCharacters, String sort, String territory);

  /**
     Gets the current NLS_LANG value, a combination of NLS_LANGUAGE,
     NLS_TERRITORY, and NLS_CHARACTERSET.
     @return The current NLS_LANG value, a combination of NLS_LANGUAGE,
     NLS_TERRITORY, and NLS_CHARACTERSET.
  **/
  String getNLSLang();
  
	/**
		 Gets the current value for language
		 @return The current value for language
	**/
	String getNLSLanguage();

	/**
		 Sets the new value for language.
		 @param language The new value for language
		 @return The former value of language
	**/
	String setNLSLanguage(String language);

  /**
     Keyword for updating multiple NLS settings at once.
     @param language The language identifier.
     @param dateLanguage The date-specific language identifier.
     @param sort The sort identifier.
     @return The former value of language
  **/
  String setNLSLanguage(String language, String dateLanguage, String sort);

	/**
		 Gets the current value for date language
		 @return The current value for date language
	**/
	String getNLSDateLanguage();

	/**
		 Sets the new value for the date language
		 @param dateLanguage The new value for date language
		 @return The former value of date language
	**/
	String setNLSDateLanguage(String dateLanguage);

	/**
		 Gets the current value for sort
		 @return The current value for sort
	**/
	String getNLSSort();

	/**
		 Sets the new value for the sort
		 @param sort The new value for sort
		 @return The former value of sort
	**/
	String setNLSSort(String sort);

	/**
		 Gets for the current value for territory
		 @return The current value for territory
	**/
	String getNLSTerritory();
  
  /**
     Sets the new value for territory.
     @param territory The new value for territory.
     @return The former value of territory
  **/
	String setNLSTerritory(String territory);

  /**
     Keyword for updating multiple NLS settings at once.
     @param territory The territory identifier.
     @param dateFormat The user's NLS date format.
     @param numericCharacters The user's NLS numeric characters.
     @return The former value of territory
  **/
  String setNLSTerritory(String territory, String dateFormat, String numericCharacters);

  /**
     Gets for the current value for favored date format.
     @return The current value for favored date format.
  **/
	String getNLSDateFormat();

  /**
     Sets the new value for the favored date format.
     @param dateFormat the new value for the favored date format.
     @return The former value of dateFormat
  **/
	String setNLSDateFormat(String dateFormat);

  /**
     Gets for the current value for the numeric characters.
     @return The current value for the numeric characters.
  **/
	String getNLSNumericCharacters();

  /**
     Sets the new value for the numeric characters.
     @param numericCharacters the new value for the numeric characters.
     @return The former value of numericCharacters
  **/
	String setNLSNumericCharacters(String numericCharacters);
	
	/**
		 Gets for the current value for character set.
		 @return The current value for character set.
	**/
	String getNLSCharacterSet();

  /**
     Sets the new value for the character set.
     @param characterSet the new value for the character set.
     @return The former value of characterSet
  **/
	String setNLSCharacterSet(String characterSet);
	
}
