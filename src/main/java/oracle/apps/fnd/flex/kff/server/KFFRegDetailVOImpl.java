package oracle.apps.fnd.flex.kff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class KFFRegDetailVOImpl extends OAViewObjectImpl 
{
  /**
   * Records this class version under the kff server package when the class is loaded, like the
   * other kff view objects.
   */
  public static final String RCS_ID="$Header: KFFRegDetailVOImpl.java 120.0.12020000.1 2016/02/03 18:31:49 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");


  /**This is the default constructor (do not remove)
   */
  public KFFRegDetailVOImpl()
  {
  }

  /**Sample ViewObject method exportable to a client proxy.
   * This method does nothing.
   */
  public void sampleKFFRegDetailVOImplExportable()
  {
  }

  /**Sample exportable method taking a where clause.
   * This method does nothing.
   */
  public void sampleKFFRegDetailVOImplExportable2(String whereClause)
    {
    }
}
