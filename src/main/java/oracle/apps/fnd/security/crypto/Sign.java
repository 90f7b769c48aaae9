package oracle.apps.fnd.security.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Class for signing/hash-based encryption.
 * The message is hashed together with inner and outer
 * key pads derived from the signature key.
 *
 * @see oracle.apps.fnd.security.crypto.Crypto
 * @see oracle.apps.fnd.security.crypto.CrypterFactory
 * @see oracle.apps.fnd.security.crypto.Encrypt
 * @see oracle.apps.fnd.security.crypto.Decrypt
 * @see oracle.apps.fnd.security.crypto.Hash
 *
 */
public final class Sign extends Hash
{
  /** Version */
  public static final String RCS_ID = "$Header: Sign.java 120.0 2005/05/07 10:56:38 appldev noship $";

  /** Version */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion
    ("$Header: Sign.java 120.0 2005/05/07 10:56:38 appldev noship $",
     Sign.class);


  /**
   * 64 is the pad length. Keys longer than this are first hashed down, and shorter ones are padded
   * out to it.
   */
  private static final int s_blocksize = 64;

  private static final byte s_ipad = 0x36;
  private static final byte s_opad = 0x5c;

  private final byte[] m_ipad;
  private final byte[] m_opad;

  /**
   * Constructs a new sign factory.
   *
   * @param alg digest algorithm
   * @param key signature key
   * @throws NoSuchAlgorithmException
   * @see #sign(byte[])
   * @see #setKey(byte[])
   */
  Sign(Crypto.Checksum alg, byte[] key) throws NoSuchAlgorithmException
  {
    super(alg);

    if (null == key)
    {
      throw new IllegalArgumentException("key must not be null");
    }

    // The pads are allocated once; setKey rewrites all 64 bytes each time, so a new key fully
    // replaces the old one.
    m_ipad = new byte[s_blocksize];
    m_opad = new byte[s_blocksize];

    setKey(key);
  }

  /**
   * Sets the key used to generate signatures.
   *
   * @param key signature key
   */
  public void setKey(byte[] key)
  {
    MessageDigest md = getDigest();
    byte[] k;

    // A key of exactly 64 bytes is used as is. Only longer keys are replaced by their digest.
    if (key.length > s_blocksize)
    {
      // The digest is reset first, so no partial message state leaks into the key hash.
      md.reset();

      k = md.digest(key);
    }
    else
    {
      k = key;
    }

    // Each key byte is XORed with the inner and outer constants.
    for (int kk = 0; kk < k.length; ++kk)
    {
      m_ipad[kk] = (byte)(k[kk] ^ s_ipad);
      m_opad[kk] = (byte)(k[kk] ^ s_opad);
    }

    // Past the end of the key, the pads are just the constants, as for a zero key byte. For
    // example, a 20-byte key leaves bytes 20 to 63 at 0x36 and 0x5c.
    for (int kk = k.length; kk < s_blocksize; ++kk)
    {
      m_ipad[kk] = s_ipad;
      m_opad[kk] = s_opad;
    }
  }

  /**
   * Generates a cryptographic signature.
   *
   * @return a signed message
   * @param b message to sign
   */
  public final byte[] sign(byte[] b)
  {
    return hash(b);
  }

  /**
   * Generates a cryptographic signature.
   *
   * @return a signed message
   * @param s message to sign
   */
  public final byte[] sign(String s)
  {
    // This uses the same reset, update and digest sequence as sign(byte[]), but takes the string's
    // UTF-8 bytes.
    reset();
    update(s);
    return digest();
  }

  ///////////////////////////////////////////////////////
  // incremental signature generation                  //
  ///////////////////////////////////////////////////////

  /**
   * Resets the hash.
   *
   */
  @Override
  public final void reset()
  {
    MessageDigest md = getDigest();

    md.reset();
    // The inner pad goes in ahead of any message data, so every signature must begin with reset().
    md.update(m_ipad);
  }

  /**
   * Updates the hash.
   *
   * @param s part of the message
   */
  public final void update(String s)
  {
    // Text is fed as its UTF-8 bytes, so a given string always signs the same way.
    getDigest().update(Crypto.decode(Crypto.FMT_UTF8, s));
  }

  /**
   * Ends signing and returns the result.
   *
   * @return the signed message
   */
  @Override
  public final byte[] digest()
  {
    MessageDigest md = getDigest();
    // This first digest is the inner hash over the inner pad plus the message.
    byte[] msg = md.digest();

    md.reset();
    // The outer hash covers the outer pad followed by the inner result. After this, the digest is
    // left reset without the inner pad, so the next message again needs reset() first.
    md.update(m_opad);

    return md.digest(msg);
  }
}
