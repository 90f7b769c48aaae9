/*
 * Stand-in for the scripting IDE's UI: shows a dialog's error message (null clears it).
 */
package oracle.oats.scripting.ui.validation;

public interface IErrorDisplayer
{
    void setErrorMessage(String message);
}
