package oracle.apps.fnd.common;

/**
Implemented by locale-dependent objects so that they can be kept in sync.
*/
public interface ILocale {
    /**
     * Registers this interface's header string with the version registry when the interface is
     * first initialized.
     */
    public static final String RCS_ID = VersionInfo.recordVersion(
      "$Header: ILocale.java 120.0 2005/05/07 09:28:23 devbuild noship $",
      "oracle.apps.fnd.common");
/**
Clear any locale-specific data.
*/
    public abstract void clear();
}
