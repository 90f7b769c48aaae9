/*
 * Stand-in for the scripting IDE's UI: a module's list of error kinds with recovery actions.
 */
package oracle.oats.scripting.ui.errorRecovery;

import java.util.List;

public interface IErrorRecoveryDefinitions
{
    List<ErrorRecoveryDefinition> getDefinitions();

    Class<?> getErrorRecoveryClass();
}
