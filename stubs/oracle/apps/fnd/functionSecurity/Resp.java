// Stand-in for the host's function security (oracle.apps.fnd.functionSecurity, not rebuilt): a
// responsibility by its ids.
package oracle.apps.fnd.functionSecurity;

public class Resp
{
  private final int mRespId;
  private final int mRespApplId;

  public Resp(int respId, int respApplId)
  {
    mRespId = respId;
    mRespApplId = respApplId;
  }

  public int getRespId()
  {
    return mRespId;
  }

  public int getRespApplId()
  {
    return mRespApplId;
  }
}
