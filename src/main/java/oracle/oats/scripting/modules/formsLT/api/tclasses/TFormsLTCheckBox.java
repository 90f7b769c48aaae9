package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.annotations.UserData;

/**
 * Script object for a check box of a form.
 */
@UserData(data = { "CheckboxItemClass" })
public class TFormsLTCheckBox {
}
