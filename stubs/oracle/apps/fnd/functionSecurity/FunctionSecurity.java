// Plain stand-in for the host's function security (oracle.apps.fnd.functionSecurity, not
// rebuilt): it knows no menu grants, so no function is open to the guest user; functions run
// through the host's run-function page with the context's responsibility.
package oracle.apps.fnd.functionSecurity;

import oracle.apps.fnd.common.WebAppsContext;

public class FunctionSecurity
{
  private final WebAppsContext mCtx;

  public FunctionSecurity(WebAppsContext ctx)
  {
    mCtx = ctx;
  }

  public Function getFunction(String name)
  {
    return name == null ? null : new Function(name);
  }

  public Resp getResp()
  {
    return new Resp(mCtx.getRespId(), mCtx.getRespApplId());
  }

  public SecurityGroup getSecurityGroup()
  {
    return new SecurityGroup(mCtx.getSecurityGroupID());
  }

  public boolean testFunctionGuest(Function function, Resp resp, SecurityGroup group)
  {
    return false;
  }

  public String getRunFunctionURL(Function function, Resp resp, SecurityGroup group,
                                  String params)
  {
    StringBuilder url = new StringBuilder("/OA_HTML/RF.jsp?function_id=").append(function);
    if (resp != null)
      url.append("&resp_id=").append(resp.getRespId())
         .append("&resp_appl_id=").append(resp.getRespApplId());
    if (group != null)
      url.append("&security_group_id=").append(group.getSecurityGroupId());
    if (params != null && params.length() > 0)
      url.append('&').append(params);
    return url.toString();
  }
}
