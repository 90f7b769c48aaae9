/*
 * Extends the general file manager with two PL/SQL calls made through the inherited makeCall. One
 * stores a string for a single use, the other retrieves a string by key, and both return null when
 * the call returns no result set. It also downloads a LOB by file id and packs its content type,
 * file name and bytes into an array.
 */
package oracle.apps.fnd.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.gfm.LOB;
import oracle.apps.fnd.metadata.DatabaseClass;

public class GenericFileManager extends oracle.apps.fnd.gfm.GenericFileManager implements DatabaseClass
{
    public static final String RCS_ID="$Header: GenericFileManager.java 120.9 2006/05/17 16:52:55 rnix ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common" );

    // ---------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------

    public GenericFileManager(AppsContext ctx)
    {
        super(ctx);
    }

    protected GenericFileManager(AppsContext ctx, GenericFileManager source)
    {
        super(ctx,source);
    }

    public String oneTimeUseStore(String value)
    {
        final String methodName = "GenericFileManager.oneTimeUseStore";
        String sql = "BEGIN :1 := FND_GFM.one_time_use_store(:2); END;";
        // Slot 0 receives the function result bound to :1 and slot 1 sends the value bound to :2.
        // The mode and type arrays run in parallel with it, index by index.
        String[] data = new String[] {null, value};  // data to transmit and receive
        int[] arg_mode = new int[] {2, 1};  // mode info
        int[] arg_type = new int[] {2, 2};  // type info
        String[] rSet = makeCall(sql,data,arg_mode, arg_type, methodName);

        // Since the remote call may return null, we preserve that info here.
        if (rSet == null) return null;
        else              return rSet[0];
    }

    public String oneTimeUseRetrieve(String key)
    {
        final String methodName = "GenericFileManager.oneTimeUseRetrieve";
        String sql = "BEGIN :1 := FND_GFM.one_time_use_retrieve(:2); END;";
        // Same layout as the store call: slot 0 receives the result and slot 1 sends the key.
        String[] data = new String[] {null, key};
        int[] arg_mode = new int[] {2, 1};
        int[] arg_type = new int[] {2, 2};
        String[] rSet = makeCall(sql,data,arg_mode, arg_type, methodName);

        if (rSet == null) return null;
        else              return rSet[0];
    }
  
  /**
   * Always returns three elements in the order content type, file name, bytes. If no LOB is found,
   * all three are null, so callers can index the array without first checking it for null.
   */
  public Object[] downloadBlobFromDB(Connection jdbcConnection, int fileID) throws IOException, SQLException
  { 
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    LOB lob = this.downloadLOBFromDB(jdbcConnection, fileID);
    Object[] object = null;
    if (lob != null)
    {
      lob.writeDataTo(out);
      object = new Object[] { (Object)lob.getFileContentType(), (Object)lob.getFileName(), (Object)out.toByteArray() };
      out.close();
    }
    else
    {
      object = new Object[] { null, null, null };
    }
    return object;
  }
}
