/*
 * Keyed helper that turns values into text and back. Numbers are encrypted with CRYPT_DES_CBC_NONE
 * and strings with CRYPT_AES_CBC_PKCS5, both from the same key and both output as
 * HTTPData-translated Base64. HMAC_MD5 tags become 8-character codes over entity, column, keyId
 * and value, or 16-character codes over a string. Every tag call writes into the shared orc48 or
 * orc96 buffer and the single Sign object, so calls on one instance must not overlap.
 */
package oracle.apps.fnd.security.crypto;

import java.math.BigDecimal;

import oracle.apps.fnd.common.VersionInfo;

public final class CryptoContext {
	

    
        public static final String RCS_ID = 
          "$Header: CryptoContext.java 120.0 2005/05/07 10:56:33 devops noship $";
     public  static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, CryptoContext.class);
  
  
	/**
	 * Fields are signed as entity=column=keyId=value, with this UTF-8 byte between the parts.
	 */
	private final static byte[] SEPARATOR = Crypto.decode(Crypto.FMT_UTF8, "=");
	private final static char[] B64URL_CHARS =
		("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"
		+"0123456789"
		+ "_-.")
		.toCharArray();
	
	private Encrypt encnum;
	private Encrypt encstr;
	private Decrypt decnum;
	private Decrypt decstr;
	private Sign    m_sign;

	private final char[] orc48 = new char[8];  // 8 chars of 6 bits each -> 48 bits
	private final char[] orc96 = new char[16]; // 16 chars of 6 bits each -> 96 bits

    public CryptoContext(byte[] encKey, byte[] macKey) {
		setEncKey(encKey);
		setMacKey(macKey);
	}
	private final void setEncKey(byte[] key) {
		encnum = Crypto.getEncrypt(Crypto.CRYPT_DES_CBC_NONE, key);
		decnum = Crypto.getDecrypt(Crypto.CRYPT_DES_CBC_NONE, key);
		encstr = Crypto.getEncrypt(Crypto.CRYPT_AES_CBC_PKCS5, key);
		decstr = Crypto.getDecrypt(Crypto.CRYPT_AES_CBC_PKCS5, key);
	}
	private final void setMacKey(byte[] key) {
		m_sign = Crypto.getSign(Crypto.HMAC_MD5, key);
	}

    public final String numberWrap(BigDecimal n) {
		// toBigInteger drops any fraction, so 12.7 wraps and unwraps as 12.
		return Crypto.encode(Crypto.FMT_URL, encnum.encrypt(n.toBigInteger(), null));
	}
    public final BigDecimal numberUnwrap(String s) {
		return new BigDecimal(decnum.decryptNumber(Crypto.decode(Crypto.FMT_URL, s), null));
	}

    public final String fieldWrap(String entity, String column, String keyId, String value) {
		helpSignField(entity, column, keyId, value);
		// The 8-character tag is prefixed to the plain value; the value itself is not encrypted.
		return new StringBuffer(24).append(orc48).append(value).toString();
	}
    public final String fieldUnwrap(String entity, String column, String keyId, String wrapped) {
		// Input shorter than 8 characters makes substring throw StringIndexOutOfBoundsException.
		String value = wrapped.substring(orc48.length);
		helpSignField(entity, column, keyId, value);
		// Returns null rather than throwing when the stored tag differs from the recomputed one.
		for(int i=0; i<orc48.length; i++) if(orc48[i]!=wrapped.charAt(i))
			return null;
		return value;
	}
    public final String fieldSign(String entity, String column, String keyId, String value) {
		helpSignField(entity, column, keyId, value);
		return new String(orc48);
	}
    public final boolean fieldCheck(String entity, String column, String keyId, String value, String wrapped) {
		helpSignField(entity, column, keyId, value);
		for(int i=0; i<orc48.length; i++) if(orc48[i]!=wrapped.charAt(i))
			return false;
		return true;
	}

    public final String stringWrap(String s) {
		return Crypto.encode(Crypto.FMT_URL, encstr.encrypt(s, null));
	}
    public final String stringUnwrap(String s) {
		return decstr.decryptString(Crypto.decode(Crypto.FMT_URL, s), null);
	}
    public final String stringSign(String s) {
		toORC96(m_sign.sign(s));
		return new String(orc96);
	}
    public final boolean stringCheck(String s, String wrapped) {
		// Checking the length first keeps charAt in range and rejects tags of any other size.
		if(wrapped.length()!=orc96.length)
			return false;
		toORC96(m_sign.sign(s));
		for(int i=0; i<orc96.length; i++) if(orc96[i]!=wrapped.charAt(i))
			return false;
		return true;
	}
	
	public final void reset() {
		// Replaces both ciphers of each kind and the signer with ones keyed by ZEROS, dropping the
		// objects built from the caller's keys.
		setEncKey(ZEROS);
		setMacKey(ZEROS);
	}
	private final static byte[] ZEROS = { // 32 zeros
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
		0,0,0,0,0,0,0,0,
	};

    private final void helpSignField(String entity, String column, String keyId, String value) {
		m_sign.reset();
		m_sign.update(entity);
		m_sign.update(SEPARATOR);
		m_sign.update(column);
		m_sign.update(SEPARATOR);
		m_sign.update(keyId);
		m_sign.update(SEPARATOR);
		m_sign.update(value);
		toORC48(m_sign.digest());
	}

    private final void toORC48(byte[] digest) {
		fill(orc48, digest);
	}
    private final void toORC96(byte[] digest) {
		fill(orc96, digest);
	}
    /**
     * Each character comes from the low 6 bits of the digest byte at the same position, so byte
     * 0xC1 gives index 1, which is 'B'. The digest must have at least as many bytes as the target
     * array.
     */
    private final void fill(char[] orc96, byte[] digest) {
		for(int i=0; i<orc96.length; i++)
			orc96[i] = B64URL_CHARS[0x3F & digest[i]];
	}

    protected void finalize() {
		// Runs reset when the collector finalizes the object.
		reset();
	}
}
