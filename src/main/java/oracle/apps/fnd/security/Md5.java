package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 * MD5 (RFC 1321) in parts: words from bytes and back (little-endian), one compression step, and a
 * whole digest (State) for keys longer than a block.
 */
public final class Md5
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: Md5.java $", Md5.class);

  /** The initial chaining value. */
  public static final int[] INITBLOCK =
    { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };

  /**
   * Left-rotate amounts, one row of 16 per round.
   */
  private static final int[] S =
  {
    7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22,
    5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20,
    4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23,
    6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21
  };

  private static final int[] K = new int[64];

  static
  {
    // K[i] = floor(|sin(i + 1)| * 2^32); it goes through long because the value can pass
    // Integer.MAX_VALUE, and the int keeps its low 32 bits (K[0] is 0xd76aa478).
    for (int i = 0; i < 64; i++)
      K[i] = (int) (long) Math.floor(Math.abs(Math.sin(i + 1)) * 4294967296.0);
  }

  private Md5()
  {
  }

  /** Reads len bytes (a multiple of 4) as little-endian words into w from woff. */
  public static void toWord(byte[] b, int off, int len, int[] w, int woff)
  {
    // len must be a multiple of 4; each step reads four bytes from off + i.
    for (int i = 0; i < len; i += 4)
      w[woff++] = (b[off + i] & 0xff) | (b[off + i + 1] & 0xff) << 8
                  | (b[off + i + 2] & 0xff) << 16 | (b[off + i + 3] & 0xff) << 24;
  }

  public static byte[] toByte(int[] w, int off, int nWords)
  {
    byte[] b = new byte[nWords * 4];
    toByte(w, off, nWords, b, 0);
    return b;
  }

  public static void toByte(int[] w, int off, int nWords, byte[] out, int outOff)
  {
    for (int i = 0; i < nWords; i++)
    {
      int v = w[off + i];
      out[outOff++] = (byte) v;
      out[outOff++] = (byte) (v >>> 8);
      out[outOff++] = (byte) (v >>> 16);
      out[outOff++] = (byte) (v >>> 24);
    }
  }

  /** One compression of the 16-word block into state; the new state goes to out (may be state). */
  public static void step(int[] state, int[] block, int[] out)
  {
    // The state is read into locals, so out may be the same array as state.
    int a = state[0], b = state[1], c = state[2], d = state[3];
    for (int i = 0; i < 64; i++)
    {
      int f, g;
      if (i < 16)
      {
        f = (b & c) | (~b & d);
        g = i;
      }
      else if (i < 32)
      {
        f = (d & b) | (~d & c);
        // Round 2 picks words (5i + 1) mod 16: i = 16 takes word 1.
        g = (5 * i + 1) & 15;
      }
      else if (i < 48)
      {
        f = b ^ c ^ d;
        g = (3 * i + 5) & 15;
      }
      else
      {
        f = c ^ (b | ~d);
        g = (7 * i) & 15;
      }
      int t = d;
      d = c;
      c = b;
      // int addition wraps, which gives the sums mod 2^32 that MD5 uses.
      b = b + Integer.rotateLeft(a + f + K[i] + block[g], S[i]);
      a = t;
    }
    out[0] = state[0] + a;
    out[1] = state[1] + b;
    out[2] = state[2] + c;
    out[3] = state[3] + d;
  }

  /** A whole MD5 digest: run over the data, finish, then read the 16 bytes. */
  public static final class State
  {
    private final int[] mState = INITBLOCK.clone();
    private final int[] mBlock = new int[16];
    private final byte[] mBuffer = new byte[64];
    /**
     * Bytes waiting in mBuffer; always 0 to 63 between calls.
     */
    private int mFill;
    private long mLength;

    public State()
    {
    }

    public void run(byte[] data, int off, int len)
    {
      for (int i = 0; i < len; i++)
      {
        mBuffer[mFill++] = data[off + i];
        if (mFill == 64)
          compress();
      }
      // mLength counts bytes; finish turns it into bits.
      mLength += len;
    }

    private void compress()
    {
      toWord(mBuffer, 0, 64, mBlock, 0);
      step(mState, mBlock, mState);
      mFill = 0;
    }

    public void finish()
    {
      long bits = mLength * 8;
      mBuffer[mFill++] = (byte) 0x80;
      // Past 56 bytes the 8-byte length no longer fits: this block is zero-filled and compressed,
      // and the length goes in one more block. 60 data bytes give mFill 61 here.
      if (mFill > 56)
      {
        while (mFill < 64)
          mBuffer[mFill++] = 0;
        compress();
      }
      while (mFill < 56)
        mBuffer[mFill++] = 0;
      // The bit length goes in little-endian, low byte first.
      for (int i = 0; i < 8; i++)
        mBuffer[mFill++] = (byte) (bits >>> (8 * i));
      compress();
    }

    /**
     * The digest only once finish has run.
     */
    public byte[] bytes()
    {
      return toByte(mState, 0, 4);
    }
  }
}
