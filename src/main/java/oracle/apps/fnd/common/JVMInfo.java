package oracle.apps.fnd.common;

/**
 * Holds identification of this JVM.
 */
public class JVMInfo {
  public static final String RCS_ID = "$Header: JVMInfo.java 120.1 2006/02/16 11:13 jsample ship $";

  /**
   * Both ids are set once by the static initializer and then only read.
   */
  private static String mJservID;
  private static String mJVMID;

  static {
    initJVMID();
  }

  private JVMInfo() {
    // Access only thru static methods.
  }

  public static String getJservID() {
    return mJservID;
  }

  public static String getJVMID() {
    return mJVMID;
  }

  /**
   * Determine the JVM id from system properties.
   * AFLOG_JVM_ID         - this alone if present.
   * oracle.ons.indexid   - oracle.ons.uid
   */
  private static void initJVMID() {
    // An explicit AFLOG_JVM_ID takes precedence over the ONS properties, even when those are also
    // set.
    String vmid = System.getProperty("AFLOG_JVM_ID");
    if (vmid != null) {
      mJVMID = vmid;
      return;
    }

    String idxid = System.getProperty("oracle.ons.indexid");
    String uid   = System.getProperty("oracle.ons.uid");
    // Both ONS properties must be present; with only one, the fallback value applies.
    if (idxid != null && uid != null) {
      mJVMID = idxid + ":" + uid;
      return;
    }

    if (mJVMID == null || "".equals(mJVMID)) {
        // Fallback so that getJVMID never returns null, for example "-1:-1".
        mJVMID = "-1:-1";
    }
  }
}
