package oracle.forms.engine;

/**
 * An observer named by the applet parameter formsMessageListener; created by name with its
 * public no-argument constructor and given the dispatcher once the connection is open.
 */
public interface FormsMessageListener
{
    /**
     * The no-argument constructor runs before any dispatcher exists, so setup that needs one
     * belongs here.
     */
    public void init(FormsDispatcher dispatcher);
}
