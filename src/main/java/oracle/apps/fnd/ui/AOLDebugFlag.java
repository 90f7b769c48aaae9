package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;

/**
*  Trace flag used by {@link AOLDebug}
*/
public class AOLDebugFlag
{
public static final String RCS_ID=
  "$Header: AOLDebugFlag.java 120.0 2005/05/07 11:13:18 appldev ship $";
public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui" );

  private String m_name;
  private String m_descr;
  private boolean m_hidden;
  private boolean m_defEnabled;
  private boolean m_curEnabled;

  /**
  *  Construct a new trace flag.
  *  @param p_name           Name of this trace flag.  Should be a
  *                          case-insensitive key-word
  *  @param p_description    Brief description of this trace flag's
  *                          purpose.  Can be shown to users (e.g. AOLDebugDialog).
  */
  public AOLDebugFlag(String p_name,String p_description)
  {
    // Flags built this way start disabled and are shown to all users.
    this(p_name,p_description,false,false);
  }

  /**
  *  Construct a new trace flag.
  *  @param p_name           Name of this trace flag.  Should be a
  *                          case-insensitive key-word
  *  @param p_description    Brief description of this trace flag's
  *                          purpose.  Can be shown to users (e.g. AOLDebugDialog).
  *  @param p_defEnabled     Should the trace start in an ENABLED-state?
  */
  public AOLDebugFlag(
    String p_name, 
    String p_description, 
    boolean p_defEnabled)
  {
    // Flags built this way are never hidden.
    this(p_name,p_description,p_defEnabled,false);
  }


  /**
  *  Construct a new trace flag.
  *  @param p_name           Name of this trace flag.  Should be a
  *                          case-insensitive key-word
  *  @param p_description    Brief description of this trace flag's
  *                          purpose.  Can be shown to users (e.g. AOLDebugDialog).
  *  @param p_defEnabled     Should the trace start in an ENABLED-state?
  *  @param p_hidden         Should the trace be hidden (developers only)
  */
  public AOLDebugFlag(
    String p_name, 
    String p_description, 
    boolean p_defEnabled, 
    boolean p_hidden)
  {
    m_name = p_name;
    m_descr = p_description;
    m_hidden = p_hidden;
    // The current state starts as the default, so reset() on a freshly built flag changes nothing.
    m_curEnabled = p_defEnabled;
    // The default is kept apart from the current state so reset() can restore it after any number
    // of setEnabled calls.
    m_defEnabled = p_defEnabled;
  }

  /**
  *  Simply returns the 'name' of this trace flag, as passed to the 
  *  constructor.
  *  @return   Name of this trace flag
  */
  public String getName() { return m_name; }

  /**
  *  Returns the description of this trace flag.  This is intended mostly
  *  for use by the AOLDebugDialog class, but is available to all users.
  */
  public String getDescription() { return m_descr; }

  /*
  *  Returns true is this is a 'hidden' debug-flag.  Hidden debug flags
  *  are not shown to regular customers, only to design+development users.
  */
  public boolean getHidden() { return m_hidden; }

  /**
  *  Returns true if this trace flag is enabled.
  */
  public boolean getEnabled() { return m_curEnabled; }

  /**
  *  Changes the enabled-state of this trace
  *  @param p_enabled    New enabled state.
  */
  public void setEnabled(boolean p_enabled)
  {
    // Only the current state changes; the default given at construction stays as it was, which is
    // what reset() goes back to.
    m_curEnabled = p_enabled;
  }

  /**
  *  Reset this flag to its original enabled-state
  */
  public void reset() { m_curEnabled = m_defEnabled; }
}
