package oracle.apps.fnd.flex.schema.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

/**
 * Entity behind SegQualEOViewRowImpl. Its columns are kept by the row; no member of its own is called.
 */
public class SegQualEOImpl extends OAEntityImpl
{
  public SegQualEOImpl()
  {
  }
}
