package oracle.apps.fnd.common;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import oracle.apps.fnd.common.pool.GWYPool;
import oracle.apps.fnd.common.pool.ReservationQueue;
import org.junit.jupiter.api.Test;

/** The object pools - PoolExample by shape, size and colour; GWYPool and ReservationQueue. */
class PoolTest
{
  private static Hashtable<String, Object> shape(String shape, int size, Color color)
  {
    Hashtable<String, Object> h = new Hashtable<>();
    h.put("SHAPE", shape);
    h.put("SIZE", Integer.valueOf(size));
    h.put("COLOR", color);
    return h;
  }

  @Test
  void poolExampleLendsUpToItsMaximumThenWaitsAndTimesOut() throws Exception
  {
    PoolExample pool = PoolExample.getInstance();
    pool.setSelectionPolicy(Pool.COST);
    noBuffer(pool);
    pool.setMaxWaitTime(400);
    List<Poolable> borrowed = new ArrayList<>();
    String[] shapes = { "square", "circle", "triangle" };
    for (int i = 0; i < 7; i++)
    {
      Poolable p = pool.borrowObject(shape(shapes[i % 3], i + 1, Color.red));
      assertNotNull(p, "object " + i);
      borrowed.add(p);
    }
    assertEquals(7, pool.numberOfLockedObjects());

    // the eighth waits out its time and fails, telling the caller's error stack why
    ErrorStack es = new Context("apps/apps", "jdbc:oracle:thin:@localhost:1/none").getErrorStack();
    Hashtable<String, Object> eighth = shape("square", 1, Color.red);
    eighth.put(Const.ERROR_STACK, es);
    long t = System.currentTimeMillis();
    assertNull(pool.borrowObject(eighth));
    assertTrue(System.currentTimeMillis() - t >= 350);
    assertEquals("POOL-NO AVAILABLE OBJECTS", es.peekRootMessageObject().getName());

    // a waiting borrower gets the object another thread gives back
    pool.setMaxWaitTime(5000);
    CompletableFuture<Poolable> waiter =
      CompletableFuture.supplyAsync(() -> pool.borrowObject(shape("square", 1, Color.red)));
    Thread.sleep(200);
    assertFalse(waiter.isDone());
    pool.returnObject(borrowed.remove(0));
    Poolable again = waiter.get(5, TimeUnit.SECONDS);
    assertNotNull(again);
    pool.returnObject(again);
    for (Poolable p : borrowed)
      pool.returnObject(p);
    assertEquals(0, pool.numberOfLockedObjects());
    assertEquals(7, pool.numberOfAvailableObjects());
  }

  /** No objects made ahead or dropped by the pool thread: drops those it made so far. */
  private static void noBuffer(Pool pool)
  {
    pool.setBufferMin(0);
    pool.setBufferMax(String.valueOf(pool.getMaxNumberObjects()));
    pool.shutdown(true);
  }

  /** A pool of PoolableExample objects with the given selection policy. */
  private static Pool examplePool(int policy)
  {
    Pool pool = new Pool()
    {
      public Class getPoolableClass()
      {
        return PoolableExample.class;
      }

      // the thread's first pass may still see the default buffer minimum: it makes nothing here
      public int resize(boolean grow, boolean shrink, int min, int max, int decay, Hashtable a)
      {
        return 0;
      }
    };
    pool.setSelectionPolicy(policy);
    pool.setMaxWaitTime(1000);
    noBuffer(pool);
    return pool;
  }

  @Test
  void selectionPoliciesPickByShapeAndCost() throws Exception
  {
    Pool cost = examplePool(Pool.COST);
    Poolable small = cost.borrowObject(shape("square", 3, Color.yellow));
    Poolable big = cost.borrowObject(shape("square", 5, Color.red));
    cost.returnObject(small);
    cost.returnObject(big);
    // cost: same shape, size 5 and red costs 0 for big, 2 + 5 for small
    Poolable p = cost.borrowObject(shape("square", 5, Color.red));
    assertSame(big, p);
    cost.returnObject(p);
    // size differs from both (2 each), colour matches small only: small
    p = cost.borrowObject(shape("square", 9, Color.yellow));
    assertSame(small, p);
    cost.returnObject(p);
    // another shape cannot be converted: a new object is made
    p = cost.borrowObject(shape("circle", 3, Color.yellow));
    assertNotSame(small, p);
    assertNotSame(big, p);
    cost.returnObject(p);
    assertEquals(3, cost.numberOfAvailableObjects());
    cost.shutdown(false);

    // binary: the first object whose shape fits, whatever its cost
    Pool binary = examplePool(Pool.BINARY);
    Poolable circle = binary.borrowObject(shape("circle", 3, Color.yellow));
    Poolable square = binary.borrowObject(shape("square", 3, Color.yellow));
    binary.returnObject(circle);
    binary.returnObject(square);
    p = binary.borrowObject(shape("square", 8, Color.blue));
    assertSame(square, p);
    binary.returnObject(p);
    binary.shutdown(false);
  }

