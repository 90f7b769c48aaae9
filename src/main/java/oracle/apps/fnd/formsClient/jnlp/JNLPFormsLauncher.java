package oracle.apps.fnd.formsClient.jnlp;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jnlp.SingleInstanceListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.formsClient.FormsLauncher;

/**
 * This is a new Forms Launcher for the JNLP Forms Client
 * This extends the standard FormsLauncher with some changes for JNLP
 */


public class JNLPFormsLauncher extends FormsLauncher
  implements SingleInstanceListener
{
  public static final String RCS_ID = "$Header: JNLPFormsLauncher.java 120.1.12020000.4 2016/12/02 20:57:13 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient.jnlp");

  private JNLPParamParser jnlpPP;

  /**
   * Handle A new SingleInstance Activation
   */

  public void newActivation(String[] params)
  {
    // Set the new paramparser
    if (jnlpPP != null)
      jnlpPP.clear();
    jnlpPP = new JNLPParamParser(params[0]);
    message("New Activation ..." + params.length);
    message("=======================================");
    mapParams();
    init();
    start();
  }

  private boolean initialized = false;

  private static boolean isJWSEnv = false;

  static
  {
    try
    {
      Class.forName("javax.jnlp.ServiceManager");
      message("Client Env is JWS...");
      isJWSEnv = true;
    }
    catch (ClassNotFoundException e)
    {
      // Not a JWS Client
    }
  }

  /**
   * Must do additional initialization stuff
   */
  public void init()
  {
    if (initialized) return;
    super.init();
    initialized = true;
  }

  /**
   * Add support for additional params set by the JNLP file
   */
  public String getParameter(String paramName)
  {
    String paramValue = (String)jnlpPP.getParams().get(paramName);
    if (paramValue == null)
      paramValue = (String)jnlpPP.getFormsParams().get(paramName);

    return paramValue;
  }
  
  

  /**
   * Map the JNLP Param names to the most Forms Client expected names
   */
  private void mapParams()
  {
    // Map all values
    String icxTicket = getParameter("icx_ticket");
    // Drop the first character of the ticket
    jnlpPP.getFormsParams().put("icx_ticket", icxTicket.substring(1));
    jnlpPP.getFormsParams().put("resp", getParameter("resp")); // resp can be in form of app/resp
    jnlpPP.getFormsParams().put("function", getParameter("start_func"));
    jnlpPP.getFormsParams().put("sec_group", getParameter("secgrp"));
    jnlpPP.getFormsParams().put("other_params", getParameter("other_params"));
    jnlpPP.getFormsParams().put("dbc", getParameter("config"));

    // Set the simple resp or the app from the resp
    // app might be empty String
    String resp = getParameter("resp");
    if (resp.trim().length() > 0)
    {
      if (resp.contains("/"))
      {
        String[] respArr = resp.split("/");
        jnlpPP.getFormsParams().put("resp", respArr[1]);
        jnlpPP.getFormsParams().put("resp_app", respArr[0]);
        return;
      }
      String respApp = getParameter("resp_app");
      if (respApp.trim().length() > 0)
        jnlpPP.getFormsParams().put("resp_app", respApp);
    }



  }





  /**
   * Overridden to invoke the Webbrowser Command on the client machine
   * @param url
   * @param target
   */
  protected void showDocument(URL url, String target)
  {
    if (!isJWSEnv)
    {
      if (target != null)
        getAppletContext().showDocument(url, target);
      else
        getAppletContext().showDocument(url);
    }
    else
    {
      // Build the Command and execute it
      try
      {
        String command = getParameter("clientBrowser");
        if (command == null)
          throw new RuntimeException("ClientBrowser Not Found");
        message("Invoking command ... " + command + " " + url);
        // The command's words, then the URL as one argument of its own
        List<String> args = new ArrayList<String>(Arrays.asList(command.trim().split("\\s+")));
        args.add(url.toString());
        Runtime.getRuntime().exec(args.toArray(new String[args.size()]));
      }
      catch (Exception e)
      {
        message(e.getMessage()); // Should we throw this back
        message("Using default Browser to launch " + url);
        getAppletContext().showDocument(url);
      }
    }
  }

  protected String getFormsURL()
  {
    StringBuffer formsURL = new StringBuffer();
    formsURL.append(super.getFormsURL());
    if (isJWSEnv)
    {
      String clientBr = getParameter("clientBrowser");
      if (clientBr != null)
      {
        String encodeClientBr = URLEncoder.encode(clientBr);
        formsURL.append("&clientBrowser=").append(encodeClientBr);
      }
    }
    return formsURL.toString();
  }
}
