package oracle.oats.scripting.modules.formsLT.api.tclasses;

/**
 * Script object for the form being run; its initialize call opens the form with the command-line
 * options and the Forms version.
 */
public class TFormsLTRunForm {
}
