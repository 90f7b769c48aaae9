package oracle.forms.engine;

/**
 * The client version sent in the initial message (INITIAL_VERSION): 10.1.2.3 as 1012003.
 */
public class Version
{
    private static final int MAJOR = 10, MINOR = 1, RELEASE = 2, PATCH = 3;

    public static Integer getInteger()
    {
        return Integer.valueOf(MAJOR * 100000 + MINOR * 10000 + RELEASE * 1000 + PATCH);
    }

    public static String getString()
    {
        return MAJOR + "." + MINOR + "." + RELEASE + "." + PATCH;
    }
}
