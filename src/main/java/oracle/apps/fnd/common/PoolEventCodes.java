package oracle.apps.fnd.common;

/**
 * This class contains the integer event codes used by objects that implement
 * the <code>PoolEventListener</code> interface. Event code numbering starts
 * from zero and is dense. Events are defined so that pool clients can
 * register event listeners to be informed of significant events in the pool's
 * operation. For example, a client may register a <code>REQUEST</code> event
 * so that it can be informed when a resource is requested from the pool. This
 * class must implement the <code>EventCodes</code> interface in order to be
 * used by <code>EventSupport</code>.
 *
 * @see oracle.apps.fnd.common.PoolEventListener
 * @see oracle.apps.fnd.common.Pool
 * @see oracle.apps.fnd.common.EventSupport
 *
 */
public class PoolEventCodes implements EventCodes
{
   public final static String RCS_ID="$Header: PoolEventCodes.java 120.0 2005/05/07 09:28:55 buildacct ship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   /**
    * The number of available resources in the pool.
    *
    * <main>
    * <arg key="name" val="NUMBER_AVAILABLE">
    * <arg key="args" val="integer">
    * <arg key="info" val="The number of available resources in the pool">
    * </main>
    */
   public final static int NUMBER_AVAILABLE;

   /**
    * The number of resources which have been allocated to client threads.
    *
    * <main>
    * <arg key="name" val="NUMBER_LOCKED">
    * <arg key="args" val="integer">
    * <arg key="info" val="The number of resources held by pool clients">
    * </main>
    */
   public final static int NUMBER_LOCKED;

   /**
    * The sum of the <code>NUMBER_AVAILABLE</code> and <code>NUMBER_LOCKED</code>
    * resources. The maximum possible pool size is throttled by the
    * pool parameter <code>MAXIMUM_NUMBER_OBJECTS</code>.
    *
    * @see oracle.apps.fnd.common.Pool
    *
    * <main>
    * <arg key="name" val="POOL_SIZE">
    * <arg key="args" val="none">
    * <arg key="info" val="The size of the pool, available plus checked-out">
    * </main>
    */
   public final static int POOL_SIZE;

   /**
    * Pool resource creation has begun.
    *
    * <main>
    * <arg key="name" val="BEING_CREATED">
    * <arg key="args" val="none">
    * <arg key="info" val="Resource creation has begun">
    * </main>
    */
   public final static int BEING_CREATED;

   /**
    * A resource has been created and placed into the available pool.
    *
    * <main>
    * <arg key="name" val="CREATED">
    * <arg key="args" val="the object">
    * <arg key="info" val="Resource creation has completed successfully">
    * </main>
    */
   public final static int CREATED;

   /**
    * A resource has been destroyed.
    *
    * <main>
    * <arg key="name" val="DESTROYED">
    * <arg key="args" val="the object">
    * <arg key="info" val="Resource destruction has completed">
    * </main>
    */
   public final static int DESTROYED;

   /**
    * Pool resource creation has begun on a pool thread.
    *
    * <main>
    * <arg key="name" val="CREATED_BY_THREAD">
    * <arg key="args" val="boolean initial">
    * <arg key="info" val="Thread-based resource creation has begun">
    * </main>
    */
   public final static int CREATED_BY_THREAD;

   /**
    * A resource has been destroyed by a pool thread.
    *
    * <main>
    * <arg key="name" val="DESTROYED_BY_THREAD">
    * <arg key="args" val="boolean initial">
    * <arg key="info" val="Thread-based resource destruction has completed">
    * </main>
    */
   public final static int DESTROYED_BY_THREAD;

   /**
    * A resource has been requested from the pool.
    *
    * <main>
    * <arg key="name" val="REQUEST">
    * <arg key="args" val="none">
    * <arg key="info" val="A pooled resource has been requested">
    * </main>
    */
   public final static int REQUEST;

   /**
    * An associated REQUEST event succeeded
    *
    * <main>
    * <arg key="name" val="REQUEST_SUCCESSFUL">
    * <arg key="args" val="none">
    * <arg key="info" val="An associated REQUEST event succeeded"
    * </main>
    */
   public final static int REQUEST_SUCCESSFUL;

   /**
    * An associated REQUEST event timed out while waiting.
    *
    * <main>
    * <arg key="name" val="REQUEST_TIMED_OUT">
    * <arg key="args" val="none">
    * <arg key="info" val="An associated REQUEST event timed out while waiting"
    * </main>
    */
   public final static int REQUEST_TIMED_OUT;

   /**
    * A resource issue was preempted by a problem during resource creation.
    *
    * <main>
    * <arg key="name" val="CREATE_FAILED">
    * <arg key="args" val="none">
    * <arg key="info" val="Pooled resource creation has filed">
    * </main>
    */
   public final static int CREATE_FAILED;

