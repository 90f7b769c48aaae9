package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * The chaining mode of a block cipher. With CBC, each block is combined (XOR) with the cipher
 * block before it, starting with the initial vector: process combines a block (the plain block
 * before encryption, or the cipher's output when decrypting) and postprocess keeps the cipher
 * block that the next block chains on. ECB chains nothing: it is a no-op mode, and the cipher
 * then runs over the whole message at once.
 */
public abstract class CipherMode
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: CipherMode.java $", CipherMode.class);

  public static CipherMode getInstance(String name)
  {
    if ("CBC".equalsIgnoreCase(name))
      return new CBC();
    if ("ECB".equalsIgnoreCase(name))
      return new ECB();
    throw new IllegalArgumentException("unknown cipher mode " + name);
  }

  /** True when the mode changes nothing (ECB). */
  public abstract boolean isNoop();

  /** Starts a message with the initial vector, one block long. */
  public abstract void init(byte[] iv);

  /** Combines the block at off with the chain. */
  public abstract void process(byte[] buf, int off);

  /** Keeps the cipher block at off as the chain for the next block. */
  public abstract void postprocess(byte[] cipherBuf, int off);

  static final class CBC extends CipherMode
  {
    private byte[] mChain;

    public boolean isNoop()
    {
      return false;
    }

    public void init(byte[] iv)
    {
      // Copied, so that chaining never writes into the caller's vector.
      mChain = iv.clone();
    }

    public void process(byte[] buf, int off)
    {
      // Combines exactly one block, whose size is the vector's length; off plus that length must
      // lie within buf.
      for (int i = 0; i < mChain.length; i++)
        buf[off + i] ^= mChain[i];
    }

    public void postprocess(byte[] cipherBuf, int off)
    {
      // The chain must be a cipher block: the output when encrypting, the input block when
      // decrypting. Otherwise the next block decodes wrong.
      System.arraycopy(cipherBuf, off, mChain, 0, mChain.length);
    }

    public String toString()
    {
      return "CBC";
    }
  }

  static final class ECB extends CipherMode
  {
    public boolean isNoop()
    {
      return true;
    }

    /**
     * ECB keeps no state, so the vector is ignored.
     */
    public void init(byte[] iv)
    {
    }

    public void process(byte[] buf, int off)
    {
    }

    public void postprocess(byte[] cipherBuf, int off)
    {
    }

    public String toString()
    {
      return "ECB";
    }
  }
}
