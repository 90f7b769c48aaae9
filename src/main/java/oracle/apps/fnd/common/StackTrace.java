package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Output stream that collects the lines of the current call stack, so that
 * the callers of a method can be looked up. Also turns the stack trace of an
 * exception into a String.
 */
public class StackTrace extends OutputStream
{
  public static final String RCS_ID="$Header: StackTrace.java 120.1 2005/08/22 03:48:10 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

   /**
    * Static shared state: only one trace can be built at a time, which is why the public entry
    * points are synchronized.
    */
   private static boolean mBuildingTrace = false;
   private static Vector  mTraceLines = new Vector(50, 10);
   private static Object  mThis = new StackTrace();

   /**
    * We build the stack trace.
    */
   private static void buildTrace ()
   {
      try
      {
         mBuildingTrace = true;
         mTraceLines.removeAllElements();
         // The throwable is printed into this stream; write() keeps only the frame lines while
         // mBuildingTrace is set.
         Throwable t = new Throwable ();
         PrintWriter p = new PrintWriter ( (OutputStream) mThis, true);
         t.printStackTrace ( p );
         p.flush ();
         p.close ();

         if ( !mTraceLines.isEmpty ())
         {
            // Drops the first collected frame, which is buildTrace itself.
            mTraceLines.removeElementAt ( 0 );
         }
      }
      finally
      {
         // Cleared in finally so that later writes to the stream are ignored even if printing
         // failed.
         mBuildingTrace = false;
      }
   }

   /**
    * This method returns an Enumeration of all Callers upto
    * the current method, i.e. as an Enumeration of caller and
    * all its ancestors upto and excluding the current method.<br>
    * Due to the current nature of implementation, all calls must
    * be made from from the same thread.
    */
   synchronized static public Enumeration getCallers ()
   {
       buildTrace ();
       try
       {
          // These two removals drop getCallers and its own caller, leaving the caller's ancestors.
          // A shallow stack just stops early.
          mTraceLines.removeElementAt ( 0 );
          mTraceLines.removeElementAt ( 0 );
       } catch ( ArrayIndexOutOfBoundsException e ) {}

      // Returns a clone so that the next buildTrace cannot change the enumeration already handed
      // out.
      return ((Vector) mTraceLines.clone ()).elements ();
   }

   /**
    * This method returns the caller of this method
    */
   synchronized static public String getCaller ()
   {
       buildTrace ();
       try
       {
          mTraceLines.removeElementAt ( 0 );
          mTraceLines.removeElementAt ( 0 );
       } catch ( ArrayIndexOutOfBoundsException e ) {}

       // An empty string means there is no frame above the caller.
       if ( mTraceLines.isEmpty ()) return "";

       return (String) mTraceLines.firstElement ();
   }


   /**
    * Collect the trace. Adds the lines one by one.
    */
   public void write ( byte[] buf, int offset, int length ) throws IOException
   {
      // Writes outside buildTrace are discarded.
      if ( !mBuildingTrace ) return;
      String line = new String ( buf, offset, length);
      // A line counts as a frame only when "at" appears after position 0, as in a tab-indented
      // "at" line. The text kept runs from the method name to the closing parenthesis.
      if ( line.indexOf ( "at" ) > 0 )
      {
         line = line.substring (  line.indexOf ( "at" ) + 3, line.indexOf ( ")") + 1 );
         mTraceLines.addElement ( line );
      }
   }
   public void close () throws IOException {}
   public void flush () throws IOException {}
   public void write ( int b ) throws IOException {}
   public void write ( byte[] b ) throws IOException {}

   /**
    * This method returns the String representation of the stacktrace
    */
   public static String getStackTrace ( Throwable e )
   {
      // For a null throwable this returns the string "null".
      if (e == null)
        return "" + e;

      StringWriter sw = new StringWriter ();
      PrintWriter pw = null;

      try
      {
        pw = new PrintWriter ( sw );
        e.printStackTrace ( pw );
      }
      catch ( Exception ex ) {}
      finally
      {
        try
        {
          pw.close ();
        }
        catch ( Exception exc ) {}//Just in case trying to close
      }

      return sw.toString ();
  }

}
