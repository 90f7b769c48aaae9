package oracle.apps.fnd.formsClient;

/**
 * The context of a bean area occupant: what the host hands on with the sender, for helpers
 * such as BAResourceManager that are built from the context alone.
 */
public class BAContext
{
  /** The sender of the bean area the occupant lives in. */
  UserAreaSender mSender;

  public BAContext(UserAreaSender sender)
  {
    // The sender is stored as given; null is not checked here.
    mSender = sender;
  }
}
