// Stand-in for the page framework's list-of-values input bean (host framework): a text input.
package oracle.apps.fnd.framework.webui.beans.message;

public class OAMessageLovInputBean extends OAMessageTextInputBean
{
  public OAMessageLovInputBean(String id)
  {
    super(id);
  }
}
