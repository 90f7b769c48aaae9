/*
 * Stand-in for the scripting IDE's basic module: how a text is matched; scripts store the ordinal.
 */
package oracle.oats.scripting.modules.basic.api;

public enum MatchOption
{
    Exact, RegEx
}
