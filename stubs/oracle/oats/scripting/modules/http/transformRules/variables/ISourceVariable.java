/*
 * Stand-in for the scripting IDE's HTTP module: a variable a correlation rule found in a recorded
 * response (its name, the rule's root name, the value seen and when it was seen); contribute()
 * adds its variable step to the step the value came from.
 */
package oracle.oats.scripting.modules.http.transformRules.variables;

public interface ISourceVariable
{
    void collected(int recId);

    void contribute();

    String getVarName();

    String getRootName();

    String getVarLastValue();

    long getRequestTime();
}
