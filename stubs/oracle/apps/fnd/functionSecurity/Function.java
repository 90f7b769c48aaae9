// Stand-in for the host's function security (oracle.apps.fnd.functionSecurity, not rebuilt): a
// function by name.
package oracle.apps.fnd.functionSecurity;

public class Function
{
  private final String mName;

  public Function(String name)
  {
    mName = name;
  }

  public String getFunctionName()
  {
    return mName;
  }

  public String toString()
  {
    return mName;
  }
}
