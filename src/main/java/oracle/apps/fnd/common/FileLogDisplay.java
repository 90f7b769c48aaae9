package oracle.apps.fnd.common;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * FileLogDisplay return Filehandle that log information
 * can be written to.
 *
 */

public class FileLogDisplay implements LogDisplay
{
  public static final String RCS_ID = "$Header: FileLogDisplay.java 120.0 2005/05/07 09:28:12 dev_c ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");

  public FileLogDisplay(Context ctx, String fileName)
  {
    mCtx = ctx;
    try
    {
      // The file is opened for read and write and created if it is missing; existing content
      // stays, because show seeks to the end before each write.
      mLogStream = new RandomAccessFile(fileName, "rw");

      /*
       * no exception, so can write into this file
       */

    }
    catch (IOException ioe)
    {
      // When the file cannot be opened, the error is put on the context's ErrorStack and
      // mLogStream stays null, so show does nothing.
      getES().addMessage("FND", "FILE_NOT_WRITEABLE");
      getES().addToken("FILE", fileName);
      getES().addStackTrace(ioe);

      mLogStream = null;
    }
  }

  /**
   *  This public method 'displays' the message given as argument to
   *  the file attached to this LogDisplay object.
   *
   *  @param    message string to be displayed.
   *
   */

  public void show(String message)
  {

    try
    {
      if (mLogStream != null)
      {
        mLogStream.seek(mLogStream.length());
        // writeChars writes two bytes per character with no charset encoding, so "ab\n" takes 6
        // bytes.
        mLogStream.writeChars(message + "\n");
      }
    }
    catch (IOException ioex)
    {
      // A failed write is reported on the ErrorStack and does not throw to the caller.
      getES().addMessage("FND", "FILE-ERROR WRITING TO FILE");
      getES().addToken("ROUTINE", "FileLogDisplay");
      getES().addStackTrace(ioex);
    }
  }

  /**
   *  This public method returns the RandomAccessFile object associated
   *  with this FileLogDisplay object.
   *
   *  @return   RandomAccessFile    the RandomAccessFile object associated
   *            with this FilelogDisplay object, or null if the file
   *            could not be opened.
   *
   */

  public RandomAccessFile getLogStream()
  {
    return mLogStream;
  }

  private ErrorStack getES()
  {
    return mCtx.getErrorStack();
  }

  RandomAccessFile mLogStream;
  Context mCtx;
}
