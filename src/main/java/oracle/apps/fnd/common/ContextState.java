/*
 * Provides three distinct State objects, INIT, JDBC and LOGGING, as shared markers. Its private
 * constructor keeps it from being instantiated elsewhere.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.metadata.DatabaseClass;

public final class ContextState
  extends State
  implements DatabaseClass
{
  public static final String RCS_ID = "$Header: ContextState.java 120.2 2009/01/07 22:28:31 devuser2 ship $";

  public static final State INIT = new State();

  public static final State JDBC = new State();

  public static final State LOGGING = new State();

  private ContextState()
  {
  }
}
