// Stand-in for the page framework's transaction unit helper (host framework): a named unit is
// a transaction value of the page context.
package oracle.apps.fnd.framework.webui;

public class TransactionUnitHelper
{
  /** Called by the page that starts the unit (the registration page's, not in the tree). */
  public static void startTransactionUnit(OAPageContext pageContext, String name)
  {
    pageContext.putTransactionValue("txnUnit:" + name, "Y");
  }

  public static boolean isTransactionUnitInProgress(OAPageContext pageContext, String name,
                                                    boolean checkForm)
  {
    return pageContext.getTransactionValue("txnUnit:" + name) != null;
  }

  public static void endTransactionUnit(OAPageContext pageContext, String name)
  {
    pageContext.removeTransactionValue("txnUnit:" + name);
  }
}
