/*
 * Abstract base for the package's ciphers: setKey installs a key and a direction, process
 * transforms length bytes from inbuf at inofs into outbuf at outofs, and reset restores a
 * subclass's keyed starting state, which is a no-op here.
 */
package oracle.apps.fnd.security.crypto;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;

abstract class Cipher implements DatabaseClass {
    

    public static final String RCS_ID = 
          "$Header: Cipher.java 120.3 2011/01/24 09:14:59 jdoe noship $";
     public  static final String RCS_ID_RECORDED = VersionInfo.recordVersion(RCS_ID, Cipher.cipherClass==null?Cipher.cipherClass = classForName("oracle.apps.fnd.security.crypto.Cipher"):Cipher.cipherClass);


  
        static Class classForName(String name)
     {
         try
         {
             return Class.forName(name);
         }
         catch(ClassNotFoundException ex)
         {
             // A missing class is rethrown as an error, with the lookup failure kept as its cause.
             throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
         }
     }


  public boolean isBlockCipher() {
    return true;
  }

  public abstract String getName();

  public abstract void process( byte[] inbuf, int inofs, byte[] outbuf, int outofs, int length );

  public abstract void setKey( byte[] key, boolean encrypt );

  public abstract int blockSize();

  public void reset() {
  }
  static Class cipherClass;

   }
