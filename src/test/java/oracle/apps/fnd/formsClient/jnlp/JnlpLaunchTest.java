package oracle.apps.fnd.formsClient.jnlp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.Map;

import oracle.apps.fnd.formsClient.ListenerHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** E6: a JNLP client's second launch routed into the running form; the JNLP text read (Xvfb). */
class JnlpLaunchTest
{
  static final String JNLP =
    "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
    + "<jnlp spec=\"1.0+\" codebase=\"http://apps.test/OA_HTML/\">\n"
    + " <applet-desc main-class=\"oracle.apps.fnd.formsClient.jnlp.FndFormsEngine\" name=\"f\" width=\"1\" height=\"1\">\n"
    + "  <param name=\"serverURL\" value=\"/forms/lservlet?ifcfs=/forms/frmservlet&amp;form_params=+icx_ticket%3D'X123ABC'"
    + "+resp%3D'FND%2FSYSADMIN'+start_func%3D'FND_FNDSCSGN'+secgrp%3D'STANDARD'+other_params%3D'a%3D1'+config%3D'E6_DBC'\"/>\n"
    + "  <param name=\"networkRetries\" value=\"30\"/>\n"
    + " </applet-desc>\n"
    + "</jnlp>\n";

  private ListenerHost mHost;

  @AfterEach
  void stop()
  {
    if (mHost != null)
      mHost.close();
  }

  @Test
  void jnlpParamsAndFormParamsAreRead()
  {
    JNLPParamParser parser = new JNLPParamParser(JNLP);
    assertEquals("30", parser.getParams().get("networkRetries"));
    assertEquals(Map.of("form_params", "NA", "icx_ticket", "X123ABC", "resp", "FND/SYSADMIN",
                        "start_func", "FND_FNDSCSGN", "secgrp", "STANDARD", "other_params", "a=1",
                        "config", "E6_DBC"),
                 parser.getFormsParams());
  }

  @Test
  void engineStartsOutsideTheJnlpRuntimeAndASecondLaunchReachesTheRunningForm() throws Exception
  {
    // outside the JNLP runtime the single-instance registration fails and the engine goes on
    new FndFormsEngine();
    assertFalse(new JNLPAppletContext().maxInstExceeded());

    mHost = new ListenerHost("E6_DBC", p -> p.get(1) + "^OK;88;");
    new JNLPFormsLauncher().newActivation(new String[] { JNLP });
    assertEquals(List.of(List.of("OACI_EVENT", "Ping", "1", "-1", "123ABC"),
                         List.of("OACI_EVENT", "SetAndExecute", "2", "88", "FND", "SYSADMIN", "STANDARD", "FND_FNDSCSGN", "a=1")),
                 mHost.mEvents);
  }
}
