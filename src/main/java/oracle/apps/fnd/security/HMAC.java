package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * HMAC constructs a Message Authentication Code by applying the RFC 2104
 * HMAC standard algorithm over MD5.
 *
 *
 * <p> To use HMAC:
 * <ol>
 * <li> Instantiate an HMAC object, parameterizing the constructor method with
 * ops value specifying the output size. For
 * example to use HMAC_MD5 option: <br>
 * <code>
 * HMAC hmac = new HMAC(HMAC_MD5);
 * </code>
 * </li>
 * <li> Set the user specified key to use with the algorithm. The key
 * should be at least 16 bytes long, if shorter than 16 throw an
 * IllegalArgumentException. For example: <br>
 * <code>
 * byte[]  key = ...; // at least 16 bytes
 * hmac.setKey(key);
 * </code>
 * </li>
 * <li>Call getHMAC to get the message authentication code for a given string.
 * For eg: <br>
 * <code>
 * byte[] hashcode = hmac.getHMAC(str);
 * </code>
 * </li>
 * <li> If the key needs to be changed repeat steps 2 and 3.
 * </li>
 * <li> Always call destroy() method before the HMAC object is removed. Calling
 * this method will overwrite the sensitive user information and perform
 *  cleanup.
 * </li>
 * </ol>
 */

