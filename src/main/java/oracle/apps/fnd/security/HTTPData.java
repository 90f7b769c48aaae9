package oracle.apps.fnd.security;

import java.nio.charset.StandardCharsets;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.crypto.Crypto;

/**
 * Data sent in web requests, changed step by step: encrypted with a session key (AES-CBC with
 * PKCS5 padding), base64 encoded, and the base64 text translated to the URL alphabet of this
 * library ('+' to '_', '/' to '-', '=' to '.'). Each step returns new data; the reverse steps undo
 * them. Text is read and written as UTF-8.
 */
public class HTTPData
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: HTTPData.java $", HTTPData.class);

  private final byte[] mData;

  public HTTPData(byte[] data)
  {
    if (data == null)
      throw new IllegalArgumentException("data must not be null");
    // A copy, so later changes to the caller's array do not reach this data; getBytes copies out
    // for the same reason.
    mData = data.clone();
  }

  public HTTPData(String text)
  {
    // Null text gives null bytes, which the byte constructor rejects with
    // IllegalArgumentException.
    this(text == null ? null : text.getBytes(StandardCharsets.UTF_8));
  }

  public HTTPData encrypt(SessionKey key)
  {
    return new HTTPData(Crypto.getEncrypt(Crypto.CRYPT_AES_CBC_PKCS5, keyBytes(key))
                          .encrypt(mData, null));
  }

  public HTTPData decrypt(SessionKey key)
  {
    return new HTTPData(Crypto.getDecrypt(Crypto.CRYPT_AES_CBC_PKCS5, keyBytes(key))
                          .decrypt(mData, null));
  }

  private static byte[] keyBytes(SessionKey key)
  {
    if (key == null || key.getBytes() == null)
      throw new IllegalArgumentException("no session key");
    return key.getBytes();
  }

  public HTTPData encodeBase64()
  {
    return new HTTPData(Base64.encode(mData));
  }

  public HTTPData decodeBase64()
  {
    return new HTTPData(Base64.decode(mData));
  }

  /**
   * The base64 text in the URL alphabet.
   * @param keepPadding true to keep the padding (as '.'), false to drop it
   */
  public HTTPData translateBase64(boolean keepPadding)
  {
    StringBuilder sb = new StringBuilder(mData.length);
    for (byte b : mData)
    {
      // Base64 text is ASCII, so each byte is one char here.
      char c = (char) b;
      if (c == '+')
        sb.append('_');
      else if (c == '/')
        sb.append('-');
      else if (c == '=')
      {
        if (keepPadding)
          sb.append('.');
      }
      else
        sb.append(c);
    }
    // All chars are ASCII, so the UTF-8 bytes of the result match the chars one for one.
    return new HTTPData(sb.toString());
  }

  /** Base64 text in the URL alphabet back to the plain alphabet, with its padding. */
  public HTTPData untranslateBase64()
  {
    StringBuilder sb = new StringBuilder(mData.length + 2);
    for (byte b : mData)
    {
      char c = (char) b;
      sb.append(c == '_' ? '+' : c == '-' ? '/' : c == '.' ? '=' : c);
    }
    // Puts back padding dropped by translateBase64(false): 22 chars get two '=' to make 24.
    while (sb.length() % 4 != 0)
      sb.append('=');
    return new HTTPData(sb.toString());
  }

  public byte[] getBytes()
  {
    return mData.clone();
  }

  public String toString()
  {
    return new String(mData, StandardCharsets.UTF_8);
  }
}
