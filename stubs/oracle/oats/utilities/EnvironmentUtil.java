/*
 * Stand-in for the scripting IDE's utilities: facts about the machine it runs on.
 */
package oracle.oats.utilities;

public class EnvironmentUtil
{
    public static String getUserHome()
    {
        return System.getProperty("user.home");
    }
}
