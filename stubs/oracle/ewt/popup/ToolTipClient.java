/* Stand-in for the lightweight toolkit's tooltip source (outside code, not available here). */
package oracle.ewt.popup;

public interface ToolTipClient {
  Object getToolTipValue(Object source);
}
