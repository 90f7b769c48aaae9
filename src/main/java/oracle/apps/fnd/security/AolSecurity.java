package oracle.apps.fnd.security;

import java.nio.charset.StandardCharsets;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.crypto.Crypto;
import oracle.apps.fnd.security.crypto.Decrypt;
import oracle.apps.fnd.security.crypto.Hash;

/**
 * Protection of the application's stored passwords. A stored password is the hex text of its
 * AES-CBC (PKCS5) encryption under a key made from the "user/password" of the account that reads
 * it (the MD5 of that text, used twice for a 32-byte key); the hash of an account is the hex MD5
 * of its "user/password" text. The database side that writes such values is not part of this
 * library.
 */
public class AolSecurity
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: AolSecurity.java $", AolSecurity.class);

  public AolSecurity()
  {
  }

  private static byte[] md5(String text)
  {
    Hash h = Crypto.getHash(Crypto.HASH_MD5);
    return h.hash(text.getBytes(StandardCharsets.UTF_8));
  }

  /** The password stored for the reading account key ("user/password"), or null. */
  public String decryptAolUser(String key, String encrypted)
  {
    if (key == null || encrypted == null || encrypted.length() == 0)
      return null;
    try
    {
      byte[] d = md5(key);
      // The 16-byte MD5 fills both halves of the 32-byte key: bytes 0-15 and 16-31 hold the same
      // digest.
      byte[] k = new byte[32];
      System.arraycopy(d, 0, k, 0, 16);
      System.arraycopy(d, 0, k, 16, 16);
      Decrypt dec = Crypto.getDecrypt(Crypto.CRYPT_AES_CBC_PKCS5, k);
      return dec.decryptString(Crypto.hextoraw(encrypted), null);
    }
    catch (RuntimeException e)
    {
      // Any runtime failure of decoding or decryption gives null, the same as for missing input.
      return null;
    }
  }

  public String userPwdHash(String userPwd)
  {
    // Null in gives null out; otherwise the result is the hex of a 16-byte digest.
    return userPwd == null ? null : Crypto.rawtohex(md5(userPwd));
  }
}
