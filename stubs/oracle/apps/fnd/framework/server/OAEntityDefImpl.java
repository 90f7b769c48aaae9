// Stand-in for the page framework's entity definition (host framework): one a definition name.
package oracle.apps.fnd.framework.server;

import oracle.jbo.server.EntityDefImpl;

public class OAEntityDefImpl extends EntityDefImpl
{
  public OAEntityDefImpl(String fullName)
  {
    super(fullName);
  }
}
