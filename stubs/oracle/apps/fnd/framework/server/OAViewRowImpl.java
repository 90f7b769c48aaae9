// Stand-in for the page framework's view row base (host framework): adds nothing to the row.
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.framework.OARow;
import oracle.jbo.server.ViewRowImpl;

public class OAViewRowImpl extends ViewRowImpl implements OARow
{
}
