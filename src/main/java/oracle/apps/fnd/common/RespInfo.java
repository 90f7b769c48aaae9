/*
 * Holds one responsibility's id, its application id and its security group id, together with its
 * name. All four are set in the constructor and are only read after that.
 */
package oracle.apps.fnd.common;

/**
 * One responsibility a user may sign in with: its ids and name.
 */
public class RespInfo
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: RespInfo.java $", RespInfo.class);

  private final int mRespId;
  private final int mRespApplId;
  private final int mSecurityGroupId;
  private final String mRespName;

  public RespInfo(int respId, int respApplId, int securityGroupId, String respName)
  {
    mRespId = respId;
    mRespApplId = respApplId;
    mSecurityGroupId = securityGroupId;
    mRespName = respName;
  }

  public int getRespId()
  {
    return mRespId;
  }

  public int getRespApplId()
  {
    return mRespApplId;
  }

  public int getSecurityGroupId()
  {
    return mSecurityGroupId;
  }

  public String getRespName()
  {
    return mRespName;
  }
}
