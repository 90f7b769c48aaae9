/*
 * Stand-in for the scripting IDE's HTTP proxy recorder: makes the model cursor provider.
 */
package oracle.oats.scripting.modules.http.proxyrecorder.core;

public interface IProxyRecorderModelCursorProviderFactory
{
    IProxyRecorderModelCursorProvider initialiseProxyRecorderModelCursorProvider();
}
