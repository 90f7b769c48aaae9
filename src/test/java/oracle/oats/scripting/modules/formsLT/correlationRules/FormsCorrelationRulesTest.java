/*
 * Runs correlation-rule delegates through TransformEngine over two hand-built models: a StepModel
 * of script steps and a RecordedModel of what was captured, tied together by recorded ids. The
 * helpers add a recorded element and a step pointing at it, so a delegate can read recorded
 * content such as page bodies, message logs and timestamps while it edits steps. Each test then
 * checks where variables were declared as VarElement children, which values were replaced by
 * {{name,value}} references keeping the recorded value, and which elements were inserted. Steps
 * are appended to the iterate element in call order, which is the order the delegates walk.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.basic.modelElements.step.ThinkTimeElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.HttpGetElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavQueryStringElement;
import oracle.oats.scripting.transforms.CorrelationRuleDefinition;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.TransformContext;
import oracle.oats.scripting.transforms.TransformEngine;

import org.junit.jupiter.api.Test;

/** The correlation rules run by the transform engine over a recorded forms session. */
class FormsCorrelationRulesTest
{
    private final StepModel steps = new StepModel();
    private final RecordedModel recorded = new RecordedModel();
    /**
     * JUnit makes a new instance for each test method, so each test starts with empty models.
     */
    private final TransformContext context = new TransformContext(steps, recorded);

    /**
     * Adds a recorded navigation with URL, content type, body and a 10 ms span from the given
     * start time, then a step with the same URL linked to it by recorded id.
     */
    private NavElement nav(String url, String contentType, String contents, long time)
    {
        RecordedNavElement rec = new RecordedNavElement(recorded);
        rec.setUrl(url);
        rec.setContentType(contentType);
        rec.setContents(contents);
        rec.setTimestampBegin(time);
        rec.setTimestampEnd(time + 10);
        recorded.getRootModelElement().add(rec);
        NavElement nav = new NavElement(steps);
        nav.setUrl(url);
        nav.setRecordedId(rec.getId());
        steps.getIterateElement().add(nav);
        return nav;
    }

