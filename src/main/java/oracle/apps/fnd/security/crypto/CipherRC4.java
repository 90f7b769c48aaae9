/*
 * Implements the RC4 stream cipher over a 258-byte state. setKey builds the 256-byte permutation
 * from the key and copies it into initialState. process XORs each input byte with the next
 * keystream byte, advancing the two indices kept in the last two state bytes. reset copies the
 * snapshot back, so the keystream restarts from its beginning.
 */
package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

final class CipherRC4 extends Cipher implements DatabaseClass 
{
    
        public static final String RCS_ID = 
          "$Header: CipherRC4.java 120.3 2011/01/24 09:09:31 jdoe noship $";
     public  static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, CipherRC4.cipherRc4Class==null?CipherRC4.cipherRc4Class = classForName("oracle.apps.fnd.security.crypto.CipherRC4"):CipherRC4.cipherRc4Class);
  

     
        static Class classForName(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException ex)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }

  
	public String getName() { return "RC4"; }

  CipherRC4() {
    initialState = new byte[258];
  }

  public void process( byte[] input, int inofs, byte[] output, int outofs, int length ) {
    // The indices are bytes, so increments and sums wrap modulo 256, and & 0xff turns them into
    // array positions 0..255.
    byte x = state[256], y = state[257];
    for( int i=0; i<length; i++ ) {
      byte sx=state[++x&0xff], sy=state[(y+=sx)&0xff];
      output[outofs++] = (byte)(state[( state[x&0xff]=sy )+( state[y&0xff]=sx )&0xff] ^ input[inofs++]);
    }
    state[256] = x; state[257] = y;
  }

  public final void reset() { System.arraycopy( initialState,0, state,0, state.length ); }

  /**
   * The encrypt flag is ignored, because XOR with the same keystream both encrypts and decrypts.
   * An empty key is rejected with the message "Bad Key: 0".
   */
  public final void setKey( byte[] key, boolean encrypt ) {
        if(key == null || key.length < 1)
            throw new IllegalArgumentException("Bad Key: "+ ((key == null) ? "null" : "0"));
      
    int y = 0;
    byte tmp;
    int x = 0;

    for( int i=0; i<256; i++ )
      state[i] = (byte)i;

    for( int i=0; i<256; i++ ) {
      y += (tmp=state[i]) + key[x];
      state[i] = state[y&0xff];
      state[y&0xff] = tmp;

      // The key is reused cyclically: with a 5-byte key, x runs 0..4 and wraps, so key[0] is added
      // again when i is 5.
      ++x;
      if( x==key.length )
        x=0;
    }
    state[256]=state[257]=0;
    System.arraycopy( state,0, initialState,0, state.length );
  }

  public boolean  isBlockCipher() { return false; }
  public final int blockSize()    { return   1;   }

  // 256 permutation bytes followed by the two stream indices
  private byte[] state = new byte[258];
  private byte[] initialState;
static Class cipherRc4Class;

}
