package oracle.apps.fnd.security.crypto;

import java.math.BigInteger;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;
import oracle.apps.fnd.security.CipherPad;

/**
 * Class for decryption.
 *
 * @see oracle.apps.fnd.security.crypto.Crypto
 * @see oracle.apps.fnd.security.crypto.CrypterFactory
 * @see oracle.apps.fnd.security.crypto.Encrypt
 * @see oracle.apps.fnd.security.crypto.Hash
 * @see oracle.apps.fnd.security.crypto.Sign
 *
 */
public final class Decrypt extends CipherFactory
{
  /** Version */
  public static final String RCS_ID = "$Header: Decrypt.java 120.0 2005/05/07 10:56:34 appldev noship $";

  /** Version */
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion
    ("$Header: Decrypt.java 120.0 2005/05/07 10:56:34 appldev noship $",
     Decrypt.class);


  /**
   * Constructs a new decryptor factory.
   *
   * @param alg encryption algorithm
   * @param key encryption key
   */
  public Decrypt(Crypto alg, byte[] key)
  {
    super(alg, key);
  }

  /**
   * @return false
   */
  @Override
  protected boolean mode()
  {
    // false marks this factory as the decrypting direction, as opposed to encryption.
    return false;
  }

  /**
   * Decrypts a message (with the default or current key).
   *
   * @return a new message
   * @param message message to decrypt
   */
  public final String decryptString(byte[] message)
  {
    return decryptString(message, (byte[])null);
  }

  /**
   * Decrypts a message.
   *
   * @return a new message
   * @param message message to decrypt
   * @param key encryption key
   */
  public final String decryptString(byte[] message, byte[] key)
  {
    // The decrypted bytes are read as UTF-8 text.
    return Crypto.encode(Crypto.FMT_UTF8, decrypt(message, key));
  }

  /**
   * Decrypts a message (with the default or current key).
   *
   * @return a new message
   * @param message message to decrypt
   */
  public final BigInteger decryptNumber(byte[] message)
  {
    return decryptNumber(message, (byte[])null);
  }

  /**
   * Decrypts a message.
   *
   * @return a new message
   * @param message message to decrypt
   * @param key encryption key
   */
  public final BigInteger decryptNumber(byte[] message, byte[] key)
  {
    // BigInteger reads the bytes as big-endian two's complement, so a leading byte of 0x80 or more
    // gives a negative value. An empty result throws NumberFormatException.
    return new BigInteger(decrypt(message, key));
  }

  /**
   * Decrypts a message (with the default or current key).
   *
   * @return a new message
   * @param message message to decrypt
   */
  public final byte[] decrypt(byte[] message)
  {
    return decrypt(message, (byte[])null);
  }

  /**
   * Decrypts a message.
   *
   * @return a new message
   * @param message message to decrypt
   * @param key encryption key
   */
  public final byte[] decrypt(byte[] message, byte[] key)
  {
    if (null == message)
    {
      // A null message is rejected before any array is sized from it.
      throw new IllegalArgumentException("b must not be null");
    }

    byte[] result = new byte[message.length];
    Cipher cipher = getCipher();
    // getMode() is used unchecked on the block-cipher path, so it must not return null when
    // isBlockCipher() is true.
    CipherMode mode = getMode();

    // Only a block cipher with a real chaining mode goes block by block and unpads. Any other
    // cipher is applied once over the whole message.
    if (isBlockCipher() && !mode.isNoop())
    {
      int blocks = cipher.blockSize();

      if (null == key)
      {
        // A null key becomes a new array exactly one cipher block long, so mode.init always gets a
        // block-sized value on this path.
        key = new byte[blocks];
      }

      mode.init(key);

      byte[] util = new byte[result.length];

      // result holds a copy of the ciphertext, so the caller's array is never overwritten. util
      // starts as a second copy that the loop then fills with plaintext.
      System.arraycopy(message, 0, result, 0, result.length);
      System.arraycopy(result, 0, util, 0, result.length);

      // Each pass handles one block of blocks bytes at offset ii, so the message length is
      // expected to be a whole number of blocks.
      for (int ii = 0; ii < util.length; ii += blocks)
      {
        // The order matters. The cipher reads ciphertext from result and writes raw output into
        // util. The mode then adjusts that output in util. Only after that does postprocess see
        // the ciphertext block in result, so the mode can carry it on to the next block.
        cipher.process(result, ii, util, ii, blocks);
        mode.process(util, ii);
        mode.postprocess(result, ii);
      }

      CipherPad pad = getPad();

      // The unpadded plaintext may be shorter than the message; all padding is removed from the
      // fully decrypted buffer here.
      return pad.unpad(util);
    }
    else
    {
      // This path has no padding, so the output is always exactly as long as the input.
      cipher.process(message, 0, result, 0, message.length);

      return result;
    }
  }
}
