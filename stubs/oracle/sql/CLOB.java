// Stand-in for the database driver's CLOB type (outside code; the vendor driver is not used):
// character data read through a Reader.
package oracle.sql;

import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;

public class CLOB
{
  private final String mText;

  public CLOB(String text)
  {
    mText = text;
  }

  public Reader getCharacterStream() throws SQLException
  {
    return new StringReader(mText);
  }

  public int getBufferSize() throws SQLException
  {
    return 4096;
  }

  /**
   * Empty here, while the driver frees the temporary LOB in the database.
   */
  public void freeTemporary() throws SQLException
  {
  }
}
