/*
 * Cloneable subclass of ExternalSchema whose three constructors hand their arguments straight to
 * the matching superclass constructors without checking or storing anything of their own. Only the
 * string form is overridden here.
 */
package oracle.apps.fnd.common;

import oracle.apps.fnd.security.ExternalSchema;

/**
 * Cloneable ExternalSchema.
 */

public class ExternalSchemaContext extends ExternalSchema implements Cloneable
{
  public static final String RCS_ID = "$Header: ExternalSchemaContext.java 120.2 2008/01/07 21:34:27 dev_d ship $";
  public static final String RCS_ID_RECORDED =
                            VersionInfo.recordVersion(RCS_ID, ExternalSchemaContext.class);

  public ExternalSchemaContext(String domain,
                               String accountName)
  {
    super(domain, accountName);
  }

  public ExternalSchemaContext(String domain,
                               String externalPasswordName,
                               String jdbcUrl,
                               String securityGroup,
                               String dbName)
  {
    super(domain, externalPasswordName, jdbcUrl, securityGroup, dbName);
  }

  public ExternalSchemaContext(AppsContext ctx,
                               String domain)
  {
    super(ctx, domain);
  }


  /**
   * Builds "[<ExternalSchema class name>@<hex hash> extends <superclass string> {}]". The label
   * uses the ExternalSchema class name rather than the runtime class, and the braces stay empty
   * because this class keeps no fields.
   */
  public String toString()
  {
    StringBuffer sb =
      new StringBuffer();
    return sb.append('[').append(ExternalSchema.class.getName())
                     .append('@').append(Integer.toHexString(hashCode()))
                     .append(" extends ").append(super.toString())
                     .append(" {}]").toString();
  }
}
