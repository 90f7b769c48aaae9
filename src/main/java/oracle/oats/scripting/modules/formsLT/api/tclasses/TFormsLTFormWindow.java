package oracle.oats.scripting.modules.formsLT.api.tclasses;

/**
 * Script object for a window of a form; its activate call brings the window to the front.
 */
public class TFormsLTFormWindow {
}
