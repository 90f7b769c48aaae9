/*
 * Typed accessors over the inherited Attributes map for the context used to select a connection:
 * connection manager, database id, environment store, log, error stack and session id. Each setter
 * stores its value under a Const key and returns the result of set cast to this type. Each getter
 * casts the stored value back. The ConnectionManager constructor copies every entry except the
 * session id from the manager.
 */
package oracle.apps.fnd.common.pool;

import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Attributes;
import oracle.apps.fnd.common.Const;
import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.security.ConnectionManager;

public class SelectionAttributes extends Attributes
                                 implements Const, Cloneable
{
  public static final String RCS_ID = VersionInfo.recordVersion( "$Header: SelectionAttributes.java 120.0 2005/05/07 09:30:41 builduser noship $", SelectionAttributes.class );

  public SelectionAttributes() {
    super(8);
  }

  /**
   * cm must not be null. The manager is stored first, and then each of its values is read and
   * stored.
   */
  public SelectionAttributes(ConnectionManager cm) {
    this();
    setConnectionManager(cm);
    setDatabaseId(cm.getDatabaseId());
    setEnvironmentStore(cm.getEnvironmentStore());
    setLog(cm.getLog());
    setErrorStack(cm.getErrorStack());
  }


  /**
   * Because this setter is private, only code in this class, such as the constructor, can replace
   * the manager.
   */
  private   SelectionAttributes setConnectionManager(ConnectionManager cm) {
    return (SelectionAttributes)set(CONNECTION_MANAGER, cm);
  }

  public ConnectionManager getConnectionManager() {
    return (ConnectionManager)get(CONNECTION_MANAGER);
  }

  public   SelectionAttributes setEnvironmentStore(EnvironmentStore env) {
    return (SelectionAttributes)set(ENVIRONMENT_STORE, env);
  }

  public EnvironmentStore getEnvironmentStore() {
    return (EnvironmentStore)get(ENVIRONMENT_STORE);
  }

  public   SelectionAttributes setLog(Log log) {
    return (SelectionAttributes)set(APPS_LOG, log);
  }

  public Log getLog() {
    return (Log)get(APPS_LOG);
  }

  /**
   * Returns null when no log is set or the log is not an AppsLog, so callers must check before
   * using it.
   */
  public AppsLog getAppsLog() {
    Log l = getLog();
    return (l instanceof AppsLog) ? (AppsLog)l : null;
  }

  public   SelectionAttributes setErrorStack(ErrorStack error) {
    return (SelectionAttributes)set(ERROR_STACK, error);
  }

  public ErrorStack getErrorStack() {
    return (ErrorStack)get(ERROR_STACK);
  }

  public   SelectionAttributes setDatabaseId(String s) {
    return (SelectionAttributes)set(DB_ID, s);
  }

  public String getDatabaseId() {
    return (String)get(DB_ID);
  }

  public   SelectionAttributes setSessionId(String s) {
    return (SelectionAttributes)set(SESSION_ID, s);
  }

  public String getSessionId() {
    return (String)get(SESSION_ID);
  }

  /**
   * Returns the Attributes clone, and callers cast the result back to SelectionAttributes.
   */
  public Object clone() {
    return super.clone();
  }
}
