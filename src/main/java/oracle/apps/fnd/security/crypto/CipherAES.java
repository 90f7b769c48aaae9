package oracle.apps.fnd.security.crypto;

import java.security.GeneralSecurityException;
import javax.crypto.spec.SecretKeySpec;
import oracle.apps.fnd.common.VersionInfo;

/**
 * AES on 16-byte blocks (each call enciphers its blocks on their own; chaining is the mode's
 * work). The key is the first 32, 24 or 16 bytes of the key given, the longest it has.
 */
public class CipherAES extends Cipher
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: CipherAES.java $", CipherAES.class);

  private javax.crypto.Cipher mCipher;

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
    int len = key.length >= 32 ? 32 : key.length >= 24 ? 24 : 16;
    try
    {
      mCipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
      mCipher.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                   new SecretKeySpec(key, 0, len, "AES"));
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }

  public void process(byte[] in, int inOff, byte[] out, int outOff, int length)
  {
    try
    {
      mCipher.doFinal(in, inOff, length, out, outOff);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }
}
