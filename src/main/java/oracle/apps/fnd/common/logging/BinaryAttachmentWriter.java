/*
 * Writes binary data for a log attachment to the database through the
 * fnd_log_attachment.write_internal PL/SQL block. An instance appends bytes to an in-memory stream
 * and writes it out once it reaches the size limit and again on close, borrowing a connection from
 * the DebugEventManager each time. The static flush does the write itself: it splits the bytes
 * into chunks of at most 2000, binds them as one FND_TABLE_OF_RAW_2000 array along with the
 * sequence and attachment attributes, and executes the call. AttachmentWriter reuses flush for
 * text.
 */
package oracle.apps.fnd.common.logging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;

public class BinaryAttachmentWriter implements DatabaseClass
{
  public static final String RCS_ID = "$Header: BinaryAttachmentWriter.java 120.3 2008/02/08 11:11:38 bkumar noship $";
  private static final String _self = BinaryAttachmentWriter.class.getName();
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0,_self.lastIndexOf(".")));

  private ByteArrayOutputStream mBuffer = null;
  /**
   * Byte count at which write sends the buffer; changing it does not flush what is already held.
   */
  private int mMAX_BUFFER_SIZE = 100000;
  private int mSequence = -1;

  private DebugEventManager mDebugMgr;
  
  /**
   * Stored as given with no defaults, unlike AttachmentWriter, and bound to parameters 3 to 8 of
   * the call.
   */
  private String mCharset = null;
  private String mMimeType = null;
  private String mEncoding = null;
  private String mLang = null;
  private String mFileExtn = null;
  private String mDesc = null;
  private static final String mSQL_STRING = "begin fnd_log_attachment.write_internal(:1, :2, :3, :4, :5, :6, :7, :8); end;";  
  
  public BinaryAttachmentWriter(int seq, DebugEventManager mgr, String charset, String mimeType, String encoding, String lang, String fileExtn, String desc)
  {
    mSequence = seq;
    mDebugMgr = mgr;
    mBuffer = new ByteArrayOutputStream(2000);

    mCharset = charset;
    mMimeType = mimeType;
    mEncoding = encoding;
    mLang = lang;
    mFileExtn = fileExtn;
    mDesc = desc;
  }

  public void setBufferSize(int size)
  {
    mMAX_BUFFER_SIZE = size;
  }

  public int getBufferSize()
  {
    return mMAX_BUFFER_SIZE;
  }

  public synchronized void write(byte[] buf, int offs, int len) throws SQLException, IOException
  {
    if(buf==null) return;

    // ByteArrayOutputStream.write throws if offs and len fall outside buf, before anything is
    // buffered.
    mBuffer.write(buf, offs, len);
    // Example with the default limit of 100000: 99000 buffered bytes plus a 2000-byte write reach
    // 101000 and are sent whole, so one call can carry more than the limit.
    if(mBuffer.size() >= mMAX_BUFFER_SIZE)
    {
      Connection con = null;
      try
      {
        con = mDebugMgr.getLogConnection();
        if(con!=null)
        {
          flush(con, mSequence, mBuffer.toByteArray(), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
        }       
      }
      finally
      {
        if(con!=null)
        {
          mDebugMgr.releaseLogConnection(con);
          con = null;
        }
      }

      // Runs even when no connection was available, dropping the data; if the write throws, the
      // buffer is kept.
      mBuffer.reset();
    }
  }
  
  //Writes the attachment to the database in chunks of at most 2000 bytes
  static void flush(Connection con, int mSequence, byte[] buf, String mCharset, String mMimeType,
                          String mEncoding, String mLang, String mFileExtn, String mDesc
                         ) throws SQLException, IOException
  {
    // Empty input makes no call, which also keeps split2Kchunks from building an empty chunk.
    if(buf==null || buf.length<1) return;
    
    if(con!=null)
    {
      OracleCallableStatement oraCstmt = null;
      ARRAY jarray = null;

      try
      {
        // The array type descriptor is looked up on the given connection on every flush.
        ArrayDescriptor ad = ArrayDescriptor.createDescriptor("FND_TABLE_OF_RAW_2000",con);
	      //Break the given byte[] into 2000 byte arrays and add them to Vector. If buf is
	      //not more than 2000 bytes then Vector will have only one element.
	      Vector baosVec = split2Kchunks(buf);
	      int vecSize = baosVec.size();
	      //Convert Vector into an Object[] because the elements are of type
	      //ByteArrayOutputStream and they have to be converted to byte[]
	      //which is done via a loop.
	      Object[] byteArray = new Object[vecSize];
	      for(int arrIndex=0; arrIndex< vecSize; arrIndex++)
	      {
		      byteArray[arrIndex] = ((ByteArrayOutputStream)baosVec.elementAt(arrIndex)).toByteArray();
	      }
        // Chunks sit in the array in byte order, so the procedure gets the data in sequence.
        jarray = new ARRAY(ad, con, byteArray);
       
        oraCstmt = (OracleCallableStatement)con.prepareCall(mSQL_STRING);

        // Binds follow placeholders :1 to :8: sequence, chunk array, then charset, MIME type,
        // encoding, language, file extension and description.
        oraCstmt.setInt(1, mSequence);
        oraCstmt.setARRAY(2, jarray);
        oraCstmt.setString(3, mCharset);
        oraCstmt.setString(4, mMimeType);
        oraCstmt.setString(5, mEncoding);
        oraCstmt.setString(6, mLang);
        oraCstmt.setString(7, mFileExtn);
        oraCstmt.setString(8, mDesc);

        oraCstmt.execute();
      }
      finally
      {
        // The statement is closed even when execute fails; the connection stays open for the
        // caller to release.
        if(oraCstmt!=null)
        {
          oraCstmt.close();
          oraCstmt = null;
        }
      }
    }
  }

  /**
   * Sends whatever remains, however small; a connection is borrowed and released even when the
   * buffer is empty, since flush only then returns early.
   */
  public synchronized void close() throws SQLException, IOException
  {
    Connection con = null;
    try
    {
      con = mDebugMgr.getLogConnection();
      if(con!=null)
      {
        flush(con, mSequence, mBuffer.toByteArray(), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
      }       
    }
    finally
    {
      if(con!=null)
      {
        mDebugMgr.releaseLogConnection(con);
        con = null;
      }
    }

    mBuffer.reset();
  }

  public int getSequence()
  {
    return mSequence;
  }
  
  //Splits the given byte array into smaller byte arrays.
  //The maximum length of each byte array is 2000 bytes.
  private static Vector split2Kchunks(byte[] buf)
  {
    Vector baosVec = new Vector();
    int MAX_LEN = 2000;
    
    byte[] byteArray = buf;
    int len = byteArray.length;
    
    // Example: 4500 bytes give divided = 2, two full chunks at offsets 0 and 2000, and len = 500
    // left for a last chunk at offset 4000; exactly 4000 bytes give two chunks and no remainder.
    if(len > MAX_LEN)
    {
	    int divided = len/MAX_LEN;
	    int off = 0;
	    int cpyLen = MAX_LEN;
        
	    for(int i=0; i < divided; i++)
	    {
	      ByteArrayOutputStream baos = new ByteArrayOutputStream(MAX_LEN);
	      
	      baos.write((byte[])byteArray,off,cpyLen);
	      baosVec.addElement((ByteArrayOutputStream)baos);
	      
	      len -= MAX_LEN;
	      off += MAX_LEN;
	    }
	    if(len>0)
	    {
	      ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
	     
	      baos.write((byte[])byteArray,off,len);
	      baosVec.addElement((ByteArrayOutputStream)baos);
	    }
    }
    else
    {
      // Input of 2000 bytes or fewer becomes a single chunk holding the whole array.
      ByteArrayOutputStream baos = new ByteArrayOutputStream(len);
      
      baos.write((byte[])byteArray,0,len);
      baosVec.addElement((ByteArrayOutputStream)baos);
    }

    return baosVec;
  }
}
