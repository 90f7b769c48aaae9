/*
 * An AppsException whose message is "invalid external schema" followed by the lookup code,
 * carrying the caller's error stack.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.VersionInfo;

/**
 * No credentials could be had for an external schema lookup code.
 */
public class InvalidExternalSchemaException extends AppsException
{
  public static final String RCS_ID = VersionInfo.recordVersion(
    "$Header: InvalidExternalSchemaException.java $", InvalidExternalSchemaException.class);

  public InvalidExternalSchemaException(String lookupCode, ErrorStack errorStack)
  {
    // A null lookup code reads as "null" in the message, by string concatenation.
    super("invalid external schema " + lookupCode, errorStack);
  }
}
