/* The lightweight toolkit's window manager type:
 * decides how windows on a desktop are decorated and moved. */
package oracle.ewt.lwAWT.lwWindow;

/**
 * Declares no methods; a Desktop returns one from getWindowManager.
 */
public interface WindowManager {
}
