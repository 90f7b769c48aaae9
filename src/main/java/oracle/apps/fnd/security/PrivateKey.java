package oracle.apps.fnd.security;

import java.util.Arrays;
import oracle.apps.fnd.common.VersionInfo;

/**
 * A session key held in this JVM. Two keys are equal when their bytes are.
 */
public class PrivateKey implements SessionKey
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: PrivateKey.java $", PrivateKey.class);

  private final byte[] mKey;

  /**
   * @param key the key bytes
   * @param copy true to keep a copy of the bytes, false to keep the array given
   */
  public PrivateKey(byte[] key, boolean copy)
  {
    // With copy false the key shares the caller's array, so later changes to it change the key.
    mKey = (copy && key != null) ? key.clone() : key;
  }

  public byte[] getBytes()
  {
    return mKey == null ? null : mKey.clone();
  }

  public boolean equals(Object o)
  {
    // Any SessionKey with the same bytes is equal; hashCode uses the same bytes.
    return o instanceof SessionKey && Arrays.equals(mKey, ((SessionKey) o).getBytes());
  }

  public int hashCode()
  {
    return Arrays.hashCode(mKey);
  }
}
