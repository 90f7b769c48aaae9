/*
 * Registry and factory for the package's cryptographic settings. Each Crypto pairs an Algorithm
 * with an optional Mode and Pad. Its toString is the key under which the static block registers
 * it, and getInstance and isSupported look names up there. Digest and Checksum values choose the
 * types for getHash and getSign. Encoding values convert between bytes and hex, Base64,
 * HTTPData-translated Base64 or UTF-8 text.
 */
package oracle.apps.fnd.security.crypto;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.Base64;
import oracle.apps.fnd.security.CipherMode;
import oracle.apps.fnd.security.CipherPad;
import oracle.apps.fnd.security.HTTPData;

public final class Crypto
{
    

    public static final String RCS_ID =
              "$Header: Crypto.java 120.0 2005/05/07 10:56:32 devops noship $";
    public  static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Crypto.class);
  
    /**
     * Named tag shared by algorithms and digests; the name is what getType and toString report.
     */
    static class Type
    {
	    private  final String m_typ;
    	protected Type(String typ) { m_typ = typ; }
	    protected String getType() { return m_typ; }
		public String toString() { return m_typ; }
    }
    
    /**
     * Describes a cipher by a sample instance, capturing its name, class and block flag once.
     * getCipher makes a new object of that class on each call, so callers do not share cipher
     * state.
     */
    static class Algorithm extends Type
    {
		private  final Class m_clz;
		private  final boolean m_blk;
        public static final Algorithm _DES = new Algorithm(new CipherDES());
        public static final Algorithm _AES = new Algorithm(new CipherAES());
        public static final Algorithm _RC4 = new Algorithm(new CipherRC4());

		private Algorithm(Cipher cipher)
		{
			super(cipher.getName());
			m_clz = cipher.getClass();
			m_blk = cipher.isBlockCipher();
		}
        
		public boolean isBlockCipher()
		{
			return m_blk;
		}
		
		private Class getCipherClass()
		{
			return m_clz;
		}
        
		public Cipher getCipher()
		{
			try
			{
				// Class.newInstance needs an accessible no-argument constructor; any exception
				// during creation is reported as null rather than thrown.
				return (Cipher)getCipherClass().newInstance();
			}
			catch(Exception ex)
			{
				return null;
			}
		}
        
        public String toString() { return super.toString(); }
    }
    
    /**
     * Chaining mode chosen by name; getInstance asks CipherMode for the matching object on every
     * call.
     */
    public static class Mode
    {
		private  final String m_mod;
        public static final Mode _CBC = new Mode("CBC");
        public static final Mode _ECB = new Mode("ECB");
        private Mode(String mod) { m_mod = mod; }
		public CipherMode getInstance()
		{
			return CipherMode.getInstance(m_mod);
		}
    	public String toString() { return m_mod; }
    }
    
    /**
     * Padding scheme chosen by name, resolved through CipherPad in the same way as Mode.
     */
    public static class Pad
    {
		private  final String m_pad;
        public static final Pad _PKCS5 = new Pad("PKCS5");
        public static final Pad _ZERO  = new Pad("ZERO");
        public static final Pad _NONE  = new Pad("NONE");
        private Pad(String pad) { m_pad = pad; }
		public CipherPad getInstance()
		{
			return CipherPad.getInstance(m_pad);
		}
    	public String toString() { return m_pad; }
    }

    static class Digest extends Type
    {
	    protected static final String NAME_MD5 = "MD5";
	    protected static final String NAME_SHA = "SHA";
	    public static final Digest _MD5 = new Digest(NAME_MD5);
	    public static final Digest _SHA = new Digest(NAME_SHA);
	    protected Digest(String typ) { super(typ); }
        public String toString() { return "HASH/"+super.toString(); }
	}
    
    static class Checksum extends Digest
    {
		public static final Checksum _MD5 = new Checksum(Checksum.NAME_MD5);
		public static final Checksum _SHA = new Checksum(Checksum.NAME_SHA);
	    protected Checksum(String typ) { super(typ); }
        /**
         * The prefix stacks on Digest's, so Checksum._MD5 prints HMAC/HASH/MD5 while Digest._MD5
         * prints HASH/MD5.
         */
        public String toString() { return "HMAC/"+super.toString(); }
    }
    
    /**
     * Text encodings are selected by an int code that encode and decode switch on. A code with no
     * case, or a conversion that throws, yields null instead of an exception.
     */
    static class Encoding {
    	private static final int NAME_HEX = 1;
    	private static final int NAME_B64 = 2;
        private static final int NAME_URL = 3;
        private static final int NAME_ORC = 4;
        private static final int NAME_UTF8= 5;
    	public static final Encoding _HEX = new Encoding(NAME_HEX);
    	public static final Encoding _B64 = new Encoding(NAME_B64);
    	public static final Encoding _URL = new Encoding(NAME_URL);
    	public static final Encoding _ORC = new Encoding(NAME_ORC);
    	public static final Encoding _UTF8= new Encoding(NAME_UTF8);
    	private final int m_cod;
        protected Encoding(int code)
        {
            m_cod = code;
        }
		public String encode(byte buf[])
		{
			switch(m_cod) {
			default:
				return null;
			case NAME_HEX:
				return rawtohex(buf);
			case NAME_B64:
				return new String(Base64.encode(buf));
            case NAME_URL:
				try {
					// Base64-encodes through HTTPData and then applies translateBase64(true);
					// decode undoes these steps in reverse order.
					return new HTTPData(buf).encodeBase64().translateBase64(true).toString();
				}
				catch(Exception ex)
                {
					return null;
				}
            case NAME_UTF8:
				try {
					return new String(buf, "UTF8");
				}
				catch(UnsupportedEncodingException ex)
                {
					return null;
				}
			}
		}
		public byte[] decode(String str)
        {
			switch(m_cod) {
			default:
				return null;
			case NAME_HEX:
				return hextoraw(str);
			case NAME_B64:
				try {
					return Base64.decode(str.getBytes());
				}
				catch (Exception ex) {
					return null;
                }
			case NAME_URL:
				try {
					return new HTTPData(str).untranslateBase64().decodeBase64().getBytes();
				}
				catch (Exception ex) {
					return null;
                }
            case NAME_UTF8:
				try {
					return str.getBytes("UTF8");
				}
				catch(UnsupportedEncodingException ex)
                {
					return null;
				}
			}
		}
        
    }
    
