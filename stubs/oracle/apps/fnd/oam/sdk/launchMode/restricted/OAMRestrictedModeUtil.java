// Plain stand-in for the host's restricted (maintenance) mode check (oracle.apps.fnd.oam.sdk..., a
// host administration component, not rebuilt): the host here is never in maintenance mode, so
// there is no warning.
package oracle.apps.fnd.oam.sdk.launchMode.restricted;

import java.sql.SQLException;
import oracle.apps.fnd.common.WebAppsContext;

public class OAMRestrictedModeUtil
{
  public static WarningInfo getWarningMessage(WebAppsContext ctx) throws SQLException
  {
    return null;
  }
}
