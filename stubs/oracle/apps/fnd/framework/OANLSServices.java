// Stand-in for the page framework's NLS services (oracle.apps.fnd.framework.OANLSServices; a page
// framework, not rebuilt): number formatting with the user's numeric characters, read from the
// context's profile ICX_NUMERIC_CHARACTERS (decimal then group character).
package oracle.apps.fnd.framework;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import oracle.apps.fnd.common.AppsContext;

public class OANLSServices
{
  private final AppsContext mCtx;

  public OANLSServices(AppsContext ctx)
  {
    mCtx = ctx;
  }

  public String getUserOracleNumericCharacters()
  {
    String chars = null;
    if (mCtx != null && mCtx.getProfileStore() != null)
      chars = mCtx.getProfileStore().getProfile("ICX_NUMERIC_CHARACTERS");
    return chars == null || chars.length() < 2 ? ".," : chars;
  }

  public String getOracleCurrencySymbol()
  {
    return DecimalFormatSymbols.getInstance().getCurrencySymbol();
  }

  private DecimalFormat format(String mask)
  {
    String chars = getUserOracleNumericCharacters();
    DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
    symbols.setDecimalSeparator(chars.charAt(0));
    symbols.setGroupingSeparator(chars.charAt(1));
    return new DecimalFormat(mask, symbols);
  }

  public String NumberToString(Double value, String mask)
  {
    return value == null ? null : format(mask).format(value.doubleValue());
  }

  public String bigDecimalToString(BigDecimal value, String mask)
  {
    return value == null ? null : format(mask).format(value);
  }
}
