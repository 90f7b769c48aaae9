package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.annotations.UserData;

/**
 * Script object for a push button of a form.
 */
@UserData(data = { "ButtonItemClass" })
public class TFormsLTButton {
}
