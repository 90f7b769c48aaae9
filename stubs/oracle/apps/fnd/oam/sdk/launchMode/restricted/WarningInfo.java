// Stand-in for the host's restricted-mode warning (oracle.apps.fnd.oam.sdk..., a host
// administration component, not rebuilt).
package oracle.apps.fnd.oam.sdk.launchMode.restricted;

public class WarningInfo
{
  private final String mCommentsText;

  public WarningInfo(String commentsText)
  {
    mCommentsText = commentsText;
  }

  public String getCommentsText()
  {
    return mCommentsText;
  }
}
