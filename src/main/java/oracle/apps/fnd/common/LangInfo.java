/*
 * Holds one language's Oracle Applications attributes (language code, NLS language, territory and
 * codeset, installed flag and description), all set by the constructor and exposed through
 * getters. The ISO language is the only value set later, through a package-private setter, so
 * getISOLanguage returns null until code in this package calls setISOLanguage.
 */
package oracle.apps.fnd.common;

/**
    This class stores all language data needed to create
    an Oracle Apps Locale object.
*/
public class LangInfo {
  public static final String RCS_ID = 
   "$Header: LangInfo.java 120.0 2005/05/07 09:28:27 devbuild ship $";

  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  private String mLangCode;
  private String mNLSLanguage;
  private String mNLSTerritory;
  private String mNLSCodeset;
  private String mInstalledFlag;
  private String mDescription;
  private String m_isoLanguage;

  public LangInfo(String mLangCode, String mNLSLanguage, 
                  String mNLSTerritory, String mNLSCodeset, 
                  String mInstalledFlag, String mDescription) {
    this.mLangCode = mLangCode;
    this.mNLSLanguage = mNLSLanguage;
    this.mNLSTerritory = mNLSTerritory;
    this.mNLSCodeset = mNLSCodeset;
    this.mInstalledFlag = mInstalledFlag;
    this.mDescription = mDescription;
  }

/** 
Reveals the Oracle Application language code.
*/
  public String getLangCode() {
    return mLangCode;
  }

  public String getNLSLanguage() {
    return mNLSLanguage;
  }

  public String getInstalledFlag() {
    return mInstalledFlag;
  }
/**
Reveals the Oracle language territory.
*/
  public String getNLSTerritory() {
    return mNLSTerritory;
  }

  public String getNLSCodeset() {
    return mNLSCodeset;
  }

/**
Reveals the Oracle ISO language designation.
*/
  public String getISOLanguage() {
    return m_isoLanguage;
  }

  void setISOLanguage(String iso) {
    m_isoLanguage = iso;
  }

  public String toString() {
    String className = LangInfo.class.getName();
    // Object.toString output: class name, "@" and hex hash code, so the result shows the hash code
    // twice.
    String id = super.toString();

    // Presizes the buffer to the fixed text plus every appended value; String.valueOf counts a
    // null field as the four characters "null", which is also what append writes for it.
    int capacity = 50 + 
               className.length() + 
               id.length() + 
               String.valueOf(mLangCode).length() + 
               String.valueOf(mNLSLanguage).length() + 
               String.valueOf(mNLSTerritory).length() + 
               String.valueOf(mNLSCodeset).length() +
               String.valueOf(m_isoLanguage).length() +
               String.valueOf(mInstalledFlag).length() + 
               String.valueOf(mDescription).length();

    StringBuffer buf = new StringBuffer(capacity);

    buf.append("[").append(className).append("@").append(Integer.toHexString(hashCode()));

    buf.append(" $Revision: 120.0 $ extends ").append(id).append(" {");

    // Values are joined by commas without quoting, giving for example "{A,B,C,D,null,Y,E}" before
    // the ISO language is set, so a comma inside a description reads like a separator.
    buf.append(mLangCode);
    buf.append(",");
    buf.append(mNLSLanguage);
    buf.append(",");
    buf.append(mNLSTerritory);
    buf.append(",");
    buf.append(mNLSCodeset);
    buf.append(",");
    buf.append(m_isoLanguage);
    buf.append(",");
    buf.append(mInstalledFlag);
    buf.append(",");
    buf.append(mDescription);

    buf.append("}]");
    return buf.toString();
  }

} // LangInfo
