package oracle.apps.fnd.security.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class for hashing/one-way encryption/digests.
 *
 * @see oracle.apps.fnd.security.crypto.Crypto
 * @see oracle.apps.fnd.security.crypto.CrypterFactory
 * @see oracle.apps.fnd.security.crypto.Encrypt
 * @see oracle.apps.fnd.security.crypto.Decrypt
 * @see oracle.apps.fnd.security.crypto.Sign
 *
 */
public class Hash
{
  /** Version */
  public static final String RCS_ID = "$Header: Hash.java 120.0 2005/05/07 10:56:37 appldev noship $";

  /** Version */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion
    ("$Header: Hash.java 120.0 2005/05/07 10:56:37 appldev noship $",
     Hash.class);


  private final MessageDigest m_md;
  private final Crypto.Digest m_typ;

  /**
   * Constructs a new hash factory.
   *
   * @param typ digest algorithm
   * @throws NoSuchAlgorithmException
   * @see #digest()
   * @see #hash()
   * @see #getDigest()
   */
  Hash(Crypto.Digest typ) throws NoSuchAlgorithmException
  {
    if (null == typ)
    {
      throw new IllegalArgumentException("typ must not be null");
    }

    m_typ = typ;
    // This throws NoSuchAlgorithmException when the runtime has no provider for the named digest.
    // One digest instance is kept for the life of this object, so concurrent use needs outside
    // locking.
    m_md = MessageDigest.getInstance(m_typ.getType());
  }

  /**
   * Accesses the message digest.
   *
   * @return the message digest
   */
  protected final MessageDigest getDigest()
  {
    // Subclasses work on this instance directly, so they share the same state as reset, update and
    // digest.
    return m_md;
  }

  /**
   * Accesses the digest algorithm reference.
   *
   * @return the digest algorithm
   */
  public Crypto.Digest getType()
  {
    return m_typ;
  }

  /**
   * Hashes (one-way encryption) a message.
   *
   * @return a new message
   * @param b message to hash
   */
  public byte[] hash(byte[] b)
  {
    // reset() and digest() are overridable; in Sign they add the key pads, so hash() there
    // produces a keyed signature. Any earlier incremental input is discarded.
    reset();
    update(b);
    return digest();
  }

  ///////////////////////////////////////////////////////
  // incremental hashing                               //
  ///////////////////////////////////////////////////////

  /**
   * Resets the hash.
   *
   */
  public void reset()
  {
    m_md.reset();
  }

  /**
   * Updates the hash.
   *
   * @param m message
   */
  public void update(byte[] m)
  {
    // update adds to whatever has been fed since the last reset or digest.
    m_md.update(m);
  }

  /**
   * Updates the hash.
   *
   * @param m message
   * @param offset offset within message
   * @param length length to hash
   */
  public void update(byte[] m, int offset, int length)
  {
    m_md.update(m, offset, length);
  }

  /**
   * Ends hashing and returns the result.
   *
   * @return the hashed message
   */
  public byte[] digest()
  {
    // MessageDigest.digest resets the digest afterwards, so the next update starts a new hash.
    return m_md.digest();
  }
}
