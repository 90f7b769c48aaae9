/*
 * Stand-in for the scripting IDE's basic module: ports for the recorders' local servers. Here
 * they are bound on the loopback interface only (setting oats.recorder.bindAddress, default
 * 127.0.0.1), not on every interface.
 */
package oracle.oats.scripting.modules.basic.common.api.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

public class PortManagementUtilities
{
    private static InetAddress bindAddress() throws IOException
    {
        return InetAddress.getByName(System.getProperty("oats.recorder.bindAddress", "127.0.0.1"));
    }

    public static ServerSocket openPublicServerSocket(int port) throws IOException
    {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(bindAddress(), port));
        return s;
    }

    /** A port that is free now. */
    public static int findAndReservePublicPort() throws IOException
    {
        try (ServerSocket s = new ServerSocket(0, 1, bindAddress()))
        {
            return s.getLocalPort();
        }
    }
}
