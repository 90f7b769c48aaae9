package oracle.apps.fnd.formsClient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** E1: a web page's launcher routes "open function" into the running form (Xvfb). */
class FormsLauncherTest
{
  private ListenerHost mHost;

  @AfterEach
  void stop()
  {
    if (mHost != null)
      mHost.close();
  }

  private AppletHost mPage;

  private FormsLauncher launch(String ticket, String function, String secGroup)
  {
    AppletHost page = new AppletHost("dbc", "E1_DBC", "icx_ticket", ticket, "function", function,
                                     "resp", "SYSADMIN", "resp_app", "FND",
                                     "jsp_agent", "http://apps.test/OA_HTML", "launched_msg", "sent");
    if (secGroup != null)
      page.mParams.put("sec_group", secGroup);
    if (!ticket.equals("T0"))
      page.mParams.put("other_params", "a=1");
    FormsLauncher launcher = new FormsLauncher();
    launcher.setStub(page);
    launcher.init();
    launcher.start();
    mPage = page;
    return launcher;
  }

  @Test
  void functionGoesToTheRunningFormOrANewSessionIsStarted() throws Exception
  {
    // no form running for this dbc: the page is sent to runforms.jsp (here with no other_params)
    launch("T0", "FND_FNDSCSGN", "STANDARD");
    AppletHost page = mPage;
    assertEquals(1, page.mShown.size());
    String shown = page.mShown.get(0);
    assertEquals("http://apps.test/OA_HTML/runforms.jsp?icx_ticket=T0&resp_app=FND&resp_key=SYSADMIN"
                 + "&secgrp_key=STANDARD&start_func=FND_FNDSCSGN&other_params=",
                 shown.substring(shown.indexOf(' ') + 1));

    mHost = new ListenerHost("E1_DBC", p -> p.get(0).equals("Ping") ? p.get(1) + "^OK;77;"
                                 : p.get(1) + (p.get(6).equals("NO_SUCH") ? "^ERROR;unknown function" : "^OK;77;"));
    FormsLauncher first = launch("T1", "FND_FNDSCSGN", "STANDARD");
    page = mPage;
    launch("T2", "NO_SUCH", "STANDARD");
    launch("T3", "FND_FNDSCSGN", null);
    first.start(); // the page again (back button): its ticket was sent already
    assertEquals(List.of(List.of("OACI_EVENT", "Ping", "1", "-1", "T1"),
                         List.of("OACI_EVENT", "SetAndExecute", "2", "77", "FND", "SYSADMIN", "STANDARD", "FND_FNDSCSGN", "a=1"),
                         List.of("OACI_EVENT", "Ping", "3", "-1", "T2"),
                         List.of("OACI_EVENT", "SetAndExecute", "4", "77", "FND", "SYSADMIN", "STANDARD", "NO_SUCH", "a=1"),
                         List.of("OACI_EVENT", "Ping", "5", "-1", "T3")),
                 mHost.mEvents);
    assertEquals(List.of(), page.mShown);
  }
}