public final class HMAC implements DatabaseClass
{
  //Public reference to RCS version control information
  public static final String RCS_ID=
    "$Header: HMAC.java 120.3 2006/05/20 00:40:37 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");

  /**
   * RFC 2104 inner and outer pad bytes.
   */
  private static final byte IPADVAL = 0x36;
  private static final byte OPADVAL = 0x5c;

  /**
   * Output lengths are 16, 10 and 8 bytes respectively; the constructor accepts only 0 to 2.
   */
  public static final int HMAC_MD5 = 0; // 128-bit hmac output
  public static final int HMAC_MD5_80 = 1; //80-bit hmac output
  public static final int HMAC_MD5_64 = 2; //64-bit hmac output

  /**
   * iblock and oblock hold the MD5 state after the inner and outer key blocks. mblock holds the
   * working state and the final digest.
   */
  private int[]  iblock, oblock, mblock;           // Stores 128-bit values
  /**
   * 16 ints make one 64-byte MD5 block. ikey buffers message blocks; okey holds the outer block
   * template.
   */
  private int[]  ikey,   okey;            // Stores 64-Byte keys.
  private char[]  extract;                      // To get the raw user str
  private char[]   outchars;                     // To convert it to readable str
  //
  //ops:
  //
  // HMAC_MD5           128-bit digest for HMAC_MD5.
  // HMAC_MD5_80        80-bit digest of HMAC_MD5.
  // HMAC_MD5_64        64-bit digest of HMAC_MD5.
  //
  private int iOps;


  /**
   * Constructs a new HMAC object with specified operation number.
   * @param ops for HMAC_MD5, use HMAC.HMAC_MD5 etc.
   */
  public HMAC(int ops)
  {
    // We just support following digest algorithms at this moment.
    if (ops < HMAC_MD5 || ops > HMAC_MD5_64)
      throw new IllegalArgumentException();

    iblock  = new int[4];
    oblock  = new int[4];
    mblock  = new int[4];
    ikey    = new int[16];
    okey    = new int[16];
    // 64 chars is one block: 64 chars in 8-bit mode, 32 in 16-bit mode.
    extract  = new char[64];
    // Utils.encode output must fit in 32 chars.
    outchars = new char[32];
    iOps     = ops;
  }

  /**
   * This method prepares a key ( ikey and okey ) for use in HMAC. It saves the
   * transform of (ipad xor key) as iblock and (opad xor key) as oblock. setKey
   * should be called before calling getHMAC.
   * @param key User input key of length at least 16 bytes.
   */
  public void setKey(byte[] key)
  {
    int i, j;
    byte[] keybuffer=null;
    final byte keyStdLen = 64;

    //Check for null array length
    if (null == key || key.length < 16 )
      throw new IllegalArgumentException();

    //If key is larger than the blocksize, then pass key thru MD5
    //and use its digest as key.
    byte[] inkey = key;
    // Keys longer than 64 bytes are replaced by their 16-byte MD5 digest. Keys of 16 to 64 bytes
    // are used as is.
    int l = key.length;
    if (l > keyStdLen)
    {
      Md5.State md5 = new Md5.State();
      md5.run(key, 0, l);
      md5.finish();
      inkey = md5.bytes();
      l = inkey.length;
    }

    keybuffer = new byte[keyStdLen];
    //padding
    for (j = 0; j < l; j++)
    {
      // Positions past the key act as zero key bytes, so they hold the plain pad value.
      keybuffer[j] = (byte)(IPADVAL ^ inkey[j]);
    }
    for ( ; j < keyStdLen; j++)
      keybuffer[j] = IPADVAL;

    // okey is only scratch here. Compressing the pad block from the MD5 initial state precomputes
    // the inner state once per key.
    Md5.toWord(keybuffer, 0, keyStdLen, okey, 0);
    Md5.step(Md5.INITBLOCK, okey, iblock);

    //XOR with (IPADVAL ^ OPADVAL) turns (key ^ ipad) into (key ^ opad)
    for (i = 0; i < keyStdLen; i++)
      keybuffer[i] ^= (IPADVAL^OPADVAL);
    // okey is overwritten with the outer pad block to precompute oblock, and words 0 to 3 are
    // later replaced by the inner digest.
    Md5.toWord(keybuffer, 0, keyStdLen, okey, 0);
    Md5.step(Md5.INITBLOCK, okey, oblock);
    // The 0x80 marker follows the 16-byte inner digest in words 0 to 3.
    okey[4] = 0x80; //padding

    for (i = 5; i < 14; i++)
      okey[i] = 0;

    // Example: 64-byte pad block + 16-byte digest = 80 bytes = 640 bits.
    okey[14] = 640; //inner + outer block in bit
    okey[15] = 0;
  }

  /**
   * Computes a HMAC as message authentication code over the UTF-16
   * characters of the input and returns the result as bytes.
   * @param user The input string.
   * @return Message Authentication Code for the input string.
   */
  public byte[] getHMAC(String user)
  {
    if (null == user)
      throw new IllegalArgumentException();

    // The result is left in the shared mblock, so one instance must not be used by two threads at
    // once.
    Seal16bit(user, 0, user.length()); // Compute MAC code

    // getting the first 80-bit and 64-bit output
    if (iOps == HMAC_MD5_64)
    {
      // The first two words give 8 bytes.
      return Md5.toByte(mblock, 0, 2);
    }
    else if (iOps == HMAC_MD5_80)
    {
      // 8 bytes from two words, plus the two low bytes of the third word in the same little-endian
      // order.
      byte[] b = new byte[10];
      Md5.toByte(mblock, 0, 2, b, 0);
      byte upper = (byte)(mblock[2] & 0xFF);
      b[8] = upper;
      upper = (byte)((mblock[2] >>> 8) & 0xFF);
      b[9] = upper;
      return b;
    }
    return Md5.toByte(mblock, 0, mblock.length);
  }

  //Helper method to compute HMAC over the low 8 bits of each character.
  private byte[] getHMACUrl(String user)
  {
    if (null == user)
      throw new IllegalArgumentException();

    Seal8bit(user, 0, user.length()); // Compute MAC code

    // getting the first 80-bit and 64-bit output
    if (iOps == HMAC_MD5_64)
    {
      return Md5.toByte(mblock, 0, 2);
    }
    else if (iOps == HMAC_MD5_80)
    {
      byte[] b = new byte[10];
      Md5.toByte(mblock, 0, 2, b, 0);
      byte upper = (byte)(mblock[2] & 0xFF);
      b[8] = upper;
      upper = (byte)((mblock[2] >>> 8) & 0xFF);
      b[9] = upper;
      return b;
    }
    return Md5.toByte(mblock, 0, mblock.length);
  }

  /**
   * Computes a HMAC as message authentication code and returns the result
   * in the encoded form corresponding to the encoding type passed in.
   * @param in The input string.
   * @param format The encoding type passed to Utils.encode.
   * @return Message Authentication Code for the input string
   * in the encoded form given by the format parameter value.
   */
  public String getHMAC(String in, int format)
  {
    // format 2 hashes the 8-bit form of the input
    byte[] b = (format == 2) ? getHMACUrl(in) : getHMAC(in);
    // outchars is reused; the String copies out the encoded characters.
    int size = Utils.encode(format, b, outchars);
    return (new String(outchars, 0, size));
  }

  /**
   * Computes a HMAC over the UTF-16 characters of the input and returns
   * it encoded in the given format.
   * @param in The input string.
   * @param format The encoding type passed to Utils.encode.
   * @return Message Authentication Code for the input string.
   */
  public String get16bitHMAC(String in, int format)
  {
    int size = Utils.encode(format, getHMAC(in), outchars);
    return (new String(outchars, 0, size));
  }

  /**
   * Computes a HMAC over the low 8 bits of each character of the input
   * and returns it encoded in the given format.
   * @param in The input string.
   * @param format The encoding type passed to Utils.encode.
   * @return Message Authentication Code for the input string.
   */
  public String get8bitHMAC(String in, int format)
  {
    int size = Utils.encode(format, getHMACUrl(in), outchars);
    return (new String(outchars, 0, size));
  }

  /**
   * overwrites the key and sensitive parameters of the HMAC object
   */
  public void destroy()
  {
    int i;

    // Key state is zeroed, so setKey must be called again before computing another MAC.
    for ( i = 0; i < 16; i++) // destroy the key
    {
      ikey[i] = 0;
      okey[i] = 0;
    }

    for (i = 0; i < 4; i++) // destroy the key character
    {
      iblock[i] = 0;
      oblock[i] = 0;
      mblock[i] = 0;
    }
  }

  /**
   * Creates a HMAC object with the specified digest algorithm and secret key,
   * computes the HMAC code and returns the result in byte format.
   * <em>Note:</em> The method is provided for conveniences
   * and the usage of this method is not recommended if the HMAC has to be
   * computed with same key again and again for different input messages.
   * @param ops Operation Number, for HMAC_MD5, pass in HMAC.HMAC_MD5 etc.
   * @param in The input string.
   * @param key User specified key of length at least 16 bytes.
   * @return Message Authentication Code for the input string.
   */
  public static byte[] getHMAC(int ops, String in, byte[] key)
  {
    HMAC hmac = new HMAC(ops);
    hmac.setKey(key);
    byte[] result = hmac.getHMAC(in);
    // The throwaway instance has its key state cleared before the result is returned.
    hmac.destroy();
    return result;
  }

  /**
   * Computes and returns the Message Authentication Code ( MAC ) for the
   * input string in and key key, encoded in the given format.
   * <em>Note:</em> The method is provided for conveniences
   * and the usage of this method is not recommended if the HMAC has to be
   * computed with same key again and again for different input messages.
   * @param ops Operation Number, for HMAC_MD5, pass in HMAC.HMAC_MD5 etc.
   * @param in The input string.
   * @param key User specified key of length at least 16 bytes.
   * @param format The encoding type passed to Utils.encode.
   * @return Message Authentication Code for the input string.
   */
  public static String getHMAC(int ops, String in, byte[] key, int format)
  {
    HMAC hmac = new HMAC(ops);
    hmac.setKey(key);
    String result = hmac.getHMAC(in, format);
    hmac.destroy();
    return result;
  }

  // Computes the HMAC of a string (8-bit) into mblock
  private void Seal8bit(String in, int start, int length)
  {

    // Only the low 8 bits of each char are hashed, so chars that differ only above 0xFF give the
    // same MAC. Both callers pass start 0.
    int end = 0, le = 0, strtpos = 0, i = 0, j = 0, k = 0, val = 0, shift = 0;
     // Copy iblock to mblock
    mblock[0] = iblock[0];
    mblock[1] = iblock[1];
    mblock[2] = iblock[2];
    mblock[3] = iblock[3];

    // End of the substring to be read
    le = length;
    end = start + le;
    strtpos = start;
    // k marks the end of the next full 64-char block.
    k = strtpos + 64;
    i = 0;
    //Base algorithm
    while (k <= end ) // Read word by word (8-bit)
    {
       in.getChars(strtpos, k, extract, 0);
       j = 0;
       while (i < 16) // Getting 512 bits
       {
          // Words are packed little-endian, as MD5 requires.
          ikey[i] =      (extract[j]   & 0xFF) <<  0 |
                         (extract[j+1] & 0xFF) <<  8 |
                         (extract[j+2] & 0xFF) << 16 |
                         (extract[j+3] & 0xFF) << 24;
          i++;
          j = j + 4;
       }

       Md5.step(mblock, ikey, mblock);
       i = 0;
       strtpos = k;
       k = strtpos + 64;
    }

    // Fill in the final block padded with zeros.
    i = val = 0;
    // 0 to 63 chars remain after the full blocks.
    j = end - strtpos;
    if (j > 0 )
    {
      in.getChars(strtpos, end, extract, 0);
      k = 0;
      while (k + 4 <= j)
      {
         ikey[i++] = (extract[k+0] & 0xFF) << 0 |
                     (extract[k+1] & 0xFF) << 8 |
                     (extract[k+2] & 0xFF) << 16 |
                     (extract[k+3] & 0xFF)   << 24;
         k += 4;
      }
      // Pack the remaining bytes after the last full word
      while (k < j)
      {
         // 1 to 3 leftover bytes are packed low byte first, and shift ends at 8 times their count.
         val |= (extract[k] & 0xFF) << shift;
         shift += 8;
         k++;
      }
    }
    // Example: with 2 leftover bytes, shift is 16 and 0x80 lands in the third byte of the word.
    ikey[i++] = val | 0x80 << shift;
    // If the marker word took index 14 or 15, the 64-bit length no longer fits. This block is
    // compressed, and the length goes in a following zero block.
    if (i >= 15)
    {
      if (i ==15)
        ikey[15] = 0;
      Md5.step(mblock, ikey, mblock);
      i = 0;
    }
    while (i < 14)
      ikey[i++] = 0;
    // The length includes the 64-byte pad block already hashed. Example: le 3 gives (3+64)*8 = 536
    // bits in word 14, and word 15 holds the bits above 32.
    ikey[14] = (le+64) << 3;
    ikey[15] = (le+64) >>> 29;
    // Final transformation to get the hash value
    Md5.step(mblock, ikey, okey);
    Md5.step(oblock, okey, mblock);
  }


  // Computes the HMAC of a string (16-bit) into mblock
  private void Seal16bit(String in, int start, int length)
  {
    int end = 0, le = 0, strtpos = 0, i = 0, j = 0, k = 0, val = 0, shift = 0;

    // Copy iblock to mblock
    mblock[0] = iblock[0];
    mblock[1] = iblock[1];
    mblock[2] = iblock[2];
    mblock[3] = iblock[3];
    le = length;
    end = start + le;
    strtpos = start;
    // Each char supplies 2 bytes, so 32 chars fill one 64-byte block.
    k = strtpos + 32;
    i = 0;

    while (k <= end ) // Read word by word (16-bit)
    {
      in.getChars(strtpos, k, extract, 0);
      j = 0;
      while (i < 16) // Getting 512 bits
      {
         // The first char forms the low half of the word, each char little-endian.
         ikey[i] =  extract[j]   << 0  | extract[j+1] << 16;
         i++;
         j = j + 2;
      }
      Md5.step (mblock, ikey, mblock);
      i = 0;
      strtpos = k;
      k = strtpos + 32;
    }

    // Fill in the final block padded with zeros or first byte.
    i = val = 0;
    j = end - strtpos;
    if (j > 0 )
    {
      in.getChars(strtpos, end, extract, 0);
      k = 0;
      while (k + 2 <= j)
      {
         ikey[i++] = (extract[k]  << 0 | extract[k+1] << 16);
         k = k + 2;
      }
      if ( k < j)
      {
        // An odd last char fills the low half, so the 0x80 marker goes in the upper half.
        val = extract[k];
        shift = 16;
      }
    }

    // Final block
    ikey[i++] = val | 0x80 << shift;

    if (i >= 15)
    {
      if (i ==15)
        ikey[15] = 0;
      Md5.step(mblock, ikey, mblock);
      i = 0;
    }
    while (i < 14)  // Padding with zeros
      ikey[i++] = 0;
    // Existing MACs depend on this exact value; le here is the character count, as in Seal8bit.
    ikey[14] = (le + 64) << 3;
    ikey[15] = (le + 64) >>> 29;

    // Final transformation to get the hash value
    Md5.step(mblock, ikey, okey);
    Md5.step(oblock, okey, mblock);
  }
}
