/*
 * Stand-in for the scripting IDE's browser module: a browser driven by a recording.
 */
package oracle.oats.scripting.modules.browser.api;

public abstract class AbstractBrowser
{
    public enum State { NotLaunched, Launched, Closed }
}
