package oracle.apps.fnd.common;

import java.awt.Color;
import java.util.Hashtable;

/**
 * This example shows how a Poolable class may be implemented.
 */
public class PoolableExample implements Poolable
{
   public final static String RCS_ID="$Header: PoolableExample.java 120.0 2005/05/07 09:29:03 buildacct ship $";
   public final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   /**
    * Shape is fixed once constructed: initialize never changes it and only checks it. Size and
    * color are changed to meet a selection table.
    */
   private String m_shape;
   private int    m_size;
   private Color  m_color;
   private Thread m_borrowingThread;

   public
   PoolableExample()
   {
      /*
       ** Go with the default, a yellow circle 3 pixels in diameter.
       */

      setShape("circle");
      setSize(3);
      setColor(Color.yellow);
   } // PoolableExample()

   public
   PoolableExample(String shape)
   {
      setShape(shape);
      setSize(3);
      setColor(Color.yellow);
   } // PoolableExample()

   public
   PoolableExample(Hashtable selectionTable)
      throws IllegalArgumentException
   {
      // Defaults are set first, so any key missing from the table leaves its default in place.
      this();
      Object value = null;

      // The shape is applied before initialize runs, because initialize rejects any table whose
      // shape differs from the current one.
      if ((value = selectionTable.get("SHAPE"))!=null) {
         if (!(value instanceof String)) {
            throw new IllegalArgumentException("Shape parameter is not a string");
         }
         setShape((String)value);
      }

      initialize(selectionTable);
   }

   /**
    * Create a pooled object. The initialization code must
    * initialize the object's parameters from those found
    * within the selectionTable. The choice of whether or not
    * the given selectionTable describes a valid object must
    * be made before any of the parameters of the object are
    * set.
    **/
   public boolean
   initialize(Hashtable selectionTable)
      throws IllegalArgumentException
   {
      Object value;

      // The shape test comes first, so a mismatching table returns false before size or color is
      // changed. The comparison ignores case, while initializationCost compares case-sensitively.
      value = selectionTable.get("SHAPE");
      if (value != null) {
         if (!(value instanceof String)) {
            throw new IllegalArgumentException(
               "Shape parameter is not a String");
         }
         /*
          ** We have a valid shape.
          */
         if (!m_shape.equalsIgnoreCase((String)value)) {
            return false;
         }
      }

      // Size and color are each set as soon as they are validated. A wrong color type throws after
      // the size has already changed.
      value = selectionTable.get("SIZE");
      if (value != null) {
         if (!(value instanceof Integer)) {
            throw new IllegalArgumentException(
               "Size parameter is not an Integer"
            );
         }
         /*
          ** We have a valid size.
          */
         setSize(((Integer)value).intValue());
      }


      value = selectionTable.get("COLOR");
      if (value != null) {
         if (!(value instanceof Color)) {
            throw new IllegalArgumentException(
               "Color parameter is not a Color"
            );
         }
         /*
          ** We have a valid color.
          */
         setColor((Color)value);
      }
      return true;
   } // initialize()

   /**
    * Test an object to decide if it can be transformed to
    * a state correspondiing to the selection table criteria.
    **/
   public boolean
   initializable(Hashtable selectionTable)
      throws IllegalArgumentException
   {
      return (initializationCost(selectionTable) >= 0);

   } // initializable()

   /**
    * Specifies how costly it is to change this object's parameters to
    * resemble those in a selection table. Poolable objects must decide
    * which of their translatable parameters to support, but may not
    * ignore any values from the selection table.
    *
    * @param selectionTable A <code>Hashtable</code> of criteria values
    * @return Initialization cost or -1 if objects cannot be initialized
    *         to satisfy the selection table parameters.
    */
   public int
   initializationCost(Hashtable selectionTable)
   {
      // These casts throw ClassCastException when a value has the wrong type, instead of the
      // IllegalArgumentException thrown by initialize.
      String sv    = (String)  selectionTable.get("SHAPE");
      Integer isv  = (Integer) selectionTable.get("SIZE");
      Color color = (Color)   selectionTable.get("COLOR");
      int  cost  = 0;

      /*
       ** The shape is our fundamental parameter; different shapes
       ** are just too expensive to convert from one to another.
       */

      if (sv != null && !sv.equals(m_shape)) {
         // Shape cannot be converted, so any shape mismatch marks the object as unusable for this
         // table.
         return -1;
      }

      if (isv != null && isv.intValue() != m_size) {
         // Size costs 2 and color costs 5. For example, a table with a different size and a
         // different color costs 7, and one with the same shape only costs 0.
         cost += 2;
      }

      if ((color != null) && (!color.equals(m_color))) {
         cost += 5;
      }

      return cost;

   } // initializationCost()