  @Test
  void reservationQueueHandsOutReservationsThenReturnedObjects() throws Exception
  {
    GWYPool.Limited q = new GWYPool.Limited();
    q.setMaxItems(1);
    q.setMaxWaitTime(300);
    Object token = q.getOrAllocate(1000);
    assertNull(q.retriveObject(token), "a reservation carries no object yet");
    StringBuilder conn = new StringBuilder("connection-1");
    q.regiterUsingToken(token, conn);
    assertThrows(ReservationQueue.QueueException.class, () -> q.regiterUsingToken(token, conn));
    // full: the next caller waits and times out
    assertThrows(ReservationQueue.QueueLimitException.class, () -> q.getOrAllocate(1000));
    q.returnObject(conn);
    assertSame(conn, q.retriveObject(q.getOrAllocate(1000)), "the returned object is reused");
    assertThrows(ReservationQueue.QueueException.class, () -> q.returnObject("never registered"));
    q.returnObject(conn);

    // an object idle on the queue longer than maxIdle is removed by the maintainer's cleanup
    q.setMaxIdle(1);
    Thread.sleep(20);
    Object[] idle = q.removeIdle();
    assertArrayEquals(new Object[] { conn }, idle);
    assertEquals(0, q.size());
  }

  @Test
  void limitedPoolTakesBackEveryObjectItLent() throws Exception
  {
    GWYPool.Limited q = new GWYPool.Limited();
    List<Object> lent = new ArrayList<>();
    for (int i = 0; i < 10; i++)
    {
      lent.add(new StringBuilder("connection-" + i));
      q.regiterUsingToken(q.getOrAllocate(1000), lent.get(i));
    }
    for (Object conn : lent)
      q.returnObject(conn);
    assertEquals(10, q.getEnqueuedSize());
  }

  @Test
  void legacyPoolHandsItsConnectionToWaitersAndAgainAfterCleanup() throws Exception
  {
    GWYPool.Legacy pool = new GWYPool.Legacy();
    java.util.concurrent.Executor own = r -> { Thread t = new Thread(r); t.setDaemon(true); t.start(); };
    Object first = pool.getOrAllocate(1000);
    assertNull(pool.retriveObject(first), "the first caller makes the connection");
    CompletableFuture<Object> waiter = CompletableFuture.supplyAsync(() -> {
      try { return pool.retriveObject(pool.getOrAllocate(1000)); }
      catch (Exception e) { throw new RuntimeException(e); }
    }, own);
    Thread.sleep(200);
    StringBuilder conn = new StringBuilder("connection-1");
    pool.regiterUsingToken(first, conn);
    assertSame(conn, waiter.get(5, TimeUnit.SECONDS), "a waiting caller gets the registered connection");

    // held past maxIdle: the maintainer's cleanup keeps it
    pool.setMaxIdle(0);
    pool.cleanup();
    assertSame(conn, pool.retriveObject(pool.getOrAllocate(1000)), "a connection in use is not closed");
    // given back by its three callers and idle past maxIdle: cleanup drops it, and the next caller makes a new one
    for (int i = 0; i < 3; i++)
      pool.returnObject(conn);
    pool.cleanup();
    CompletableFuture<Object> next = CompletableFuture.supplyAsync(() -> {
      try { return pool.getOrAllocate(1000); }
      catch (Exception e) { throw new RuntimeException(e); }
    }, own);
    assertNull(pool.retriveObject(next.get(5, TimeUnit.SECONDS)), "a new reservation after cleanup");
  }
}
