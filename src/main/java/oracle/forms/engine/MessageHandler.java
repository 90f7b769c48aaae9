package oracle.forms.engine;

/**
 * A client-side object that the server addresses by handler id. Message(MessageHandler) takes its
 * ids from here. The dispatcher (Runform) creates a handler by class id from the registry, then
 * calls onRegister (first of its class), onCreate, and onUpdate/onGet/onClientGetReturn/onDestroy
 * as the server's messages arrive; getFinalMessage gives pending changes before the next send.
 */
public interface MessageHandler {
    /**
     * These two ids are written into every message built from this handler.
     */
    int getHandlerClassId();

    int getHandlerId();

    void onRegister(int handlerClassId);

    void onCreate(Runform runform, Message message) throws Exception;

    void onUpdate(Message message);

    void onGet(Message message);

    /**
     * Unlike onUpdate and onGet, this may throw, and the exception reaches the dispatcher.
     */
    void onClientGetReturn(Message message) throws Exception;

    void onDestroy();

    Message getFinalMessage();

    Runform getDispatcher();
}
