package oracle.apps.fnd.common;

/**
  <b>as the clone() method for AOLCloneable objects may return a
  tailored fresh copy, this class has all the static utilities
  for cloning AOLCloneable objects w/o the need to publish the clone()
  method for every class.
  Use this class instead of directly invoking the clone method in your code.
----------------------------------------------------------------------------
CLASS
  AOLCloneableUtils
  This class has a single private constructor and includes all the static utilities
  for cloning AOLCloneable objects so that clone method need not be published for every
  class.<br>
  Use this class instead of directly invoking the clone method in your code.

SYNTAX
  public class oracle.apps.fnd.common.AOLCloneableUtils  extends Object

----------------------------------------------------------------------------
TEXT
  This class is needed because the clone() method for AOLCloneable objects may return a
  tailored fresh copy.  All the static utilities for cloning AOLCloneable objects
  reside in this utility class, so the clone() method need not be publlished
  for every class.

  Use this class instead of directly invoking the clone method in your code.

----------------------------------------------------------------------------
*/

public class AOLCloneableUtils {
    /**
     * Version string recorded once when the class loads, under the package name rather than the
     * class name.
     */
    public static final String RCS_ID = "$Header: AOLCloneableUtils.java 120.0 2005/05/07 09:27:19 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  /**
   * Private constructor: this class holds only static helpers and is never instantiated.
   */
  private
  AOLCloneableUtils() {}

  /**
    return a copy of the specified object by using the AOLCloneable interface.

    @param ctx the context used by the clone method to potentially return a fresh object

    @param clonee the object which implements the AOLCloneable interface.

    @return null or the clone.
   */
  public static
  Object
  clone (Context ctx, /** %TYPE ctx oracle.apps.fnd.common.Context */
         Object  clonee /** %TYPE clonee java.lang.Object */ ) {
    // should better throw a cloning exception
    if (clonee instanceof AOLCloneable) return ((AOLCloneable) clonee).clone(ctx);
    else return null;
  }
}
