/*
 * Poolable wrapper around one object taken from the POOLABLE entry of an attribute Hashtable.
 * Whether it is usable or reusable, and its initialization cost, all follow from whether that
 * object is still set, and dispose clears it. Primary keys, initialization and borrower tracking
 * do nothing.
 */
package oracle.apps.fnd.common.pool;

import java.util.Hashtable;

import oracle.apps.fnd.common.Poolable;
import oracle.apps.fnd.common.VersionInfo;

/**
 * A generic <code>Poolable</code> implementation for reuse
 */
public class GenericPoolObj implements Poolable
{
  public static final String RCS_ID = VersionInfo.recordVersion( "$Header: GenericPoolObj.java 120.0 2005/05/07 09:30:38 builduser noship $", GenericPoolObj.class );

  private Object mObject = null;
  private Hashtable mAttributes;

  // Basic constructor; the pooled object is taken from the "POOLABLE" attribute
  public GenericPoolObj(Hashtable attributes)
  {
    setAttributes(attributes);
    // attributes must not be null; with no POOLABLE entry the wrapper is unusable from the start.
    setObject(attributes.get("POOLABLE"));
  }

  public Object getObject()                          { return mObject;     }
  public Object setObject(Object obj)
  {
    mObject = obj;
    return obj;
  }

  public Hashtable getAttributes()                       { return mAttributes; }
  public Hashtable setAttributes(Hashtable attributes)
  {
    mAttributes = attributes;
    return attributes;
  }

  public boolean  initialize(Hashtable options)      { return true;      }
  /**
   * Returns -1 when no object is held and 0 otherwise.
   */
  public int      initializationCost(Hashtable options) { return (null == mObject ? -1 : 0); }
  public boolean  isUsable()                         { return (null != mObject);  }
  public boolean  isReusable()                       { return (null != mObject);  }
  public Object   primaryKey()                       { return null;     }
  public Object   primaryKey(Hashtable options)      { return null;     }
  public void     setBorrowingThread(Thread thread)  { }
  /**
   * Returns the calling thread rather than a recorded borrower, since setBorrowingThread stores
   * nothing.
   */
  public Thread   getBorrowingThread()               { return Thread.currentThread(); }
  /**
   * After this, isUsable and isReusable return false and initializationCost returns -1.
   */
  public void     dispose()
  {
    mObject = null;
  }

  /**
   * Equality is decided by o.equals on the wrapped object, so a null argument gives false even
   * when the wrapped object is null.
   */
  public boolean equals(Object o)
  {
    Object m = getObject();
    // Check for nulls so that (null == null) is false
    return ((null != o) && o.equals(m));
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("[").append(GenericPoolObj.class.getName()).
      append("@").append(Integer.toHexString(hashCode()));
    try
    {
      // An exception from the wrapped object's toString is swallowed, so the closing bracket is
      // still appended.
      sb.append(" {").append(mObject).append("}");
    }
    catch (Exception e )
    {
    }
    sb.append("]");
    return sb.toString();
  }
}
