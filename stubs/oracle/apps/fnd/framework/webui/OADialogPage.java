// Stand-in for the page framework's dialog page (host framework): the type and OK
// button of a dialog the controller redirects to; the rest is the renderer's.
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.framework.OAException;

public class OADialogPage
{
  private final byte mType;
  private String mOkItem;

  /**
   * Keeps only the type; the framework also shows both messages.
   */
  public OADialogPage(byte type, OAException message, OAException description, String okUrl,
                      String noUrl)
  {
    mType = type;
  }

  public byte getType()
  {
    return mType;
  }

  public void setOkButtonItemName(String name)
  {
    mOkItem = name;
  }

  public String getOkButtonItemName()
  {
    return mOkItem;
  }

  public void setNoButtonItemName(String name)
  {
  }

  public void setOkButtonLabel(String label)
  {
  }

  public void setNoButtonLabel(String label)
  {
  }

  public void setOkButtonToPost(boolean post)
  {
  }

  public void setNoButtonToPost(boolean post)
  {
  }

  public void setPostToCallingPage(boolean post)
  {
  }

  public void setFormParameters(Hashtable parameters)
  {
  }

}
