package oracle.apps.fnd.flex.schema.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

/**
 * Entity behind FndDescrFlexVORowImpl; the row gives it its columns. No member of its own is called.
 */
public class FndDescrFlexEOImpl extends OAEntityImpl
{
  /**
   * The only constructor: public, no arguments, and no state of its own.
   */
  public FndDescrFlexEOImpl()
  {
  }
}
