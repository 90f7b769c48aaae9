// Stand-in for the page framework's application module interface (host framework): called
// members only.
package oracle.apps.fnd.framework;

import java.io.Serializable;

import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;

public interface OAApplicationModule extends ApplicationModule
{
  Serializable invokeMethod(String name);

  Serializable invokeMethod(String name, Serializable[] args);

  Serializable invokeMethod(String name, Serializable[] args, Class[] types);

  Row findRowByRef(String rowRef);

  OADBTransaction getOADBTransaction();
}