   /**
    * Analyze an object to decide if it is still usable for pooling.
    * A RDBMS connection, for example, may be unusable if the schema has
    * changed, if a high-speed port is no longer available because the driver
    * has been changed, or if a file operation has timed out (perhaps
    * reported by a timer thread).
    * @return <code>true</code> if this object may be returned to a pool,
    *         otherwise <code>false</code>.
    **/
   public boolean
   isUsable()
   {
      // Requires a color and a non-negative size, so an object that has been disposed is never
      // usable.
      if ((m_color!=null) && (m_size>=0)) {
         return true;
      }
      return false;

   } // isUsable()

   /**
    * Analyze an object and decide if it is still an appropriately selectable
    * resource. A missing color is repaired; a negative size is not.
    * @return <code>true</code> if the object is still a selectable resource,
    *         otherwise <code>false</code>.
    **/
   public boolean
   isReusable()
   {
      /*
       ** A negative size cannot be fixed; a missing color can.
       */

      if (m_size < 0) {
         return false;
      } else if (m_color==null) {
         // A missing color, for example after dispose, is repaired here, so reuse can make a
         // disposed object usable again.
         setColor(Color.yellow);
      }
      return true;

   } // isReusable()

   /**
    * This method is called just prior to discarding an object; it should
    * perform any necessary cleanup. For example, a <code>File</code>
    * object may release its file descriptor to the operating system,
    * or an <code>Image</code> may supply the image creator with flushing
    * or disposal information.
    **/
   public void
   dispose()
   {
      // Only the color is cleared, which is enough to make isUsable return false from now on.
      m_color = null;

   } // dispose()

   private void
   setShape(String value)
   {
      m_shape = value;

   } // setShape()

   public String
   getShape()
   {
      return m_shape;

   } // getShape()

   void
   setSize(int value)
   {
      m_size = value;

   } // setSize()

   public int
   getSize()
   {
      return m_size;

   } // getSize()

   void
   setColor(Color value)
   {
      m_color = value;
   } // setColor()

   public Color
   getColor()
   {
      return m_color;

   } // getColor()

   /**
    * Poolable objects may be associated with specific Java primitive
    * objects such as integers or strings. When the supplier of the
    * integer value or string (the "primary key") discards the entity
    * described by the key to which it assigned the primary key,
    * the attached Poolable object must also be discarded.
    * @return a <code>Object</code> which uniquely identifies this
    * entity/object.
    **/
   public Object
   primaryKey()
   {
      // Both key methods return null, so instances are never tied to a key's lifetime.
      return null;

   } // primaryKey()

   /**
    * Those Poolable objects which have secondary keys or context-sensitive
    * primary keys may specify additional objects not local to the Poolable
    * object including <code>null</code> in the return value.
    *
    * @return an <code>Object</code> describing the key associated with
    * this entity for the given terms.
    **/
   public Object
   primaryKey(Hashtable terms)
   {
      return null;

   } // primaryKey()

   /**
    * The <code>setBorrowingThread</code> method makes the Thread which has
    * checked out the object available to the object.
    **/
   public void
   setBorrowingThread(Thread t)
   {
      m_borrowingThread = t;

   } // setBorrowingThread()

   public Thread
   getBorrowingThread()
   {
      return m_borrowingThread;

   } // getBorrowingThread()
   
} // PoolableExample