/**
 * Every new Crypto built here is registered by the static block below; the remaining constants
 * only alias existing objects.
 */
public static final Crypto CRYPT_DES_CBC_PKCS5 = new Crypto(Algorithm._DES, Mode._CBC, Pad._PKCS5);
public static final Crypto CRYPT_DES_CBC_NONE = new Crypto(Algorithm._DES, Mode._CBC, Pad._NONE);
public static final Crypto CRYPT_DES_CBC_ZERO = new Crypto(Algorithm._DES, Mode._CBC, Pad._ZERO);
public static final Crypto CRYPT_3DES_CBC_PKCS5 = Crypto.CRYPT_DES_CBC_PKCS5;
public static final Crypto CRYPT_3DES_CBC_NONE = Crypto.CRYPT_DES_CBC_NONE;
public static final Crypto CRYPT_3DES_CBC_ZERO = Crypto.CRYPT_DES_CBC_ZERO;
public static final Crypto CRYPT_AES_CBC_PKCS5 = new Crypto(Algorithm._AES, Mode._CBC, Pad._PKCS5);
public static final Crypto CRYPT_AES_CBC_ZERO = new Crypto(Algorithm._AES, Mode._CBC, Pad._ZERO);
public static final Crypto CRYPT_AES_CBC_NONE = new Crypto(Algorithm._AES, Mode._CBC, Pad._NONE);
public static final Crypto CRYPT_RC4 = new Crypto(Algorithm._RC4);
public static final Checksum HMAC_MD5 = Checksum._MD5;
public static final Checksum HMAC_SH1 = Checksum._SHA;
public static final Checksum HMAC_SHA = Crypto.HMAC_SH1;
public static final Digest HASH_MD5 = Digest._MD5;
public static final Digest HASH_SH1 = Digest._SHA;
public static final Digest HASH_SHA = Crypto.HASH_SH1;
public static final Encoding FMT_HEX = Encoding._HEX;
public static final Encoding FMT_B64 = Encoding._B64;
public static final Encoding FMT_URL = Encoding._URL;
public static final Encoding FMT_UTF8= Encoding._UTF8;

    

    /**
     * Keyed by Crypto.toString. The static block must follow this declaration, because static
     * initializers run in textual order and an earlier block would find the table still null.
     */
    private static final Hashtable s_supported = new Hashtable(7);
    static
    {
		addSupport(Crypto.CRYPT_DES_CBC_PKCS5);
		addSupport(Crypto.CRYPT_DES_CBC_NONE);
		addSupport(Crypto.CRYPT_DES_CBC_ZERO);
		addSupport(Crypto.CRYPT_AES_CBC_PKCS5);
		addSupport(Crypto.CRYPT_AES_CBC_ZERO);
		addSupport(Crypto.CRYPT_AES_CBC_NONE);
		addSupport(Crypto.CRYPT_RC4);
    }
    private final static void addSupport(Crypto c)
    {
        s_supported.put(c.toString(), c);
    }
    
    private Crypto(Algorithm alg)
    {
        // Stream-cipher form: mode and pad stay null, so toString is the bare algorithm name and
        // getCipherMode and getCipherPad return null.
        this(alg, null, null);
    }

    private Crypto(Algorithm alg, Mode mod, Pad pad)
    {
    	// The cast makes this call pick Crypto(Type). Without it, Crypto(Algorithm) would be
    	// chosen, and that constructor calls back into this one.
    	this((Type)alg);
		m_alg = alg;
		m_pad = pad;
		m_mod = mod;
    }

    private Crypto(Type typ)
    {
        if(null == typ)
            throw new IllegalArgumentException("typ must not be null");            
        m_typ = typ;
    }
    private  Type m_typ;
	private  Algorithm m_alg;
	private  Pad  m_pad;
	private  Mode m_mod;
    
    /**
     * returns true if algorithm is supported.
     * @param alg is a String representing the algorithm
     * in the form produced by toString(), e.g. AES/CBC/PKCS5
     * @return true if algorithm is supported and false otherwise.
     */
    public static final boolean isSupported(String alg)
    {
        // Hashtable rejects a null key, so a null name throws NullPointerException instead of
        // returning false.
        return (null != s_supported.get(alg));
    }
    
    public static final Enumeration supportedAlgorithms()
    {
        return s_supported.keys();
    }
	public String getType()
	{
		return m_typ.getType();
	}
	public Cipher getCipher()
	{
		// Returns a new cipher on each call, or null when the Algorithm could not create one.
		return m_alg.getCipher();
	}    
	public CipherPad getCipherPad()
	{
		if(null == m_pad)
			 return null;
		return m_pad.getInstance();
	}
	public CipherMode getCipherMode()
	{
		if(null == m_mod)
			 return null;
		return m_mod.getInstance();
	}
	public boolean isBlockCipher()
	{
		return m_alg.isBlockCipher();
	}
	public String toString()
	{
		// Built as the type name plus /mode and /pad when present: RC4 alone, or the cipher name
		// followed by /CBC/PKCS5.
		StringBuffer sb = new StringBuffer(30);
		try {
			sb.append(m_typ);
	    	if(m_mod!=null)
				sb.append("/").append(m_mod);
	    	if(m_pad!=null)
				sb.append("/").append(m_pad);
		}
		catch(Exception ex)
		{}
		return sb.toString();
	}
    
    public static final Crypto getInstance(String alg) throws NoSuchAlgorithmException
    {
        Crypto crypto = (Crypto)s_supported.get(alg);
        // An unknown name fails, with the name as the exception message.
        if(null == crypto)
            throw new NoSuchAlgorithmException(alg);
        return crypto;
    }
	public static final Encrypt getEncrypt(Crypto crypto, byte[] key)
	{
        return new Encrypt(crypto, key);
    }
	public static final Decrypt getDecrypt(Crypto crypto, byte[] key)
	{
        return new Decrypt(crypto, key);
    }
	public static final Sign getSign(Checksum digest, byte[] key)
	{
        try {
            // A digest the runtime cannot supply is reported as null, so callers must check the
            // result; getHash does the same.
            return new Sign(digest,key);
        }
        catch(NoSuchAlgorithmException ex) {
            return null;
        }
    }
	public static final Hash getHash(Digest digest)
	{
        try {
            return new Hash(digest);
        }
        catch(NoSuchAlgorithmException ex) {
            return null;
        }
    }
    public  static final String encode(Encoding e, byte[] buf)
    {
        if(null == e)
            throw new IllegalArgumentException("typ must not be null");            
        if(null == buf)
            throw new IllegalArgumentException("buf must not be null");
        // Arguments are checked here, but the result can still be null when the encoding cannot
        // convert the input.
        return e.encode(buf);
    }
    public static final byte[] decode(Encoding e, String str)
    {
        if(null == e)
            throw new IllegalArgumentException("typ must not be null");            
        if(null == str)
            throw new IllegalArgumentException("str must not be null");
        return e.decode(str);
    }
    
    /**
     * converts string of hexadecimal digits into an array of bytes.
     * @param str the string of hexadecimal digits
     * @return an array of bytes
     */
    public static byte[] hextoraw(String str)
    {
        // i is the byte count the digit string implies, rounding odd lengths up, so 3 digits give
        // 2 bytes.
        int i = (1 + str.length()) / 2;
        // BigInteger rejects an empty or non-hex string with NumberFormatException. toByteArray
        // returns the minimal two's-complement form, which drops leading zero bytes and may add a
        // sign byte.
        BigInteger mpi = new BigInteger(str, 16);
        byte bytes[] = mpi.toByteArray();
        // If the value needs more bits than 8*i, the byte count is widened to fit it.
        if(8 * i < mpi.bitLength())
            i = (7 + mpi.bitLength()) / 8;
        int j;
        // Leading zeros are restored: "0001" parses to 1, toByteArray gives {0x01}, so j is 1 and
        // the result is {0x00,0x01}.
        if((j = i - bytes.length) > 0)
        {
            byte padded[] = new byte[bytes.length + j];
            System.arraycopy(bytes, 0, padded, j, bytes.length);
            bytes = padded;
        } else
        if(j == -1 && bytes[0] == 0)
        {
            byte trimmed[] = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, trimmed, 0, trimmed.length);
            bytes = trimmed;
        }
        return bytes;
    }

   /**
    * converts a byte array into its hexadecimal string while maintaining zeros
    * at beginning of byte[]
    * @param raw byte array
    * @return string hexadecimal codes for the byte[]
    */ 
    public static String rawtohex(byte raw[])
    {
        String result;
        if(raw == null)
            result = "";
        else
        if((result = (new BigInteger(1, raw)).toString(16)) != null)
        {
            int i;
            // Pads to two digits per byte: {0x00,0x0a} gives "a", so i is 3 and the result is
            // "000a". An empty array gives "0", because i is negative.
            if((i = 2 * raw.length - result.length()) > 0)
            {
                char ch[] = new char[i];
                for(; i-- > 0; ch[i] = '0');
                result = (new StringBuffer()).append(ch).append(result).toString();
            }
        }
        return result;
    }
}
