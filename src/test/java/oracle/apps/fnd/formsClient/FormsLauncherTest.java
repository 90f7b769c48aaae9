package oracle.apps.fnd.formsClient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A web page's launcher routes "open function" into the running form client, whose server
 * (the stand-in, its messages from launcher.jsonl) creates a bean item hosting SocketListener and
 * acknowledges each OACI_EVENT (Xvfb).
 */
class FormsLauncherTest
{
  private AppletHost mPage;

  private FormsLauncher launch(String ticket, String function, String secGroup)
  {
    AppletHost page = new AppletHost("dbc", "LAUNCHER_DBC", "icx_ticket", ticket, "function", function,
                                     "resp", "SYSADMIN", "resp_app", "FND",
                                     "jsp_agent", "http://apps.test/OA_HTML", "launched_msg", "sent");
    if (secGroup != null)
      page.mParams.put("sec_group", secGroup);
    // The T0 page has no other_params, which is why its runforms.jsp URL ends with an empty
    // other_params.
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
    // mShown entries are "target url", so the text after the first space is the URL.
    assertEquals("http://apps.test/OA_HTML/runforms.jsp?icx_ticket=T0&resp_app=FND&resp_key=SYSADMIN"
                 + "&secgrp_key=STANDARD&start_func=FND_FNDSCSGN&other_params=",
                 shown.substring(shown.indexOf(' ') + 1));

    String log;
    int port;
    // The free port is closed again before the listener binds it.
    try (ServerSocket free = new ServerSocket(0))
    {
      port = free.getLocalPort();
    }
    try (FormSession session = new FormSession("launcher.jsonl", "dbc", "LAUNCHER_DBC", "oacisocketlistenerport", "" + port))
    {
      // Wait up to 10 s for the bean's listener to register for the dbc before launching into it.
      for (int i = 0; i < 200 && SocketListener.getSocketListener("LAUNCHER_DBC") == null; i++)
        Thread.sleep(50);
      FormsLauncher first = launch("T1", "FND_FNDSCSGN", "STANDARD");
      page = mPage;
      launch("T2", "NO_SUCH", "STANDARD");
      launch("T3", "FND_FNDSCSGN", null);
      // Starting the first page again must add no event.
      first.start(); // the page again (back button): its ticket was sent already
      log = session.log();
    }
    // the events as the stand-in printed them: the event name, then the bean's parameters
    List<List<String>> events = new ArrayList<>();
    for (String line : log.split("\n"))
      if (line.contains(": handler 1101 (class 50) action 2: "))
      {
        // Keep the event name and every second value from index 4 on.
        List<String> values = Arrays.asList(line.substring(line.indexOf("action 2: 1=") + 12).split(" 1="));
        List<String> event = new ArrayList<>(values.subList(0, 1));
        for (int i = 3; i < values.size(); i += 2)
          event.add(values.get(i + 1));
        events.add(event);
      }
    // Event numbers run 1..5 across the launchers.
    assertEquals(List.of(List.of("OACI_EVENT", "Ping", "1", "-1", "T1"),
                         List.of("OACI_EVENT", "SetAndExecute", "2", "77", "FND", "SYSADMIN", "STANDARD", "FND_FNDSCSGN", "a=1"),
                         List.of("OACI_EVENT", "Ping", "3", "-1", "T2"),
                         List.of("OACI_EVENT", "SetAndExecute", "4", "77", "FND", "SYSADMIN", "STANDARD", "NO_SUCH", "a=1"),
                         List.of("OACI_EVENT", "Ping", "5", "-1", "T3")),
                 events, log);
    // While a form is running for the dbc, no page is sent to runforms.jsp.
    assertEquals(List.of(), page.mShown);
  }
}
