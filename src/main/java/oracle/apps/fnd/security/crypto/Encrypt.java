package oracle.apps.fnd.security.crypto;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;

/**
 * Class for encryption, the counterpart of Decrypt: a block cipher with a chaining mode pads the
 * message and enciphers it block by block from the initial vector (null means zeros); any other
 * cipher runs once over the whole message.
 *
 * @see oracle.apps.fnd.security.crypto.Decrypt
 */
public final class Encrypt extends CipherFactory
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: Encrypt.java $", Encrypt.class);

  public Encrypt(Crypto alg, byte[] key)
  {
    super(alg, key);
  }

  @Override
  protected boolean mode()
  {
    return true;
  }

  /** Encrypts the UTF-8 bytes of a text. */
  public final byte[] encrypt(String message, byte[] iv)
  {
    return encrypt(Crypto.decode(Crypto.FMT_UTF8, message), iv);
  }

  /**
   * Encrypts a number as its two's complement bytes, sign-extended to whole blocks, so that
   * Decrypt.decryptNumber gives it back even without padding.
   */
  public final byte[] encrypt(BigInteger n, byte[] iv)
  {
    byte[] b = n.toByteArray();
    // A cipher without blocks works on 1-byte units, so the number is not extended.
    int blocks = isBlockCipher() ? getCipher().blockSize() : 1;
    // Rounded up to whole blocks: 9 bytes with 8-byte blocks make 16, 7 of them sign bytes (0xff
    // for a negative, 0 otherwise).
    int len = (b.length + blocks - 1) / blocks * blocks;
    byte[] ext = new byte[len];
    Arrays.fill(ext, 0, len - b.length, (byte) (n.signum() < 0 ? 0xff : 0));
    System.arraycopy(b, 0, ext, len - b.length, b.length);
    return encrypt(ext, iv);
  }

  public final byte[] encrypt(byte[] message, byte[] iv)
  {
    if (null == message)
      throw new IllegalArgumentException("b must not be null");
    Cipher cipher = getCipher();
    CipherMode mode = getMode();
    if (isBlockCipher() && !mode.isNoop())
    {
      int blocks = cipher.blockSize();
      // A null IV becomes one block of zeros.
      if (null == iv)
        iv = new byte[blocks];
      mode.init(iv);
      // Padding makes the message whole blocks, so the loop never reaches a partial block.
      byte[] util = getPad().pad(message, blocks);
      byte[] result = new byte[util.length];
      for (int ii = 0; ii < util.length; ii += blocks)
      {
        // The mode changes the plain block before the cipher and sees the cipher block after; this
        // order is what lets it chain blocks.
        mode.process(util, ii);
        cipher.process(util, ii, result, ii, blocks);
        mode.postprocess(result, ii);
      }
      return result;
    }
    // No padding or chaining here: the result is as long as the message.
    byte[] result = new byte[message.length];
    cipher.process(message, 0, result, 0, message.length);
    return result;
  }
}
