/* Stand-in for the form runtime's property ids (outside code, not available here). The built-in
 * ids carry their wire numbers; registerProperty gives one canonical ID per name, numbering new
 * names from 9900001 up, as the recorder's FormsID does for custom names. ALL_PROPERTIES and
 * ALL_LISTENERS are queries, not wire ids. */
package oracle.forms.properties;

import java.util.Hashtable;

public class ID {
  private static final Hashtable sBuiltIn = new Hashtable();
  private static final Hashtable sRegistered = new Hashtable();
  private static int sNext = 9900000;

  public static final ID ALL_PROPERTIES = new ID(-1, "ALL_PROPERTIES");
  public static final ID ALL_LISTENERS = new ID(-2, "ALL_LISTENERS");
  public static final ID LABEL = new ID(116, "LABEL");
  public static final ID VALUE = new ID(131, "VALUE");
  public static final ID MNEMONIC = new ID(140, "MNEMONIC");
  public static final ID BORDER_BEVEL = new ID(152, "BORDER_BEVEL");
  public static final ID CTIME_MESSAGE = new ID(523, "CTIME_MESSAGE");

  private final int mId;
  private final String mName;

  private ID(int id, String name) {
    mId = id;
    mName = name;
    sBuiltIn.put(name, this);
  }

  private ID(String name, int id) {
    mId = id;
    mName = name;
  }

  public static synchronized ID registerProperty(String name) {
    ID id = (ID)sBuiltIn.get(name);
    if (id == null)
      id = (ID)sRegistered.get(name);
    if (id == null) {
      id = new ID(name, ++sNext);
      sRegistered.put(name, id);
    }
    return id;
  }

  /** True for a name given to registerProperty (a custom property), false for built-in ids. */
  public static synchronized boolean isRegistered(String name) {
    return sRegistered.containsKey(name);
  }

  public int toID() {
    return mId;
  }

  public String toString() {
    return mName;
  }
}
