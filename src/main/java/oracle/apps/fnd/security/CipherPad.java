package oracle.apps.fnd.security;

import java.util.Arrays;
import oracle.apps.fnd.common.VersionInfo;

/**
 * The padding of a block cipher's message to whole blocks: PKCS5 (n bytes of value n, always at
 * least one), ZERO (zero bytes up to the next whole block) or NONE (the message must already be
 * whole blocks).
 */
public abstract class CipherPad
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: CipherPad.java $", CipherPad.class);

  public static CipherPad getInstance(String name)
  {
    if ("PKCS5".equalsIgnoreCase(name))
      return new PKCS5();
    if ("ZERO".equalsIgnoreCase(name))
      return new Zero();
    if ("NONE".equalsIgnoreCase(name))
      return new None();
    throw new IllegalArgumentException("unknown cipher padding " + name);
  }

  /** The data padded to a whole number of blocks of blockSize bytes. */
  public abstract byte[] pad(byte[] data, int blockSize);

  /** The data without its padding. */
  public abstract byte[] unpad(byte[] data);

  static final class PKCS5 extends CipherPad
  {
    public byte[] pad(byte[] data, int blockSize)
    {
      // Always 1 to blockSize bytes. With 16-byte blocks, 20 bytes get 12 bytes of value 12, and
      // 32 bytes get a full block of 16s.
      int n = blockSize - data.length % blockSize;
      byte[] out = Arrays.copyOf(data, data.length + n);
      Arrays.fill(out, data.length, out.length, (byte) n);
      return out;
    }

    public byte[] unpad(byte[] data)
    {
      // The last byte gives the pad length; empty input and a zero length both fail.
      int n = data.length == 0 ? 0 : data[data.length - 1] & 0xff;
      if (n == 0 || n > data.length)
        throw new IllegalArgumentException("bad PKCS5 padding");
      // Every pad byte must equal the length, not only the last one.
      for (int i = data.length - n; i < data.length; i++)
        if ((data[i] & 0xff) != n)
          throw new IllegalArgumentException("bad PKCS5 padding");
      return Arrays.copyOf(data, data.length - n);
    }

    public String toString()
    {
      return "PKCS5";
    }
  }

  static final class Zero extends CipherPad
  {
    public byte[] pad(byte[] data, int blockSize)
    {
      int rest = data.length % blockSize;
      // Whole blocks get no extra block: with 16-byte blocks, 16 bytes stay 16 and 17 become 32.
      return rest == 0 ? data.clone() : Arrays.copyOf(data, data.length + blockSize - rest);
    }

    public byte[] unpad(byte[] data)
    {
      int end = data.length;
      // Every trailing zero byte is taken as padding, including zeros that were part of the data.
      while (end > 0 && data[end - 1] == 0)
        end--;
      return Arrays.copyOf(data, end);
    }

    public String toString()
    {
      return "ZERO";
    }
  }

  static final class None extends CipherPad
  {
    public byte[] pad(byte[] data, int blockSize)
    {
      if (data.length % blockSize != 0)
        throw new IllegalArgumentException("data is not a whole number of blocks");
      return data.clone();
    }

    public byte[] unpad(byte[] data)
    {
      // Returned as is, not copied, unlike pad.
      return data;
    }

    public String toString()
    {
      return "NONE";
    }
  }
}
