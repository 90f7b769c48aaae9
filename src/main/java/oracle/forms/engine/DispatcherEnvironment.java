package oracle.forms.engine;

import java.net.URL;

/**
 * What a connection asks of the client that opens it: the applet, its code base and its
 * parameters.
 */
public interface DispatcherEnvironment
{
    public Main getApplet();

    public URL getCodeBase();

    /**
     * Looks up an applet parameter by name on behalf of the connection.
     */
    public String getParameter(String name);
}
