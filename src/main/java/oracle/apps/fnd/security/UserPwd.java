/*
 * Holds a user name and password, either parsed from "user/password" or given separately; equality
 * and hash code go by the joined "user/password" text.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A database user name and password, written "user/password".
 */
public class UserPwd
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: UserPwd.java $", UserPwd.class);

  private final String mUsername;
  private final String mPassword;

  /**
   * @param userPwd "user/password"
   * @throws IllegalArgumentException when there is no '/' or no user name before it
   */
  public UserPwd(String userPwd)
  {
    // Splits at the first slash, so the password may contain slashes: "scott/a/b" gives user
    // "scott" and password "a/b". "/pw" (slash at 0) and a string with no slash are rejected.
    int slash = userPwd == null ? -1 : userPwd.indexOf('/');
    if (slash <= 0)
      throw new IllegalArgumentException("not of the form user/password");
    mUsername = userPwd.substring(0, slash);
    mPassword = userPwd.substring(slash + 1);
  }

  public UserPwd(String username, String password)
  {
    if (username == null || username.length() == 0)
      throw new IllegalArgumentException("no user name");
    mUsername = username;
    // A null password is kept as empty, so toString never shows "null".
    mPassword = password == null ? "" : password;
  }

  public String getUsername()
  {
    return mUsername;
  }

  public String getPassword()
  {
    return mPassword;
  }

  public boolean equals(Object o)
  {
    return o instanceof UserPwd && toString().equals(o.toString());
  }

  public int hashCode()
  {
    return toString().hashCode();
  }

  public String toString()
  {
    return mUsername + "/" + mPassword;
  }
}
