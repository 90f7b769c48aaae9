package oracle.oats.scripting.modules.formsLT.api.tclasses;

import oracle.oats.scripting.modules.basic.api.annotations.UserData;

/**
 * Script object for the form being run; its initialize call opens the form with the command-line
 * options and the Forms version.
 */
@UserData(data = { "RunFormClass" })
public class TFormsLTRunForm {
}
