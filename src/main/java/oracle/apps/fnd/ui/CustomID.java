/*
 * Registers four application property IDs with the Forms property registry when the interface
 * initialises, so implementing classes such as CustomIDHandler can recognise and answer them
 * alongside the built-in IDs.
 */
package oracle.apps.fnd.ui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.properties.ID;

/**
 *  CustomID interface - a place to put all forms extensibility extensions.
 */
public interface CustomID
{
  public final static String RCS_ID =
    "$Header: CustomID.java 120.0 2005/05/07 11:13:48 appldev noship $";
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

  /**
   * The length IDs differ only in unit; the handler reports APPS_TEXT_LENGTH in pixels, like
   * APPS_TEXT_LENGTH_PIXELS.
   */
  public static final ID APPS_TEXT_LENGTH_INCHES =
    ID.registerProperty("APPS_TEXT_LENGTH_INCHES");
  public static final ID APPS_TEXT_LENGTH_PIXELS =
    ID.registerProperty("APPS_TEXT_LENGTH_PIXELS");
  public static final ID APPS_MNEMONIC =
    ID.registerProperty("APPS_MNEMONIC");
  public static final ID APPS_TEXT_LENGTH =
    ID.registerProperty("APPS_TEXT_LENGTH");
}
