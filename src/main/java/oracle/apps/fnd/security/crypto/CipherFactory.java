/*
 * Base for objects that run one keyed cipher. The constructor takes the cipher, padding, mode and
 * block flag from a Crypto and keys the cipher once, in the direction the subclass returns from
 * mode(). Padding and mode come back null for a Crypto built without them, such as the stream
 * cipher.
 */
package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.CipherMode;
import oracle.apps.fnd.security.CipherPad;

abstract class CipherFactory
{
    

    public static final String RCS_ID =
          "$Header: CipherFactory.java 120.0 2005/05/07 10:56:29 devops noship $";
     public  static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, CipherFactory.class);
  
	 private  final Cipher m_cipher;
	 private  final CipherPad m_pad;
	 private  final CipherMode m_mod;
         private  final boolean m_blk;
         
    /**
     * creates a CipherFactory that may be used for cipher Objects.
     * @param crypto algorithms
     * @param key is a byte[] representing the password/encryption key.
     * @throws IllegalArgumentException if key or object is NULL
     */
    public CipherFactory(Crypto crypto, byte[] key)
    {
        if(null == crypto)
            throw new IllegalArgumentException("crypto must not be null");            
        if(null == key)
            throw new IllegalArgumentException("key must not be null");
        
        m_cipher = crypto.getCipher();
        m_pad = crypto.getCipherPad();
        m_mod = crypto.getCipherMode();
        m_blk = crypto.isBlockCipher();
        
        // mode() runs during construction, before any subclass field initializers, so an override
        // must not depend on subclass instance state.
        m_cipher.setKey(key, mode());
    }
    
    protected abstract boolean mode();
    
    public void reset()
    {
       // Delegates so that a stream cipher restarts from its keyed state.
       m_cipher.reset();
    }
	public final Cipher getCipher()
	{
		return m_cipher;
	}    
	public final CipherMode getMode()
	{
		return m_mod;
	}
	public final CipherPad getPad()
	{
		return m_pad;
	}
	public final boolean isBlockCipher()
	{
		return m_blk;
	}
}
