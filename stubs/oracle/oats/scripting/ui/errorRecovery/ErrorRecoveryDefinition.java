/*
 * Stand-in for the scripting IDE's UI: an error kind whose recovery action a script can set (the
 * IDE reads it; outside the IDE nothing does).
 */
package oracle.oats.scripting.ui.errorRecovery;

public class ErrorRecoveryDefinition
{
    public ErrorRecoveryDefinition(String id, String qualifiedName, String label)
    {
    }
}
