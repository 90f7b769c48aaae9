/*
 * Buffers text for a debug log attachment and writes it to the database in batches. print and
 * println append to a StringBuffer; once its length reaches the limit, or on close, the text goes
 * with the attachment attributes to BinaryAttachmentWriter.flush over a connection borrowed from
 * the DebugEventManager. All public writers are synchronized on the instance, so appends and
 * flushes from different threads do not interleave.
 */
package oracle.apps.fnd.common.logging;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;

public class AttachmentWriter
{
  public static final String RCS_ID = "$Header: AttachmentWriter.java 120.0 2005/05/07 09:29:59 builder noship $";
  private static final String _self = AttachmentWriter.class.getName();
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, _self.substring(0,_self.lastIndexOf(".")));

  private StringBuffer mBuffer = null;
  /**
   * Measured in chars, not bytes; setBufferSize changes it without flushing what is already
   * buffered, and with a limit of zero or less every non-null print flushes.
   */
  private int mMAX_BUFFER_SIZE = 1000000;
  private int mSequence = -1;

  private DebugEventManager mDebugMgr;

  private String mCharset = "UTF-8";
  private String mMimeType = "text";
  private String mEncoding = null;
  private String mLang = null;
  private String mFileExtn = "txt";
  private String mDesc = null;

  public AttachmentWriter(int seq, DebugEventManager mgr)
  {
    mSequence = seq;
    mDebugMgr = mgr;
    mBuffer = new StringBuffer(8000);
  }

  /**
   * Each attribute replaces its default only when non-null and non-empty; for example a null
   * mimeType keeps "text" and an empty fileExtn keeps "txt".
   */
  public AttachmentWriter(int seq, DebugEventManager mgr, String charset, String mimeType, String encoding, String lang, String fileExtn, String desc)
  {
    mSequence = seq;
    mDebugMgr = mgr;
    mBuffer = new StringBuffer(8000);

    if(charset!=null && charset.length()>0)
    { mCharset = charset; }

    if(mimeType!=null && mimeType.length()>0)
    { mMimeType = mimeType; }

    if(encoding!=null && encoding.length()>0)
    { mEncoding = encoding; }

    if(lang!=null && lang.length()>0)
    { mLang = lang; }

    if(fileExtn!=null && fileExtn.length()>0)
    { mFileExtn = fileExtn; }

    if(desc!=null && desc.length()>0)
    { mDesc = desc; }
  }
  
  public void setBufferSize(int size)
  {
    mMAX_BUFFER_SIZE = size;
  }

  public int getBufferSize()
  {
    return mMAX_BUFFER_SIZE;
  }

  public synchronized void print(String str) throws SQLException, IOException
  {
    if(str==null) return;

    mBuffer.append(str);
    if(mBuffer.length() >= mMAX_BUFFER_SIZE)
    {
      flush();
    }
  }

  public synchronized void print(StringBuffer str) throws SQLException, IOException
  {
    if(str==null) return;

    mBuffer.append(str);
    if(mBuffer.length() >= mMAX_BUFFER_SIZE)
    {
      flush();
    }
  }

  public synchronized void println(String str) throws SQLException, IOException
  {
    if(str==null) return;

    // A null line adds nothing, not even the newline.
    this.print(str+"\n");
  }

  private synchronized void flush() throws SQLException, IOException
  {
    // With an empty buffer no connection is taken and no database call is made.
    if(mBuffer.length()==0) return;

    Connection con = null;
    try
    {
      con = mDebugMgr.getLogConnection();
      if(con!=null)
      {         
        // The buffered text is encoded as UTF-8 bytes here; mCharset is only passed along as an
        // attribute.
        BinaryAttachmentWriter.flush(con, mSequence, mBuffer.toString().getBytes("UTF-8"), mCharset, mMimeType, mEncoding, mLang, mFileExtn, mDesc);
      }       
    }
    finally
    {
      // The connection goes back to the manager even if the write throws; the buffer is then kept,
      // because the reset below is skipped.
      if(con!=null)
      {
        mDebugMgr.releaseLogConnection(con);
        con = null;
      }
    }

    // Also reached when no connection was available, in which case the buffered text is discarded.
    mBuffer.setLength(0);
  }

  public synchronized void close() throws SQLException, IOException
  {
    flush();
  }  
}
