package oracle.apps.fnd.security.crypto;

import java.util.Arrays;
import javax.crypto.spec.SecretKeySpec;
import oracle.apps.fnd.common.VersionInfo;

/**
 * DES on 8-byte blocks (each call enciphers its blocks on their own; chaining is the mode's
 * work). A key of 8 to 15 bytes gives DES on its first 8 bytes, 16 to 23 bytes two-key triple
 * DES, 24 bytes or more three-key triple DES on the first 24.
 */
public class CipherDES extends CipherJCE
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: CipherDES.java $", CipherDES.class);

  public CipherDES()
  {
  }

  public String getName()
  {
    return "DES";
  }

  public int blockSize()
  {
    return 8;
  }

  public void setKey(byte[] key, boolean encrypt)
  {
    if (key == null || key.length < 8)
      throw new IllegalArgumentException("a DES key has at least 8 bytes");
    // 8 to 15 bytes: only the first 8 are used.
    if (key.length < 16)
      init("DES/ECB/NoPadding", new SecretKeySpec(key, 0, 8, "DES"), encrypt);
    else
    {
      // 16 to 23 bytes: the first 8 are copied into the third key place, giving K1 K2 K1, two-key
      // triple DES; 24 or more keep the first 24.
      byte[] k = Arrays.copyOf(key, 24);
      if (key.length < 24)
        System.arraycopy(key, 0, k, 16, 8);
      init("DESede/ECB/NoPadding", new SecretKeySpec(k, "DESede"), encrypt);
    }
  }
}
