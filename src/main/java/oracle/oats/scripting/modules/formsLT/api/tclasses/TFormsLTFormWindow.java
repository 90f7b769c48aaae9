package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.annotations.UserData;

/**
 * Script object for a window of a form; its activate call brings the window to the front.
 */
@UserData(data = { "FormWindowClass" })
public class TFormsLTFormWindow {
}
