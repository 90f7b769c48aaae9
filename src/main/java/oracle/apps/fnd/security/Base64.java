package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Base64 (RFC 2045 alphabet, with '=' padding) of byte arrays.
 */
public class Base64
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: Base64.java $", Base64.class);

  private Base64()
  {
  }

  public static byte[] encode(byte[] data)
  {
    // The basic encoder writes no line breaks.
    return java.util.Base64.getEncoder().encode(data);
  }

  /** @throws IllegalArgumentException when the text is not base64 */
  public static byte[] decode(byte[] text)
  {
    // The MIME decoder skips line breaks, so wrapped text decodes.
    return java.util.Base64.getMimeDecoder().decode(text);
  }
}
