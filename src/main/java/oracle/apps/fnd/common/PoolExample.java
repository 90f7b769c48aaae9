package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * An example pool of PoolableExample objects.
 */
public class PoolExample extends Pool
{
   public final static String RCS_ID="$Header: PoolExample.java 120.1 2005/11/02 07:51:57 asmith ship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   /**
    * Single shared pool, created lazily by getInstance.
    */
   private static PoolExample instance;

   private PoolExample()
   {
      // Waits are capped at 10000, and the pool holds at most 7 objects.
      setMaxWaitTime(10000L);
      setMaxNumberObjects(7);

   } // PoolExample()

   public static PoolExample
   getInstance()
   {
      // The first check avoids locking once the instance exists. The second check, under the lock,
      // stops two threads that both saw null from each creating a pool.
      if (PoolExample.instance==null) {
         synchronized (PoolExample.class) {
            if(PoolExample.instance==null) {
               PoolExample.instance = new PoolExample();
            }
         } // synchronized (PoolExample.class)
      }
      return PoolExample.instance;

   }

   /**
    * Always returns null, so this pool offers no custom selection.
    */
   protected Poolable
   userdefinedSelection(Hashtable conditions)
   {
      // This could be implemented to search through a
      // connection pool and return either the first
      // appropriate connection, or the connection with
      // the lowest initialization cost.
      return null;

   } // userdefinedSelection()

   public Class
   getPoolableClass()
      throws ClassNotFoundException
   {
      // The class is looked up by name at runtime, so renaming PoolableExample requires changing
      // this string.
      return (Class.forName("oracle.apps.fnd.common.PoolableExample"));

   }
   
} // PoolExample
