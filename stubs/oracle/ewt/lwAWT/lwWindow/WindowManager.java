/* Stand-in for the lightweight toolkit's window manager type (outside code, not available here):
 * decides how windows on a desktop are decorated and moved. */
package oracle.ewt.lwAWT.lwWindow;

public interface WindowManager {
}
