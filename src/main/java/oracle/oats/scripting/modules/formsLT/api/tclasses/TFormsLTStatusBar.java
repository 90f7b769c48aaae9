package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.annotations.UserData;

/**
 * Script object for the status bar of a form.
 */
@UserData(data = { "FormStatusBarClass" })
public class TFormsLTStatusBar {
}
