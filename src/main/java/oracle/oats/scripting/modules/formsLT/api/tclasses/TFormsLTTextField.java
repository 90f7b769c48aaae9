package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.annotations.UserData;

/**
 * Script object for a text field of a form.
 */
@UserData(data = { "TextFieldItemClass" })
public class TFormsLTTextField {
}
