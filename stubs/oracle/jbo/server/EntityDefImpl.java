// Stand-in for the business-components framework's entity definition (host framework): one
// definition object a name; the definitions' XML is not in the tree.
package oracle.jbo.server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;

public class EntityDefImpl
{
  private static final Map<String, EntityDefImpl> sDefs = new ConcurrentHashMap<>();

  protected EntityDefImpl(String fullName)
  {
  }

  public static EntityDefImpl findDefObject(String fullName)
  {
    return sDefs.computeIfAbsent(fullName, OAEntityDefImpl::new);
  }

}