   /**
    * A resource issue was preempted by a problem during resource creation.
    *
    * <main>
    * <arg key="name" val="CREATE_FAILED_BY_THREAD">
    * <arg key="args" val="none">
    * <arg key="info" val="Thread-based pooled resource creation has filed">
    * </main>
    */
   public final static int CREATE_FAILED_BY_THREAD;

   /**
    * An attempt has been made to borrow a resource, but none is available.
    *
    * <main>
    * <arg key="name" val="BUFFER_EMPTY">
    * <arg key="args" val="none">
    * <arg key="info" val="An attempt to borrow a resource from the pool failed">
    * </main>
    */
   public final static int BUFFER_EMPTY;

   /**
    * The pool has abandoned an unreturned, unavailable resource.
    *
    * <main>
    * <arg key="name" val="ABANDONED">
    * <arg key="args" val="none">
    * <arg key="info" val="Permanently unavailable resource abandoned by pool">
    * </main>
    */
   public final static int ABANDONED;

   /**
    * The pool has removed an unused expired object.
    *
    * <main>
    * <arg key="name" val="AVAILABLE_REMOVED">
    * <arg key="args" val="none">
    * <arg key="info" val="Available object has been removed from pool">
    * </main>
    */
   public final static int AVAILABLE_REMOVED;

   /**
    * The maximum number of locked/issued resources has been reached.
    *
    * <main>
    * <arg key="name" val="MAXIMUM_LOCKED">
    * <arg key="args" val="none">
    * <arg key="info" val="The maximum locked/issued resources has been reached">
    * </main>
    */
   public final static int MAXIMUM_LOCKED;

   /**
    * A pooled daemon thread has been restarted.
    *
    * <main>
    * <arg key="name" val="RESTART">
    * <arg key="args" val="old instance">
    * <arg key="info" val="A pooled daemon thread has been restarted">
    * </main>
    */
   public final static int RESTART;

   /**
    * A client is waiting for a pool resource.
    *
    * <main>
    * <arg key="name" val="CLIENT_WAITING">
    * <arg key="args" val="old instance">
    * <arg key="info" val="A pool client is waiting for a resource">
    * </main>
    */
   public final static int CLIENT_WAITING;

   /**
    * Not a valid event; it occupies code zero so that the valid
    * event codes start at one.
    *
    * <main>
    * <arg key="name" val="DEPRECATED">
    * <arg key="args" val="none">
    * <arg key="info" val="Deprecated">
    * </main>
    */
   public final static int DEPRECATED;

   /**
    * The number of defined pool events.
    *
    * <main>
    * <arg key="name" val="NUMBER_OF_EVENTS">
    * <arg key="args" val="integer">
    * <arg key="info" val="The number of defined pool events">
    * </main>
    */
   public final static int NUMBER_OF_EVENTS;

   /**
    * Running counter used only by the static initializer. Each code is the counter value at the
    * point of assignment.
    */
   private static int s_number = 0;

   static {
      // Codes follow the order of these assignments, not the order of the declarations above.
      // DEPRECATED takes 0, so NUMBER_AVAILABLE is 1 and CLIENT_WAITING is 19. Inserting or
      // reordering a line renumbers every code after it, so new events belong at the end, just
      // before NUMBER_OF_EVENTS.
      DEPRECATED               = s_number++;
      NUMBER_AVAILABLE         = s_number++;
      NUMBER_LOCKED            = s_number++;
      POOL_SIZE                = s_number++;
      BEING_CREATED            = s_number++;
      CREATED                  = s_number++;
      DESTROYED                = s_number++;
      CREATED_BY_THREAD        = s_number++;
      DESTROYED_BY_THREAD      = s_number++;
      REQUEST                  = s_number++;
      REQUEST_SUCCESSFUL       = s_number++;
      REQUEST_TIMED_OUT        = s_number++;
      CREATE_FAILED            = s_number++;
      CREATE_FAILED_BY_THREAD  = s_number++;
      BUFFER_EMPTY             = s_number++;
      ABANDONED                = s_number++;
      AVAILABLE_REMOVED        = s_number++;
      MAXIMUM_LOCKED           = s_number++;
      RESTART                  = s_number++;
      CLIENT_WAITING           = s_number++;
      // Not incremented, so this is the count of codes assigned above: 20, covering codes 0
      // through 19.
      NUMBER_OF_EVENTS         = s_number;
   }

   /**
    * Return the highest event code.
    *
    *@return int The highest event code.
    *
    * <main>
    * <arg key="name" val="getMaximum">
    * <arg key="args" val="none">
    * <arg key="info" val="Returns the highest event code">
    * </main>
    */

    public int
    getMaximum()
    {
      // With 20 codes this returns 19. The range 0 to 19 stays dense as long as every event takes
      // exactly one counter step.
      return (NUMBER_OF_EVENTS - 1);
    }

} // PoolEventCodes
