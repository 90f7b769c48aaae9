package oracle.apps.fnd.common;

import java.util.Hashtable;

/**
 * This interface must be supported by objects that are to be placed into a
 * pool. The steps necessary to create such an object are listed and discussed
 * here in order to provide a guide to Java programmers who have not
 * implemented poolable classes previously.
 *<p>
 * First, you must decide what your class does, and what attributes
 * it will offer; "how does it stand up, and how does it sit down?" Following
 * that, the following methods must be considered for implementation:<br>
 *<p>
 * #public boolean initialize(Hashtable selectionTable);<br>
 *    This method should initialize the object with the
 *    parameters stored in the <code>selectionTable</code> Hashtable.
 *    Typically, this method will give values to some parameters before
 *    calling the constructor, and will use the initialization parameters
 *    also.
 *<p>
 * #public int initializationCost(Hashtable selectionTable);<br>
 *    This method should return an integer describing the cost of altering
 *    the existing object to reflect the parameters described in the
 *    <code>selectionTable</code> Hashtable. For example:
 *<pre><code>     public int
 *    initializationCost(Hashtable selectionTable)
 *    throws IllegalArgumentException
 *    {
 *          Integer iv = (Integer)selectionTable.get("RADIUS");
 *          if (null == iv) {
 *          return 0;
 *          }
 *          return Math.abs(m_radius - iv.intValue());
 *     }
 *</code></pre>
 *    In the event that the object cannot be made to comply with the
 *    parameters in the selection table, you should return a negative
 *    cost to indicate that the object is not applicable. A classic
 *    example of this would be using a "CRITERION" parameter to indicate
 *    which criterian the user wants to locate matching objects by; then,
 *   such an object might return a nonnegative cost only if its other
 *   parameters matched.
 *<p>
 * #public boolean isUsable()<br>
 *    This method is called to determine which objects are suitable for use.
 * If a problem arises with an object, <code>isUsable()</code>
 * should return false.
 *<p>
 * #public boolean isReusable()<br>
 *    This method is called to determine which objects are still
 * appropriately selectable resources. If a problem arises with an object,
 * <code>isReusable()</code> should return false.
 *<p>
 * #public void dispose();<br>
 *     This method is called to clean up the object. For example,
 *     if an object borrows a file descriptor from the operating system,
 *     the <code>dispose()</code> method should return the file descriptor
 *     to the operating system. It should certainly release any optional/large
 *     resources that the object holds.
 *<p>
 *<main>
 * <arg key="name" val="Poolable">
 * <arg key="args" val="none">
 * <arg key="info"
 *      val="interface for objects to be placed into a resource pool">
 *</main>
 */
public interface Poolable {
    /**
     * Contract for objects held in a pool. initialize returns false without changing the object
     * when the table cannot be met. initializationCost returns a negative value when the object
     * can never satisfy the table, and otherwise a non-negative cost where lower is cheaper.
     * isUsable decides whether the object may go back into the pool, and isReusable whether it may
     * still be selected. dispose is called once, just before the object is discarded. primaryKey
     * ties the object's lifetime to a key: when the key's owner discards that entity, the object
     * must be discarded too.
     */
    public final static String RCS_ID="$Header: Poolable.java 120.0 2005/05/07 09:29:01 buildacct ship $";
    public final static boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

    /**
     * Initialize replaces the existing object's parameters with those
     * described in a selection table of parameters. The selection table
     * can be queried for values computed from fixed attribute names, or
     * via an arbitrary key. For example, if an object supported "RDBMS"
     * interface specification, it's initialization code might be:
     *<pre><code>      boolean
     *     initialize(Hashtable selectionTable)
     *     {
     *	     String rdbmsName = (String)selectionTable.get("RDBMS_SID");
     *	     if (rdbmsName != null) {
     *	        if ( !myRDBMSName.equals(rdbmsName) ) {
     *	     	return false;
     *	        }
     *           }
     *        ...
     *</code></pre>
     *
     *<p>
     * <main>
     * <arg key="name" val="initialize">
     * <arg key="args" val="Hashtable selectionTable">
     * <arg key="info" val="Initialize the object">
     * </main>
     *
     * @param selectionTable A <code>Hashtable</code>, usually the same
     *                       one used for selection.
     * @return <code>true</code> if all parameters were acceptable,
     *         else <code>false</code>.
     **/
    boolean initialize(Hashtable selectionTable);

    /**
     * Analyze an object to decide if it is still usable for pooling.
     * A RDBMS connection, for example, may be unusable if the schema has
     * changed, if a high-speed port is no longer available because the driver
     * has been changed, or if a file operation has timed out (perhaps
     * reported by a timer thread).
     * @return <code>true</code> if this object may be returned to a pool,
     *         otherwise <code>false</code>.
     **/
    boolean isUsable();

    /**
     * Analyze an object and decide if it is still an appropriately selectable
     * resource. For example, a problem has arisen with retrieving resources
     * with the user's authorized privileges, the object may not be reusable.
     * @return <code>true</code> if the object is still a selectable resource,
     *         otherwise <code>false</code>.
     **/
    boolean isReusable();

    /**
     * Specifies how costly it is to change this object's parameters to
     * resemble those in a selection table. Poolable objects must decide
     * which of their translatable parameters to support, but may not
     * ignore any values from the selection table.
     *
     * @param selectionTable A <code>Hashtable</code> of criteria values
     * @return Initialization cost or -1 if objects cannot be initialized
     *         to satisfy the selection table parameters.
     **/
    int initializationCost(Hashtable selectionTable);

    /**
     * This method is called just prior to discarding an object; it should
     * perform any necessary cleanup. For example, a <code>File</code>
     * object may release its file descriptor to the operating system,
     * or an <code>Image</code> may supply the image creator with flushing
     * or disposal information.
     **/
    void dispose();

    /**
     * Poolable objects may be associated with specific Java primitive
     * objects such as integers or strings. When the supplier of the
     * integer value or string (the "primary key") discards the entity
     * described by the key to which it assigned the primary key,
     * the attached Poolable object must also be discarded.
     * @return a <code>Object</code> which uniquely identifies this
     * entity/object.
     *
     **/
    Object primaryKey();

    /**
     * Those Poolable objects which have secondary keys or context-sensitive
     * primary keys may specify additional objects not local to the Poolable
     * object including <code>null</code> in the return value.
     *
     * @param selectionTable A <code>Hashtable</code> of criteria values
     * @return an <code>Object</code> describing the key associated with
     * this entity for the given selection table.
     **/
    Object primaryKey(Hashtable selectionTable);

    /**
     * The <code>setBorrowingThread</code> method makes the Thread which has
     * checked out the object available to the object.
     **/
    void setBorrowingThread(Thread t);

    /**
     * Returns the Thread which has checked out the object.
     **/
    Thread getBorrowingThread();

} // Poolable
