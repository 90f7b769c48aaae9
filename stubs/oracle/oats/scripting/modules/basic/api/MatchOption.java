/*
 * Stand-in for the scripting IDE's basic module: how a text check matches (stored by ordinal).
 */
package oracle.oats.scripting.modules.basic.api;

public enum MatchOption
{
    Exact, RegEx
}
