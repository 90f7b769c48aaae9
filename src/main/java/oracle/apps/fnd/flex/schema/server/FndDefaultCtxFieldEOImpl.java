package oracle.apps.fnd.flex.schema.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

/**
 * Entity behind FndDefCtxFldsVORowImpl; the row gives it its columns. No member of its own is called.
 */
public class FndDefaultCtxFieldEOImpl extends OAEntityImpl
{
  /**
   * The only constructor: public, no arguments, and no state of its own.
   */
  public FndDefaultCtxFieldEOImpl()
  {
  }
}
