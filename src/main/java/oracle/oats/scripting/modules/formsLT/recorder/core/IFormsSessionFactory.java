package oracle.oats.scripting.modules.formslt.recorder.core;

/**
 * A factory interface to provide the IFormsSession instance.
 */
public interface IFormsSessionFactory {
    /**
     * Returns an instance of IFormsSession
     * @return an instance of IFormsSession
     */
    IFormsSession getFormsSession();
}
