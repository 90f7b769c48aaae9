// Stand-in for oracle.apps.fnd.profiles.ProfileOptionLevel (outside code, no served package): the
// levels a profile value is set at.
package oracle.apps.fnd.profiles;

public enum ProfileOptionLevel
{
  SITE, APPLICATION, RESPONSIBILITY, USER
}
