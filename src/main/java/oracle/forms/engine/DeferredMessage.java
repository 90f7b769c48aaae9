package oracle.forms.engine;

/**
 * A message that arrived while another was being sent, with the send mode it asked for.
 */
public class DeferredMessage
{
    private final Message mMessage;
    private final int mSendMode;

    public DeferredMessage(Message message, int sendMode)
    {
        mMessage = message;
        mSendMode = sendMode;
    }

    public Message getMessage()
    {
        return mMessage;
    }

    /**
     * Returns the send mode given to the constructor.
     */
    public int getDeliveryTime()
    {
        return mSendMode;
    }
}
