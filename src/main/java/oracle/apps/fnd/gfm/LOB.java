package oracle.apps.fnd.gfm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.metadata.DatabaseClass;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OraclePreparedStatement;
import oracle.sql.BLOB;

/**
 * Generic Large Object Manager.
 * <br>
 * A LOB object is returned from <code>LOB.getLOB()</code>.
 * It contains a reference to the BLOB in the
 * database as well as metadata for the (FND_)LOB.
 * <br>
 * For mime types starting with "text/" CRLF encoding can be
 * performed as appropriate for the intended Client.
 * <br>
 * For non-text mime types e.g. images, the LOB contents will
 * be copied to the client stream with as little overhead as possible.
 * <br>
 * Code Example:
 * <pre>
 *     import oracle.apps.fnd.gfm.*;
 *     import java.io.*;
 *     ...
 *     LOB lob = LOB.getLOB(getConnection(), fID);
 *     OutputStream s = mCtx.getThinOutputStream();
 *     lob.writeDataTo(s,LOB.LINE_BREAK_NULL);
 *     // No need to flush() as writeDataTo() flushes
 *     s.close();
 * </pre>
 *
 */
public class LOB implements DatabaseClass
{
  public static final String RCS_ID = "$Header: LOB.java 120.12 2007/11/12 09:17:19 asmith ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");
  
  /** no line break conversion */
  public static final int LINE_BREAK_NULL  = 0;

  /** copy CRLF line breaks unchanged */
  public static final int LINE_BREAK_CRLF = 1;

  /** drop CR so that a CRLF pair becomes a single LF */
  public static final int LINE_BREAK_LF    = 2;

  /**
   * Most columns have FND LOB equivalent fields.
   */
  public static final String FILE_ID              = "FILE_ID";
  public static final String FILE_NAME            = "FILE_NAME";
  public static final String FILE_CONTENT_TYPE    = "FILE_CONTENT_TYPE";
  public static final String UPLOAD_DATE          = "UPLOAD_DATE";
  public static final String EXPIRATION_DATE      = "EXPIRATION_DATE";
  public static final String PROGRAM_NAME         = "PROGRAM_NAME";
  public static final String PROGRAM_TAG          = "PROGRAM_TAG";
  public  static final String LANGUAGE             = "LANGUAGE";
  public static final String FILE_FORMAT          = "FILE_FORMAT";
  public static final String ORACLE_CHARSET       = "ORACLE_CHARSET";

  /** Linefeed character */
  private static final int LF  = 10;

  /** Carriage-return character */
  private static final int CR  = 13;


  private long        fileID;
  private String      fileName;
  private String      fileContentType;
  private BLOB        fileData;
  private Date        uploadDate;
  private Date        expirationDate;
  private String      programName;
  private String      programTag;
  private String      language;
  private String      oracleCharset;
  private String      fileFormat;

  /**
   * Source encoding, ISO-8859-1 unless set through
   * writeDataTo(OutputStream, String, String).
   */
  private String sEnc = "8859_1";

  /**
   * Target encoding, ISO-8859-1 unless set through
   * writeDataTo(OutputStream, String, String).
   */
  private String tEnc = "8859_1";
 
  /**
   * Constructor
   */
  public LOB(long        fileID,
             String      fileName,
             String      fileContentType,
             BLOB        fileData,
             Date        uploadDate,
             Date        expirationDate,
             String      programName,
             String      programTag,
             String      language,
             String      oracleCharset,
             String      fileFormat)
  {
    this.fileID         = fileID;
    this.fileName       = fileName;
    this.fileContentType = fileContentType;
    this.fileData       = fileData;
    this.uploadDate     = uploadDate;
    this.expirationDate = expirationDate;
    this.programName    = programName;
    this.programTag     = programTag;
    this.language       = language;
    this.oracleCharset = oracleCharset;
    this.fileFormat     = fileFormat;
  }

  /**
   * Retrieve the Large Object without locking it.
   * Same as LOB.getLOB(Connection connection, long fileID, boolean forUpdate)
   * with forUpdate false.
   */
  public static LOB getLOB(Connection connection, long fileID   )
      throws SQLException
  {
       return getLOB(connection, fileID, false);
  }
  /**
   * Execute SQL to retrieve Large Object. 
   */
  public static LOB getLOB(Connection connection, long fileID, boolean forUpdate)
      throws SQLException
  {
    // The :1 placeholder is bound positionally by setLong(1, ...).
    String sql =
      "select  FILE_NAME,FILE_CONTENT_TYPE,FILE_DATA,UPLOAD_DATE,EXPIRATION_DATE,PROGRAM_NAME,PROGRAM_TAG,LANGUAGE,ORACLE_CHARSET,FILE_FORMAT from fnd_lobs where file_id = :1";
    // Writing through the BLOB locator, as writeDataFrom does, needs the row locked, so fetch with
    // forUpdate true before writing.
    if (forUpdate)
      sql += " for update";
       
    OraclePreparedStatement stmt = null;
    ResultSet               rset = null;
    LOB lob                      = null;


    stmt = (OraclePreparedStatement)connection.prepareStatement(sql);
    stmt.setLong(1, fileID);
    rset = stmt.executeQuery();

    // Only the first row is read. When no row matches, null is returned.
    if (rset.next())
    {
      String       fileName         = rset.getString(1);
      String       fileContentType = rset.getString(2);
      BLOB         fileData         = (BLOB)rset.getObject(3);
      Date       uploadDate       = rset.getDate(4);
      Date       expirationDate   = rset.getDate(5);
      String       programName      = rset.getString(6);
      String       programTag       = rset.getString(7);
      String       language         = rset.getString(8);
      String       oracleCharset    = rset.getString(9);
      String       fileFormat       = rset.getString(10);

      rset.close();
      rset = null;

      stmt.close(); 
      stmt = null;

      lob = new LOB(fileID,
                    fileName,
                    fileContentType,
                    fileData,
                    uploadDate,
                    expirationDate,
                    programName,
                    programTag,
                    language,
		    oracleCharset,
                    fileFormat);

    }

    // Only the no-row path reaches here with the statement still open. The matched path closed it
    // and set it to null.
    if (stmt != null)
      JDBC.close(stmt);

    return lob;
  }

  public long      getFileID()              { return this.fileID;             }
  public String    getFileName()            {return this.fileName;            }
  public String    getFileContentType()    { return this.fileContentType;   }
  public BLOB      getFileData()            { return this.fileData;           }
  public Date      getUploadDate()          { return this.uploadDate;         }
  public Date      getExpirationDate()      { return this.expirationDate;     }
  public String    getProgramName()         { return this.programName;        }
  public String    getprogramTag()          { return this.programTag;         }
  public String    getLanguage()            { return this.language;           }
  public String    getOracleCharset()       { return this.oracleCharset;      }
  public String    getFileFormat()          { return this.fileFormat;         }
  /**
   * Write the BLOB data to the specified OutputStream - this is the same as using
   * the method <code>writeDataToInEncoding (OutputStream, LINE_BREAK_NULL)</code>.
   *
   * @param out OutputStream to write LOB data to.
   * @param sEnc Character encoding of the data on the platform as stored in the database.
   * @param tEnc Character encoding of the data required on the intended destination platform.
   *
   * @see #writeDataTo(java.io.OutputStream,int)
   */
  public void writeDataTo(OutputStream out, String sEnc, String tEnc)
      throws IOException, SQLException
  {
    // These stay on the object, so every later writeDataToInEncoding call uses them too. The
    // defaults are "8859_1", Java's name for ISO-8859-1.
    this.sEnc = sEnc;
    this.tEnc = tEnc;
    
    writeDataToInEncoding(out,LINE_BREAK_NULL );
  }

  /**
   * Write the object data to the specified OutputStream - this is the same as using
   * the method <code>writeDataTo (OutputStream, LINE_BREAK_NULL)</code>.
   *
   * @param out OutputStream to write LOB data to.
   *
   * @see #writeDataTo(java.io.OutputStream,int)
   */
  public void writeDataTo(OutputStream out)
      throws IOException, SQLException
  {
       writeDataTo(out, LINE_BREAK_NULL);
  }

  /** This method is used to write the Oracle LOB bytes with a particular line break option
   *
   * @param out OutputStream to write LOB data to.
   * @param lineBreakOption This should be one of the following:
   *                       LINE_BREAK_NULL,LINE_BREAK_CRLF,LINE_BREAK_LF
   *
   * @see #LINE_BREAK_NULL
   * @see #LINE_BREAK_CRLF
   * @see #LINE_BREAK_LF
   *
   */
  public void writeDataTo(OutputStream out, int lineBreakOption)
      throws IOException, SQLException
  {

    // Filtering happens only when the content type starts with "text/" (any case) and the option
    // is not LINE_BREAK_NULL. So LINE_BREAK_NULL never reaches the filter from here.
    OutputStream os = null;
    LOBFilterOutputStream fstr = null;

    // filter only if textual mime types...
    if (getFileContentType().toLowerCase().startsWith("text/") &&
        lineBreakOption != LINE_BREAK_NULL)
    {
      // add buffering for better performance
      os = fstr = new LOBFilterOutputStream(out,lineBreakOption);
      // The buffer sits outside the filter. It batches writes, then passes them to the filter,
      // which handles one byte at a time.
      os = new BufferedOutputStream(os);
    }
    else
      // trying to avoid overhead of filtering - bypass it and 
      // just do simple buffered copy. 
      os = new BufferedOutputStream(out);

    // Always use at least 4Kb for good performance reasons.
    byte buf[] = new byte[4096];
    int len = 0;

    // Copy the data in chunks rather than all at once
    BufferedInputStream is =
      new BufferedInputStream( getFileData().getBinaryStream() );

    // read may return fewer bytes than buf holds, so only len bytes are written. -1 marks the end
    // of the BLOB.
    while ((len = is.read(buf, 0, buf.length)) != -1)
      os.write(buf, 0, len);

    is.close();
    // Closing the outer stream flushes the buffer through the filter and closes the caller's
    // stream, so out is closed when this returns.
    os.close();

    if (fstr != null)
      fstr.close();

  }

  /** This method is used to write Oracle  LOB in a particular encoding and line break option
   *
   * @param out OutputStream to write LOB data to.
   * @param lineBreakOption This should be one of the following:
   *                       LINE_BREAK_NULL,LINE_BREAK_CRLF,LINE_BREAK_LF
   *
   * The encodings are those set using writeDataTo(ostream,source_encoding,target_encoding),
   * ISO-8859-1 otherwise.
   *
   * @see #LINE_BREAK_NULL
   * @see #LINE_BREAK_CRLF
   * @see #LINE_BREAK_LF
   */
  public void writeDataToInEncoding(OutputStream out, int lineBreakOption)
      throws IOException, SQLException, UnsupportedEncodingException
  {

    // Characters are decoded with sEnc and re-encoded with tEnc. The line-break filter then works
    // on the encoded bytes.
    OutputStream os = null;
    BufferedWriter osw = null;
    LOBFilterOutputStream fstr = null;

    // filter only if textual mime types...
    if (getFileContentType().toLowerCase().startsWith("text/") &&
        lineBreakOption != LINE_BREAK_NULL)
    {
      // add buffering for better performance
      os = fstr = new LOBFilterOutputStream(out,lineBreakOption);
      osw = new BufferedWriter(new OutputStreamWriter(os,tEnc));

    }
    else
      // trying to avoid overhead of filtering - bypass it and 
      // just do simple buffered copy. 
      osw = new BufferedWriter(new OutputStreamWriter(out,tEnc));

    // Chunks of 1000 chars. The reader's own buffer sits beneath this one.
    char buf[] = new char[1000];
    int len = 0;
   
    // Copy the data in chunks rather than all at once
    InputStreamReader isr = 
      new InputStreamReader (getFileData().getBinaryStream(), sEnc);
    Reader reader = new BufferedReader(isr);
     
     while ((len = reader.read(buf, 0,  buf.length)) != -1)
         osw.write(buf, 0, len);     

    reader.close();
    isr.close();

    // Closing the writer flushes and closes out, so the caller must not write to it afterwards.
    osw.close();

    if (fstr != null)
      fstr.close();

  }

  /**
   * Write the stream to to the LOB Blob data.
   * The fileContentType controls the operations. If it's "text/*"
   * line breaks are converted to CRLF.
   *
   * @param in InputStream to read data from.
   */
  public void writeDataFrom(InputStream in)
      throws IOException, SQLException
  {
    // For text types the CRLF input filter always applies. There is no option to switch it off
    // here.
    InputStream is = null;
    LOBFilterInputStream fstr = null;

    // filter only if textual mime types...
    if (getFileContentType().toLowerCase().startsWith("text/"))
    {
      // add buffering for better performance
      is = fstr = new LOBFilterInputStream(in);
      is = new BufferedInputStream(is);
    }
    else
      // trying to avoid overhead of filtering - bypass it and 
      // just do simple buffered copy. 
      is = new BufferedInputStream(in);

    // Always use at least 4Kb for good performance reasons.
    byte buf[] = new byte[4096];
    // setBinaryStream takes a 1-based JDBC position, so 1L starts writing at the first byte of the
    // BLOB.
    int len = 0;

    // Copy the data in chunks rather than all at once
    OutputStream os = getFileData().setBinaryStream(1L);

    while ((len = is.read(buf, 0, buf.length)) != -1)
      os.write(buf, 0, len);

    // The BLOB stream is closed first so the written bytes reach the BLOB. Closing is afterwards
    // also closes the caller's stream.
    os.close();
    is.close();

    if (fstr != null)
      fstr.close();

  }
    
  // Turns a lone LF into CRLF; a PushbackInputStream replays the LF
  // after the inserted CR. Existing CRLF pairs are kept as they are.
  private class LOBFilterInputStream extends InputStream 
  {
    /**
     * Example: "a\nb" is read as "a\r\nb", while "a\r\nb" is read unchanged. Only read() is
     * overridden, and InputStream's array read calls it byte by byte, so the outer
     * BufferedInputStream receives filtered bytes.
     */
    private boolean prevCR = false;

    PushbackInputStream is = null;

    LOBFilterInputStream(InputStream in) 
    {
      is = new PushbackInputStream(in);
    }
    
    public int read() throws IOException
    {
      int c = is.read();
      if ( c == LF) {
    if (prevCR) {
      prevCR = false;
      return LF;
    }
    // The pushed-back LF is read next with prevCR set, so it passes through and clears the flag.
    // One byte of pushback, the default size, is enough.
    is.unread(LF);
    prevCR = true;
    return CR;
      }
      else if (c == CR) {
      prevCR = true;
      return CR;
      }
      return c; 
    }
  }

  // FilterOutputStream routes array writes through write(int), so the
  // filter is implemented there only
  private class LOBFilterOutputStream extends FilterOutputStream
  {
    /**
     * LINE_BREAK_CRLF passes every byte. LINE_BREAK_NULL, LINE_BREAK_LF and any other value drop
     * every CR byte, not only those before LF.
     */
    private int mode = 0;

    LOBFilterOutputStream(OutputStream os, int lineBreakOption )
    {
      super(os);
      mode = lineBreakOption;
    }

    LOBFilterOutputStream(OutputStream os)
    {
      this(os, LINE_BREAK_NULL);
    }
    
    public void write(int b) throws IOException
    {
      int c = b;
      // Example in LF mode: "a\r\nb" becomes "a\nb", and a lone CR in "a\rb" gives "ab".
      switch ( mode )
      {
         case   LINE_BREAK_CRLF: // copy CRLF
              super.write( c );
              break;
          case    LINE_BREAK_NULL :
          case   (LINE_BREAK_LF):
          default:
            // ignore CR - do not prevent 
          // any other char from being processed!
          if ( c != CR)
          super.write(c);
              break;
      }
    }

  } // end lobfilterOutputStream defn


} // end class defn
