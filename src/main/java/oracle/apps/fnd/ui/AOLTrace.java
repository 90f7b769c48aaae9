package oracle.apps.fnd.ui;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
* AOLTrace calls an internal mechanism to introspect for details
* suitable for trace messages such as who called the method, by parsing 
* exception traces;  these are then provided as an Enumeration of strings
* which contain the details. 
**/
public class AOLTrace extends OutputStream
{
public static final String RCS_ID=
  "$Header: AOLTrace.java 120.0 2005/05/07 11:13:21 appldev ship $";
public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui" );


/**
 * The stack trace is written into this stream; after writing we
 * wait until the expected lines have arrived, so we can parse them
**/
	
private static Vector  mTraceLines = new Vector( 50, 10);
private static Object  mThis       = new AOLTrace();
private static int	   mThere      = 0;



/**
 * Prints a fresh stack trace into this stream, where write() collects one trimmed "at" line per
 * frame, then drops the first line, which is the frame of this method.
 */
private static void buildTrace()
{
  mTraceLines.removeAllElements();
  mThere = 0; 
  // The writer auto-flushes, so lines reach write() as they are printed.
  new java.lang.Throwable().printStackTrace( new java.io.PrintWriter( (OutputStream)mThis, true));

  // now wait for the stream of the trace to go trough
  for ( int i=0; i<100000 && mThere < 1; i++) Thread.yield();

  // remove our lines
  mTraceLines.removeElementAt( 0);
  mThere --;
}


/**
 * Gets an Enumeration of Strings with information about the methods that
 * called the method that called this method; intended to be used by
 * by AOLDebug.
 * @return  Enumeration contaning strings
**/
public static Enumeration
getCallers()
{
Enumeration l_enum = null;
  // After buildTrace, the next two lines are this method and whoever called it; they are removed
  // so the rest starts at that caller's caller.
  buildTrace(); 

  // now wait for the stream of the trace to go trough
  for ( int i=0; i<100000 && mThere < 2; i++) Thread.yield();

  // remove our lines
  if( mThere >= 2)
  {
    mTraceLines.removeElementAt( 0);
    mThere --;
	mTraceLines.removeElementAt( 0);
    mThere --;

    l_enum = mTraceLines.elements();
   }
  return l_enum;
}


/**
 * Get a String with information about the method that
 * called the method that called this method; intended to be used by
 * by AOLDebug.
 * @return  String containing information
**/
public static String
getCaller()
{
String l_string= null;
  buildTrace(); 

  // now wait for the stream of the trace to go trough
  for ( int i=0; i<100000 && mThere < 3; i++) Thread.yield();

  // remove our lines
  if( mThere >= 3)
  {
    mTraceLines.removeElementAt( 0);
    mThere --;
	mTraceLines.removeElementAt( 0);
    mThere --;

    l_string = (String)mTraceLines.firstElement();
   }
  return l_string;
}




/**
 * fills a trace line into the Vector
**/
public void 
write( byte[] b, int off, int len)
throws IOException
{
String line = new String( b, off, len);
  // we are only interested at lines with a 'at'
  if( line.indexOf( "at") > 0)
  {
    int from = line.indexOf( "at");
    int to    = line.indexOf( ")");
    // Keeps text from after "at " up to and including the first ")", e.g. "at a.B.c(B.java:5)"
    // gives "a.B.c(B.java:5)".
    mTraceLines.addElement( line.substring( from+3, to+1));
    mThere++;
  }
}//write



/**
 * Single-byte and whole-array writes are dropped, so only the offset form counts trace lines.
 */
public void write(int b)   throws IOException   {}
public void write(byte b[])throws IOException   {}
public void flush()        throws IOException   {}
public void close()        throws IOException   {}

}//AOLTrace
