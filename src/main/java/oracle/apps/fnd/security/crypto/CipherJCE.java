package oracle.apps.fnd.security.crypto;

import java.security.GeneralSecurityException;
import javax.crypto.spec.SecretKeySpec;

/**
 * What CipherAES and CipherDES share: a block cipher of the Java runtime in ECB mode without
 * padding, its errors given as IllegalArgumentException.
 */
abstract class CipherJCE extends Cipher
{
  private javax.crypto.Cipher mCipher;

  void init(String transformation, SecretKeySpec spec, boolean encrypt)
  {
    try
    {
      // A new runtime cipher on each setKey; provider errors come out as IllegalArgumentException.
      mCipher = javax.crypto.Cipher.getInstance(transformation);
      mCipher.init(encrypt ? javax.crypto.Cipher.ENCRYPT_MODE : javax.crypto.Cipher.DECRYPT_MODE,
                   spec);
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
      // doFinal, so no state carries from call to call; with NoPadding, length must be a whole
      // number of blocks or the call throws IllegalArgumentException.
      mCipher.doFinal(in, inOff, length, out, outOff);
    }
    catch (GeneralSecurityException e)
    {
      throw new IllegalArgumentException(e.toString());
    }
  }
}
