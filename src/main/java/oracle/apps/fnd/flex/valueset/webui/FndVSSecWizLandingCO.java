/*
 * Controller for a page that lists value set security grants for one role and sends the user to a
 * wizard or back to a target page. processRequest takes the role code and display name from
 * transaction transient values, falling back to the GRANTEE_KEY and GRANTEE_NAME request
 * parameters. It shows both values and loads the search view object for that role code.
 * processFormRequest reads the same transient values to build parameters for the create, update,
 * Apply and Cancel paths. Remove stays on the page and deletes the grant through the application
 * module.
 */
package oracle.apps.fnd.flex.valueset.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * Landing page for value set security grants of one role. It keeps the role code and display name
 * in transaction values so that processFormRequest can pass them on to the wizard.
 */
public class FndVSSecWizLandingCO extends OAControllerImpl
{
  public static final String RCS_ID=
    "$Header: FndVSSecWizLandingCO.java 120.0.12020000.2 2016/05/11 09:43:51 devuser noship $";
  /**
   * Initializing this constant calls recordClassVersion with the header string when the class is
   * loaded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext,
                             OAWebBean      webBean)
  {
    super.processRequest(pageContext, webBean);
    // Transient values win over request parameters, so a role picked earlier in the transaction
    // survives requests that lack GRANTEE_KEY.
    String roleCode = (String) pageContext.getTransactionTransientValue("_UMXRoleName");
    String roleName = (String) pageContext.getTransactionTransientValue("_UMXRoleDisplayName");

    // Only a non-null parameter is cached, so a missing parameter leaves the transient value unset
    // for a later request to fill.
    if(null == roleCode) {
      roleCode = pageContext.getParameter("GRANTEE_KEY");
      if(null != roleCode)
        pageContext.putTransactionTransientValue("_UMXRoleName", roleCode);
    }
    
    if(null == roleName) {
      roleName = pageContext.getParameter("GRANTEE_NAME");
      if(null != roleName)
        pageContext.putTransactionTransientValue("_UMXRoleDisplayName", roleName);
    }

    // Both beans are found by item id; if neither source gave a value, setText receives null.
    OAMessageStyledTextBean roleNameBean = (OAMessageStyledTextBean) webBean.findChildRecursive("RoleName");
    OAMessageStyledTextBean roleCodeBean = (OAMessageStyledTextBean)webBean.findChildRecursive("RoleCode");
    
    roleNameBean.setText(roleName);
    roleCodeBean.setText(roleCode);
    
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // initSearchVO gets the role code even when it is null.
    am.invokeMethod("initSearchVO", new Serializable[]{roleCode});
  }

  public void processFormRequest(OAPageContext pageContext,
                                 OAWebBean      webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    //getting the context of Application Module
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    // Branches are tested in order: create event, then Apply and Cancel buttons, then update and
    // remove events, and only the first match runs.
    if("create".equals(pageContext.getParameter("event")))
    {
      HashMap map = new HashMap();
      map.put("pageMode","CREATE");
      map.put("GRANTEE_NAME", pageContext.getTransactionTransientValue("_UMXRoleDisplayName"));
      map.put("GRANTEE_KEY", pageContext.getTransactionTransientValue("_UMXRoleName"));
      // This passes true where the Apply and Cancel paths pass false, and it sends both grantee
      // values so the wizard can show the role.
      pageContext.forwardImmediately("VSET_DELEGATED_WIZARD", (byte) 0, null,
                                     map, true, "RP");
    }
    else if (pageContext.getParameter("Apply") != null)
    {
      // roleName holds the value stored under _UMXRoleName, which is what is sent as AccessRoleName.
      String roleName = (String) pageContext.getTransactionTransientValue("_UMXRoleName");
      am.invokeMethod("apply");
      String targetpage = pageContext.getParameter("UmxTargetPage");
      // A missing or blank UmxTargetPage such as "  " trims to "" and falls back to
      // UMX_CREATE_ROLE.
      if (targetpage == null || "".equals(targetpage.trim()))
        targetpage = "UMX_CREATE_ROLE";
      HashMap map = new HashMap();
      map.put("AccessRoleName", roleName);
      map.put("UmxPageMode", "EDIT");
      pageContext.setForwardURL(targetpage, (byte) 0, null,
                                map, false, "RP", 
                                (byte) 99);
    }
    else if (pageContext.getParameter("Cancel") != null)
    {
      // Pending changes are discarded before returning to the target page with the role in EDIT
      // mode.
      am.invokeMethod("rollback");
      String targetpage = pageContext.getParameter("UmxTargetPage");
      if (targetpage == null || "".equals(targetpage.trim()))
        targetpage = "UMX_CREATE_ROLE";
      HashMap map = new HashMap();
      map.put("AccessRoleName", pageContext.getTransactionTransientValue("_UMXRoleName"));
      map.put("UmxPageMode", "EDIT");
      pageContext.forwardImmediately(targetpage, (byte) 0, null,
                                     map, false, "RP");
    }
    else if("update".equals(pageContext.getParameter("event")))
    {
      //getting the encoded value of parameter grantName
      String grantName_encode = OAUrl.encode(pageContext,(pageContext.getParameter("grantName")).toString());

      //getting the encoded value of parameter grantGuid      
      String grantGuid_encode = OAUrl.encode(pageContext,pageContext.getParameter("grantGuid"));

      //Forwards the page.
      HashMap map = new HashMap();
      map.put("pageMode","UPDATE");
      // grantName and grantGuid are URL-encoded with OAUrl.encode before forwarding, while remove
      // passes them raw.
      map.put("grantName",grantName_encode);
      map.put("GRANTEE_NAME", pageContext.getTransactionTransientValue("_UMXRoleDisplayName"));
      map.put("GRANTEE_KEY", pageContext.getTransactionTransientValue("_UMXRoleName"));
      map.put("grantGuid",grantGuid_encode);
      pageContext.setForwardURL("VSET_DELEGATED_WIZARD", (byte) 0, null,
                                     map, true, "RP", (byte) 99);
    }
    else if("remove".equals(pageContext.getParameter("event")))
    {
      // No forward follows, so the same page is rendered again after the delete.
      am.invokeMethod("deleteRecord", new Serializable[]{pageContext.getParameter("grantName"), pageContext.getParameter("grantGuid")});
    }
          
  }

}
