package oracle.apps.fnd.security.crypto;

import javax.crypto.spec.SecretKeySpec;
import oracle.apps.fnd.common.VersionInfo;

/**
 * AES on 16-byte blocks (each call enciphers its blocks on their own; chaining is the mode's
 * work). The key is the first 32, 24 or 16 bytes of the key given, the longest it has.
 */
public class CipherAES extends CipherJCE
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: CipherAES.java $", CipherAES.class);

  public CipherAES()
  {
  }

  public String getName()
  {
    return "AES";
  }

  public int blockSize()
  {
    return 16;
  }

  public void setKey(byte[] key, boolean encrypt)
  {
    if (key == null || key.length < 16)
      throw new IllegalArgumentException("an AES key has at least 16 bytes");
    // The longest AES key length the bytes hold: 20 bytes use the first 16, 40 bytes the first 32.
    int len = key.length >= 32 ? 32 : key.length >= 24 ? 24 : 16;
    // ECB without padding enciphers each block on its own; padding and chaining are left to the
    // caller.
    init("AES/ECB/NoPadding", new SecretKeySpec(key, 0, len, "AES"), encrypt);
  }
}