    /**
     * Adds a recorded action with only a start time and a message log, which may be null, and a
     * step naming the object class and method, linked by recorded id.
     */
    private FormsLTComponentActionElement action(String objectClass, String method, long time, String messageLog)
    {
        RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recorded);
        rec.setTimestampBegin(time);
        rec.setMessageLog(messageLog);
        recorded.getRootModelElement().add(rec);
        FormsLTComponentActionElement step = new FormsLTComponentActionElement(steps);
        step.setObjectClassName(objectClass);
        step.setMethodName(method);
        step.setRecordedId(rec.getId());
        steps.getIterateElement().add(step);
        return step;
    }

    /**
     * Wraps a rule definition id in a named instance whose pattern field holds the given regular
     * expression; the pattern may be null.
     */
    private static CorrelationRuleInstance rule(String ruleId, String name, String pattern)
    {
        CorrelationRuleInstance rule = new CorrelationRuleInstance(new CorrelationRuleDefinition(ruleId), name);
        rule.setFieldValue("pattern", new Literal(pattern));
        return rule;
    }

    @Test
    void sessionParametersAreFoundAndSubstitutedAndConnectIsInserted() throws Exception
    {
        // The sign-on page links to the forms servlet with the ticket; the pattern's group stops
        // at the ampersand, capturing AbC.123.
        NavElement signOn = nav("http://apps.example.test/OA_HTML/RF.jsp?function_id=1", "text/html",
            "<a href=\"frmservlet?icx_ticket=AbC.123&resp=SYS\">", 1000);
        // The startsession reply body is the servlet path the connect URL is later built from.
        NavElement start = nav("http://apps.example.test/forms/frmservlet?ifcmd=startsession", "text/plain",
            "/forms/lservlet;jsessionid=xyz?ifcx", 2000);
        FormsLTComponentActionElement init = action("TFormsLTRunForm", "initialize", 3000, null);
        // The initialize command line repeats the ticket in quotes, which is where the reference
        // should land.
        init.setAttribute("cmdLineOptions", new Literal("module=/apps/FNDSCSGN icx_ticket='AbC.123' resp='SYS'"));

        TransformEngine.transform(context, new FormsVarSubstitutionDelegate(),
            rule(FormsVarSubstitutionDelegate.RULE_ID, "formsload.icx_ticket_r12", "icx_ticket=([^&\"]+)"));

        // Only the quoted ticket value becomes a reference; module and resp stay literal.
        assertEquals("module=/apps/FNDSCSGN icx_ticket='{{formsload.icx_ticket_r12,AbC.123}}' resp='SYS'",
            Literal.stringValueOf(init.getAttribute("cmdLineOptions")));
        // Variables are declared as first children of the navigations whose responses hold the
        // values: the ticket on sign-on and formsload.url on startsession.
        assertEquals("formsload.icx_ticket_r12",
            ((oracle.oats.scripting.modules.http.modelElements.step.VarElement) signOn.findFirstChild()).getName().toString());
        assertEquals("formsload.url",
            ((oracle.oats.scripting.modules.http.modelElements.step.VarElement) start.findFirstChild()).getName().toString());
        // The connect step is inserted directly before initialize.
        ModelElement connect = init.findPreviousSibling();
        assertTrue(connect instanceof FormsConnectElement, "connect() inserted before initialize");
        // The connect URL keeps the scheme and host from the recorded startsession URL and adds
        // the formsload.url reference with the recorded body as its value.
        assertEquals("http://apps.example.test{{formsload.url,/forms/lservlet;jsessionid=xyz?ifcx}}",
            ((FormsConnectElement) connect).getFormsUrl().toString());
        // A recorded connect element is added too, holding the fully resolved URL, and the
        // inserted step points at it.
        assertEquals("http://apps.example.test/forms/lservlet;jsessionid=xyz?ifcx",
            ((oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsConnectElement)
                recorded.find(((StepElement) connect).getRecordedIdValue())).getFormsUrl());
    }

    @Test
    void locateFgBarIsFoundInPreviousLogAndReplacedInChartEvent() throws Exception
    {
        // The earlier step's log sets a custom property whose value contains LOCATE_FG_BAR|4711|,
        // from which the rule's pattern captures 4711.
        String log = "<Messages><Property actionString=\"CUSTOM_PROPERTY_NAME\" action=\"403\" type=\"java.lang.String\" value=\"commandMessage\"/>"
            + "<Property actionString=\"CUSTOM_PROPERTY_VALUE\" action=\"404\" type=\"java.lang.String\" value=\"[13]LOCATE_FG_BAR|4711|\"/></Messages>";
        FormsLTComponentActionElement prev = action("TFormsLTBean", "setProperty", 1000, log);
        FormsLTComponentActionElement event = action("TFormsLTBean", "sendMessage", 2000, null);
        // The chart event carries bar=4711 in its PAYLOAD property, the place the reference should
        // go.
        String msg = "<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"271\" mHandlerId=\"9\">"
            + "<Property actionString=\"EVENT\" action=\"398\" type=\"oracle.forms.engine.Message\">"
            + "<Property actionString=\"EVENTNAME\" action=\"399\" type=\"java.lang.String\" value=\"SCHEDULING_CHART_EVENT\"/>"
            + "<Property actionString=\"PAYLOAD\" action=\"400\" type=\"java.lang.String\" value=\"bar=4711\"/></Property></Message>";
        event.setMessage(msg);
        CorrelationRuleInstance rule = rule(FormsOnlyVarSubstitutionDelegate.RULE_ID,
            FormsOnlyVarSubstitutionDelegate.RULE_NAME_LOCATE_FG_BAR, "LOCATE_FG_BAR\\|(\\d+)\\|");
        // Sets the variable name used both in the declaration and in the reference.
        rule.setFieldValue("name", "fgBar");
        rule.setFieldValue("sourceType", "0");

        TransformEngine.transform(context, new FormsOnlyVarSubstitutionDelegate(), rule);

        // Only the 4711 inside the payload value is replaced.
        assertTrue(event.getMessage().toString().contains("value=\"bar={{fgBar,4711}}\""), event.getMessage().toString());
        // The variable is declared on the step whose log held the value and keeps the rule's
        // pattern.
        VarElement var = (VarElement) prev.findFirstChild();
        assertEquals("fgBar", var.getName().toString());
        assertEquals("LOCATE_FG_BAR\\|(\\d+)\\|", var.getAttribute(VarElement.ATTR_PATTERN).toString());
    }

    @Test
    void targetPatternLimitsWhereValuesAreReplaced() throws Exception
    {
        // The value 42 appears twice in the event below: as the ROW integer and inside the
        // payload.
        String log = "<Messages><Property actionString=\"CUSTOM_PROPERTY_NAME\" action=\"403\" type=\"java.lang.String\" value=\"commandMessage\"/>"
            + "<Property actionString=\"CUSTOM_PROPERTY_VALUE\" action=\"404\" type=\"java.lang.String\" value=\"[13]LOCATE_FG_BAR|42|\"/></Messages>";
        action("TFormsLTBean", "setProperty", 1000, log);
        FormsLTComponentActionElement event = action("TFormsLTBean", "sendMessage", 2000, null);
        event.setMessage("<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"271\" mHandlerId=\"9\">"
            + "<Property actionString=\"EVENT\" action=\"398\" type=\"oracle.forms.engine.Message\">"
            + "<Property actionString=\"EVENTNAME\" action=\"399\" type=\"java.lang.String\" value=\"SCHEDULING_CHART_EVENT\"/>"
            + "<Property actionString=\"ROW\" action=\"401\" type=\"java.lang.Integer\" value=\"42\"/>"
            + "<Property actionString=\"PAYLOAD\" action=\"400\" type=\"java.lang.String\" value=\"bar=42\"/></Property></Message>");
        CorrelationRuleInstance rule = rule(FormsOnlyVarSubstitutionDelegate.RULE_ID,
            FormsOnlyVarSubstitutionDelegate.RULE_NAME_LOCATE_FG_BAR, "LOCATE_FG_BAR\\|(\\d+)\\|");
        rule.setFieldValue("name", "fgBar");
        // The target pattern limits replacement to its captured group, the text after bar= inside
        // a value attribute.
        rule.setFieldValue("target", "value=\"bar=([^\"]*)\"");

        TransformEngine.transform(context, new FormsOnlyVarSubstitutionDelegate(), rule);

        String result = event.getMessage().toString();
        assertTrue(result.contains("value=\"bar={{fgBar,42}}\""), result);
        // The ROW property also holds 42 but is outside the target, so it stays literal.
        assertTrue(result.contains("type=\"java.lang.Integer\" value=\"42\""), result);
    }

    @Test
    void thinkTimeOfASecondOrMoreFollowsTheEarlierStep() throws Exception
    {
        FormsLTComponentActionElement first = action("TFormsLTTextField", "setText", 1000, null);
        // The zero start times are overwritten below with the recorded timestamps.
        FormsLTComponentActionElement second = action("TFormsLTButton", "click", 0, null);
        FormsLTComponentActionElement third = action("TFormsLTButton", "click", 0, null);
        ((oracle.oats.scripting.models.RecordedElement) recorded.find(first.getRecordedIdValue())).setTimestampEnd(1100);
        ((oracle.oats.scripting.models.RecordedElement) recorded.find(second.getRecordedIdValue())).setTimestampBegin(3600);
        ((oracle.oats.scripting.models.RecordedElement) recorded.find(second.getRecordedIdValue())).setTimestampEnd(3700);
        ((oracle.oats.scripting.models.RecordedElement) recorded.find(third.getRecordedIdValue())).setTimestampBegin(4200);

        TransformEngine.transform(context, new FormsStepGenerationDelegate(),
            new CorrelationRuleInstance(new CorrelationRuleDefinition(FormsStepGenerationDelegate.RULE_ID),
                FormsStepGenerationDelegate.RULE_NAME_THINKTIME));

        // The first step ends at 1100 and the second begins at 3600, a 2500 ms gap, so a 2.5
        // second think time goes on the earlier step.
        assertEquals(2.5, ((ThinkTimeElement) first.findFirstChild()).getSeconds());
        // The second ends at 3700 and the third begins at 4200: 500 ms, under one second, so no
        // think time is added.
        assertEquals(null, second.findFirstChild(), "half a second is no think time");
    }

    @Test
    void aNavigationWithoutRecordedPageDoesNotStopTheTransform() throws Exception
    {
        // A navigation with no recorded id comes first; the delegate has to pass over it and still
        // handle the sign-on page after it.
        steps.getIterateElement().add(new NavElement(steps));
        NavElement signOn = nav("http://apps.example.test/OA_HTML/RF.jsp?function_id=1", "text/html",
            "<a href=\"frmservlet?icx_ticket=AbC.123&resp=SYS\">", 1000);

        TransformEngine.transform(context, new FormsVarSubstitutionDelegate(),
            rule(FormsVarSubstitutionDelegate.RULE_ID, "formsload.icx_ticket_r12", "icx_ticket=([^&\"]+)"));

        assertEquals("formsload.icx_ticket_r12",
            ((oracle.oats.scripting.modules.http.modelElements.step.VarElement) signOn.findFirstChild()).getName().toString());
    }

    @Test
    void hyperlinkValueIsTakenFromTheLastStepOfThePrecedingGroup() throws Exception
    {
        StepGroupElement group = new StepGroupElement(steps);
        steps.getIterateElement().add(group);
        // The last step of the group has a WINSYS_HYPERLINK property in its log whose first value
        // holds sess=4711.
        group.add(action("TFormsLTButton", "click", 1000, "<Messages>\r\n<Property actionString=\"WINSYS_HYPERLINK\" action=\"1\""
            + " type=\"[Ljava.lang.String;\" length=\"1\" value0=\"OA.jsp?sess=4711\"/></Messages>"));
        RecordedNavElement rec = new RecordedNavElement(recorded);
        // The request is recorded after the group's step, so the group comes before it.
        rec.setTimestampBegin(2000);
        recorded.getRootModelElement().add(rec);
        HttpGetElement get = new HttpGetElement(steps);
        get.setRecordedId(rec.getId());
        NavQueryStringElement query = new NavQueryStringElement(steps);
        // Holds the value to correlate; the second pair, oas, has nothing matching the pattern.
        NameValueElement params = new NameValueElement(steps, "params", "sess=4711");
        query.add(params);
        query.add(new NameValueElement(steps, "oas", "x"));
        get.add(query);
        steps.getIterateElement().add(get);
        CorrelationRuleInstance rule = rule(FormsHttpVarSubstitutionDelegate.RULE_ID,
            FormsHttpVarSubstitutionDelegate.RULE_NAME_WINSYS_HYPERLINK_PARAMS, "sess=(\\d+)");
        rule.setFieldValue("name", "sess");

        TransformEngine.transform(context, new FormsHttpVarSubstitutionDelegate(), rule);

        // The pattern captures 4711 from the hyperlink, and only that part of the params value is
        // replaced.
        assertEquals("sess={{sess,4711}}", params.getValue().toString());
    }

    @Test
    void hostAndPortOfTheAppletPageCorrelateTheConnect() throws Exception
    {
        // The applet page carries the server host and port as PARAM values equal to the connect
        // step's own host and port.
        nav("http://apps.example.test/forms/formsapplet.jsp", "text/html",
            "<HTML><PARAM name=serverHost value=\"apps.example.test\"><PARAM name=serverPort value=\"9000\"></HTML>", 1000);
        FormsConnectElement connect = new FormsConnectElement(steps);
        connect.setServerHost("apps.example.test");
        connect.setServerPort(9000);
        steps.getIterateElement().add(connect);

        // The rule is given no pattern; the match comes from the page's host and port parameters.
        TransformEngine.transform(context, new WebHTTPFormsVarSubstitutionDelegate(),
            rule(WebHTTPFormsVarSubstitutionDelegate.RULE_ID, "formsload.url", null));

        // Host and port become references to formsload.host and formsload.port holding the
        // recorded values.
        assertEquals("{{formsload.host,apps.example.test}}", Literal.stringValueOf(connect.getServerHost()));
        assertEquals("{{formsload.port,9000}}", connect.getServerPort().toString());
    }
}
