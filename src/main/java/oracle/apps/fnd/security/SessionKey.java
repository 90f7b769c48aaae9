package oracle.apps.fnd.security;

/**
 * A key of a web session (encryption or MAC key).
 */
public interface SessionKey
{
  public static final String RCS_ID = "$Header: SessionKey.java $";

  /**
   * The key bytes; HTTPData rejects a key whose bytes are null.
   */
  public byte[] getBytes();
}
