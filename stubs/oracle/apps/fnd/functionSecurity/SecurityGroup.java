// Stand-in for the host's function security (oracle.apps.fnd.functionSecurity, not rebuilt): a
// security group by id.
package oracle.apps.fnd.functionSecurity;

public class SecurityGroup
{
  private final int mId;

  public SecurityGroup(int id)
  {
    mId = id;
  }

  public int getSecurityGroupId()
  {
    return mId;
  }
}
