package oracle.apps.fnd.common;

import java.util.Stack;

import oracle.apps.fnd.metadata.DatabaseClass;

/**
 * This is a simple Java object.<p>
 *
 * Keeps a stack of states. Meant primarily to be used by functionality
 * within this package.<p>
 *
 *
 * @see       oracle.apps.fnd.common.VersionInfo
 * @see       oracle.apps.fnd.common.State
 */

public class StateStack implements DatabaseClass
{
  public static final String RCS_ID="$Header: StateStack.java 120.2 2009/01/07 22:25:52 bwhite ship $";

  /*
   * Private data ----------------------------------------------------------
   */

  private Stack             m_stateStack;           // state stack

  /*
   * Constructors ----------------------------------------------------------
   */

  /**
   * Construct an empty state stack.
   */
  public StateStack ()
  {
    m_stateStack = new Stack ();
  }

  /*
   * Public methods ---------------------------------------------------------
   */

  /**
   * Push a state onto the stack.
   * 
   * This is only pushed onto the stack if it's different from the last state.
   *
   * @param state State to push onto stack.
   *
   * @return true if it was pushed onto the stack.
   * false if it wasn't pushed onto the stack.
   */
  public boolean push (State state)
  {
    // A null state is never stored.
    if (state == null) return false;

    State last_state = m_stateStack.empty () ? null : (State)m_stateStack.peek ();

    // If the same state is already the latest on the stack, no need to push

    if (last_state != null && last_state == state) return false;

    // Otherwise, push the state on the stack

    m_stateStack.push (state);

    return true;
  }

  /**
   * Reset stack (clear) and push no state
   */
  public void clear ()
  {
    m_stateStack.removeAllElements ();
  }
  
  /**
   * Get at the state at the top of the stack.
   *
   * @return State object at the top of the stack.
   */
  public State get ()
  {
    // An empty stack reads as NORMAL, so callers never receive null.
    return m_stateStack.empty () ?State.NORMAL :(State)m_stateStack.peek ();
  }

  /**
   * Pop a state off the stack.
   *
   * @return State object popped off the stack.
   */
  public State pop ()
  {
    // Popping an empty stack returns NORMAL instead of throwing.
    return m_stateStack.empty () ? State.NORMAL : (State)m_stateStack.pop ();
  }

  /**
   * Check to see if some state is in the stack.
   *
   * @param   state state to test
   * @return  true if the state is in the stack
   * false if it isn't
   */
  public boolean contains (State state)
  {
    return ((!m_stateStack.empty ()) && (m_stateStack.search (state) != -1));
  }

}
