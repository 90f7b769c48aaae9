/*
 * Stand-in for the scripting IDE's UI: shows a dialog's message with its severity.
 */
package oracle.oats.scripting.ui.validation;

import oracle.oats.scripting.ui.widgets.ErrorComposite;

public interface IErrorDisplayer2 extends IErrorDisplayer
{
    void setErrorMessage(String message, ErrorComposite.Severity severity);
}
