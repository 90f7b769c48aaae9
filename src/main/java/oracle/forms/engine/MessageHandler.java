package oracle.forms.engine;

/**
 * A client-side object that the server addresses by handler id. Message(MessageHandler) takes its
 * ids from here.
 */
public interface MessageHandler {
    int getHandlerClassId();

    int getHandlerId();
}
