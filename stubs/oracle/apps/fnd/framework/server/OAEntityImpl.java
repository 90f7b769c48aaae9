// Stand-in for the page framework's entity base (host framework): the transaction the entity
// posts through.
package oracle.apps.fnd.framework.server;

import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.TransactionEvent;

public class OAEntityImpl extends EntityImpl
{
  OADBTransaction mTransaction;

  void post(OADBTransaction transaction, int operation)
  {
    mTransaction = transaction;
    doDML(operation, new TransactionEvent());
  }

  /**
   * Null here until first posted, unlike the framework's.
   */
  public OADBTransaction getOADBTransaction()
  {
    return mTransaction;
  }
}
