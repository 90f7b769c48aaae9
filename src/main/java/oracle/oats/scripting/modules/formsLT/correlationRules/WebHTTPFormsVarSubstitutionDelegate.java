/*
 * Correlates forms load-test scripts with values found in recorded HTTP traffic. While step
 * elements are walked, it collects the forms server URL, host and port from earlier responses as
 * source variables, then rewrites later connect elements, TFormsLTRunForm command-line options and
 * initialize messages to refer to variables. State passes between calls only through
 * TransformContext keys: the URL pieces found in one response, a pending FormsConnectData built
 * from them, and a recorded connect element still waiting for its URL. preTransform must run
 * before transformStep so the active record section delegate exists, and navigation steps must be
 * visited before the forms steps that use what they produce. A connect() step is inserted before
 * an initialize step when the step just before it is not one.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.MatchResult;
import com.oroinc.text.regex.Pattern;
import com.oroinc.text.regex.PatternCompiler;
import com.oroinc.text.regex.PatternMatcher;
import com.oroinc.text.regex.Perl5Compiler;
import com.oroinc.text.regex.Perl5Matcher;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.formsLT.api.ConnectMode;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.api.internal.EncodeOptionNone;
import oracle.oats.scripting.modules.http.api.internal.HttpEncodeDelegate;
import oracle.oats.scripting.modules.http.api.internal.IEncoder;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.AbstractNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.modelElements.step.WebHTTPInnerFrameElement;
import oracle.oats.scripting.modules.http.transformRules.correlation.AllReplacer;
import oracle.oats.scripting.modules.http.transformRules.correlation.CorrelationRule;
import oracle.oats.scripting.modules.http.transformRules.correlation.VariableSubstitutionRule;
import oracle.oats.scripting.modules.http.transformRules.correlation.VariableSubstitutionRuleDelegate;
import oracle.oats.scripting.modules.http.transformRules.correlation.VariableSubstitutionRuleFindPart;
import oracle.oats.scripting.modules.http.transformRules.variables.ISourceVariable;
import oracle.oats.scripting.modules.http.transformRules.variables.SourceVariableBuilder;
import oracle.oats.scripting.modules.http.transformRules.variables.VariablesContext;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.TransformContext;
import oracle.oats.scripting.transforms.TransformException;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

import org.apache.log4j.Logger;

/**
 * This correlation rule looks for source variables for the server URL, host 
 * and port in html responses containing the oracle forms html container 
 * presentation.
 * Then it replaces the occurrence of the last recorded value in requests and 
 * substitutes the matched source variable.
 */
public class WebHTTPFormsVarSubstitutionDelegate extends VariableSubstitutionRuleDelegate {

    /**
     * Identifier returned by getRuleId for this correlation rule.
     */
    public static final String RULE_ID = "oracle.oats.scripting.modules.formsLT.correlation.webhttpformsVarSubstitution";

    /**
     * Object class name that doReplace requires (compared ignoring case) before it touches the
     * component.
     */
    private static final String FORMSLTCOMPONENTACTIONELEMENT_TFORMSLTRUNFORM_NAME = "TFormsLTRunForm";
    /**
     * Attribute of a TFormsLTRunForm component whose text doReplace parses and substitutes.
     */
    private static final String TFORMSLTRUNFORM_CMDLINEOPTIONS_ATTRIBUTE = "cmdLineOptions";

    //
    // Source Variable names and patterns
    //

    private static final String FORM_ICX_TICKET_11i_VAR_NAME = "formsload.icx_ticket_11i";
    /**
     * This name, the 11i ticket, ssoformsId, module and config are the five variables looked up
     * for cmdLineOptions and initialize-message substitution.
     */
    private static final String FORM_ICX_TICKET_r12_VAR_NAME = "formsload.icx_ticket_r12";

    private static final String FORM_SSO_FORMID_VAR_NAME = "formsload.ssoformsId";
    private static final String FORM_MODULE_VAR_NAME = "formsload.module";
    private static final String FORM_CONFIG_VAR_NAME = "formsload.config";
    private static final String FORM_URL_VAR_NAME = "formsload.url";
    /**
     * Captures the serverURL parameter value of a forms HTML page in group 1; when it matches,
     * that capture becomes the last value of the formsload.url variable.
     */
    private static final String FORM_URL_VAR_PATTERN1_STR = "<PARAM NAME=\"serverURL\" VALUE=\"(.+?)\">";
    /**
     * Fallback pattern for formsload.url, used when the serverURL parameter is absent; the whole
     * response body is then taken as the last value.
     */
    private static final String FORM_URL_VAR_PATTERN2_STR = "(.*)";


    private static final String FORM_HOST_VAR_NAME = "formsload.host";
    private static final String FORM_HTTP_PROTOCOL_VAR_NAME = "formsload.http";
    /**
     * Case-insensitive because of (?i); captures a request Host header value up to the carriage
     * return, and is stored as the pattern of the formsload.host variable created in
     * addFormsUrlVar.
     */
    private static final String FORM_HOST_VAR_PATTERN_STR = "(?i)Host: *(.*)\r";
    /**
     * This pattern and the INITIAL_VERSION pattern below must both occur somewhere in a message
     * for it to count as an initialize message; the order in which they appear does not matter.
     */
    private static final String FORM_INITIALIZE_HANDLER_PATTERN = "<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"\\d+\" mHandlerId=\"1\">";
    private static final String FORM_INITIALIZE_VERSION_PATTERN = "<Property actionString=\"INITIAL_VERSION\" action=\"\\d+\" type=\"java.lang.Integer\" value=\"\\d+\"/>";
    private static final String FORM_HTTP_PROTOCOL_PATTERN = "(https|http)";
    /**
     * Captures the serverHost applet parameter, e.g. <PARAM name=serverHost value="myhost"> gives
     * "myhost"; used only while no host value is in the context.
     */
    private static final String FORM_HOST_VAR_PATTERN = "<PARAM name=serverHost\\s+value=\"(.+?)\">";

    private static final String FORM_PORT_VAR_NAME = "formsload.port";
    /**
     * Captures the serverPort digits; the lazy \d+? still takes every digit because a quote must
     * follow, so value="9000" gives "9000".
     */
    private static final String FORM_PORT_VAR_PATTERN = "<PARAM name=serverPort\\s+value=\"(\\d+?)\">";

    // context keys
    public static final String FORMS_URL_VAR_LAST_VALUE_KEY = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_URL_VAR_LAST_VALUE_KEY").toString();
    /**
     * Each context key is the fully qualified class name plus a suffix, which keeps it distinct
     * from keys built from other class names in the shared TransformContext.
     */
    public static final String FORMS_URL_SCHEME_HOST_PORT_KEY = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_URL_SCHEME_HOST_PORT_KEY").toString();
    public static final String FORMS_HTTP_PROTOCOL_KEY = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_HTTP_PROTOCOL_KEY").toString();
    public static final String FORMS_CONNECT_INFO_KEY = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_CONNECT_INFO_KEY").toString();
    public static final String FORMS_CONNECT_REC_ELEM = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_CONNECT_REC_ELEM").toString();
    public static final String FORMS_CONNECT_STEP_ELEM = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_CONNECT_STEP_ELEM").toString();
    public static final String FORMS_HOST_VAR_LAST_VALUE_KEY = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_HOST_VAR_LAST_VALUE_KEY").toString();
    public static final String FORMS_PORT_VAR_LAST_VALUE_KEY = new StringBuilder(String.valueOf(WebHTTPFormsVarSubstitutionDelegate.class.getName())).append(".FORMS_PORT_VAR_LAST_VALUE_KEY").toString();

    // Logger instance
    private static final Logger logger = Logger.getLogger(WebHTTPFormsVarSubstitutionDelegate.class.getName());

    //
    // Internal Attributes
    //

    private Pattern formUrlVarPattern1 = null;
    /**
     * All six patterns are compiled together in the constructor; if any one fails to compile,
     * every one of them is reset to null.
     */
    private Pattern formInitHandlerPattern = null;
    private Pattern formInitVersionPattern = null;
    private Pattern formProtocolPattern = null;
    private Pattern formHostPattern = null;
    private Pattern formPortPattern = null;

    // Class to contain the data needed to build the FormsConnectElement(s)
    private class FormsConnectData {
        /**
         * Immutable record of one pending connect(): the URL in plain recorded form and in
         * correlated form, where host and path are variable segments.
         */
        private final String m_correlatedFormsUrl;
        private final String m_recordedFormsUrl;
        private final long m_tsBegin;
        private final long m_tsEnd;

        /**
         * The parameter order is recorded URL first, then correlated URL, which is the reverse of
         * the field order.
         */
        public FormsConnectData(String recordedFormsUrl, String correlatedFormsUrl,
                long tsBegin, long tsEnd) {
            m_correlatedFormsUrl = correlatedFormsUrl;
            m_recordedFormsUrl = recordedFormsUrl;
            m_tsBegin = tsBegin;
            m_tsEnd = tsEnd;
        }

        public String getRecordedFormsUrl() {
            return m_recordedFormsUrl;
        }

        public String getCorrelatedFormsUrl() {
            return m_correlatedFormsUrl;
        }

        public long getTimestampBegin() {
            return m_tsBegin;
        }

        public long getTimestampEnd() {
            return m_tsEnd;
        }


    }

    // Helper methods for FormsConnectData management
    private static FormsConnectData getFormsConnectData(TransformContext context) {
        // Returns null when no connect data is pending; setFormsConnectData(null, ...) is how
        // consumers mark it used.
        return (FormsConnectData) context.getData(FORMS_CONNECT_INFO_KEY);
    }

    private static void setFormsConnectData(FormsConnectData data, TransformContext context) {
        // Storing null clears the pending data, so a later connect element or initialize step does
        // not reuse the same URL.
        context.setData(FORMS_CONNECT_INFO_KEY, data);
    }

    private static RecordedFormsConnectElement getFormsConnectRecElem(TransformContext context) {
        // A recorded connect element created before any forms URL was known;
        // resetFormsConnectElement fills in its URL and then clears this key.
        return (RecordedFormsConnectElement) context.getData(FORMS_CONNECT_REC_ELEM);
    }

    private static void setFormsConnectRecElem(RecordedFormsConnectElement data, TransformContext context) {
        // Passing null clears the placeholder so it is completed only once.
        context.setData(FORMS_CONNECT_REC_ELEM, data);
    }


    /**
     * Returns the name of the rule.
     */
    @Override
    public String getRuleId() {
        return RULE_ID;
    }

    /**
     * @see oracle.oats.scripting.modules.http.transformRules.correlation.VariableSubstitutionRuleDelegate#getVarNames
     */
    @Override
    protected List<String> getVarNames(CorrelationRule correlate_rule) {
        // These three names are handed to the base delegate; the five ticket, module and config
        // names are looked up separately by the message and command-line correlation methods.
        List<String> varNames = new ArrayList<String>();

        varNames.add(FORM_URL_VAR_NAME);
        varNames.add(FORM_HOST_VAR_NAME);
        varNames.add(FORM_HTTP_PROTOCOL_VAR_NAME);

        return varNames;
    }

    // Active Record Section Step Element delegate
    private IActiveRecordSection m_activeRecordSectionDelegate = null;

    //
    // Constructor
    //

    public WebHTTPFormsVarSubstitutionDelegate() {

        // Initialize internal patterns
        PatternCompiler compiler = new Perl5Compiler();
        // Flags 0 means default Perl5 options, so matching is case-sensitive unless a pattern
        // carries its own (?i).
        try {
            formUrlVarPattern1 = compiler.compile(FORM_URL_VAR_PATTERN1_STR, 0);
            formInitHandlerPattern = compiler.compile(FORM_INITIALIZE_HANDLER_PATTERN, 0);
            formInitVersionPattern = compiler.compile(FORM_INITIALIZE_VERSION_PATTERN, 0);
            formProtocolPattern = compiler.compile(FORM_HTTP_PROTOCOL_PATTERN, 0);
            formHostPattern = compiler.compile(FORM_HOST_VAR_PATTERN, 0);
            formPortPattern = compiler.compile(FORM_PORT_VAR_PATTERN, 0);
        } catch (MalformedPatternException e) {
            // A compile failure disables the forms URL, host, port and initialize-message
            // detection that guard on these fields, instead of failing construction.
            formUrlVarPattern1 = null;
            formInitHandlerPattern = null;
            formInitVersionPattern = null;
            formProtocolPattern = null;
            formHostPattern = null;
            formPortPattern = null;
        }

    }

    /**
     * Before the correlation rules executes, it ensures that the Active Record Section Delegate
     * is initialized.
     */
    @Override
    public void preTransform(TransformContext context) {
        // Installs the default only when none was set through setActiveRecordSectionDelegate;
        // checkFormConnectElementExists and resetFormsConnectElement dereference this field
        // without a null check.
        if (m_activeRecordSectionDelegate == null) {
            setActiveRecordSectionDelegate(new DefaultActiveRecordSection());
        }
    }

    /**
     * No actions after the correlation rule executes.
     */
    @Override
    public void postTransform(TransformContext context) {
    }


    /**
     * Substitutes collected ticket, SSO, module and config variables into a TFormsLTRunForm
     * cmdLineOptions attribute. Components of any other class, or with no cmdLineOptions value,
     * are left untouched.
     */
    protected void doReplace(FormsLTComponentActionElement component, RecordedElement recorded, CorrelationRule correlate_rule, TransformContext context) {
        if (!FORMSLTCOMPONENTACTIONELEMENT_TFORMSLTRUNFORM_NAME.equalsIgnoreCase(component.getObjectClassName()))
            return;

        String cmdLineOptions = Literal.stringValueOf(component.getAttribute(TFORMSLTRUNFORM_CMDLINEOPTIONS_ATTRIBUTE));
        if (cmdLineOptions == null)
            return;

        List<String> varNames = new ArrayList<String>();
        varNames.add(FORM_ICX_TICKET_r12_VAR_NAME);
        varNames.add(FORM_ICX_TICKET_11i_VAR_NAME);
        varNames.add(FORM_SSO_FORMID_VAR_NAME);
        varNames.add(FORM_MODULE_VAR_NAME);
        varNames.add(FORM_CONFIG_VAR_NAME);

        // Looks up the collected variables for every name in the list; each name maps to its own
        // inner list.
        List<ArrayList<ISourceVariable>> varsList =
            VariablesContext.getCollectedVariablesListDuplicated(context, varNames);

        // Reduces the collected lists to one list using the start time of the recorded step, so
        // the replacer works against variables judged by that time.
        List<ISourceVariable> finalVarList = filterLaterVariables(recorded.getTimestampBegin(), varsList);


        // parse with segment parser
        SegmentList rootSegList = null;
        try {
            // The options text is split into segments so that only literal parts are searched for
            // recorded values.
            rootSegList = (SegmentList) SegmentParser.parse(cmdLineOptions);
        } catch (SegmentParserException e) {
            // Unparsable options are logged and kept exactly as recorded.
            logger.info(new StringBuilder("FormsLt cmdLineOptions was not in a parsable format ").append(cmdLineOptions).toString());
            return;
        }

        // perform replacement (substitution)
        if (SegmentParser.literalFindAndReplace(new AllReplacer(recorded.getTimestampBegin(), finalVarList), rootSegList)) {

            // replace the old cmdLineOptions value with the new replaced value
            String result = rootSegList.getCurrentValue();
            // The attribute is replaced only when literalFindAndReplace reports a change, so
            // options with no matching recorded value keep their original Literal.
            component.setAttribute(TFORMSLTRUNFORM_CMDLINEOPTIONS_ATTRIBUTE, new Literal(result));
        }

    }


    /**
     * Search for occurrences of recorded value (i.e., last recorded value for the correlation rule's
     * scope variable) and replace it with a reference to the correlation rule's variable.
     */
    @Override
    public void transformStep(StepElement element, RecordedElement recorded, TransformContext context) throws TransformException {

        // Dispatches by element type: navigation steps collect URL, host and port variables;
        // connect elements receive correlated URL, host or port; initialize steps get a connect()
        // inserted when needed and their messages substituted.
        logger.info(new StringBuilder("transformStep ").append(element.getId()).toString());

        // The rule is rebuilt from the context's current rule instance on every call, and its find
        // part decides below whether doFind runs.
        CorrelationRuleInstance ruleInst = context.getCurrentRule();
        VariableSubstitutionRule correlate_rule = (VariableSubstitutionRule) createCorrelateRule(ruleInst);

        RecordedNavElement recNav = null;
        AbstractNavElement nav = null;



        //
        // The variables that need to be checked.
        //

        String formsUrlVarLastValue = (String) context.getData(FORMS_URL_VAR_LAST_VALUE_KEY);
        // These three flags are snapshots taken before any work in this call.
        // createFormsConnectData clears the URL key after use, so the URL check below runs again
        // for later responses, while the host and port keys are never cleared here and are
        // searched for only until first found.
        boolean isFormsUrlVarFound = (formsUrlVarLastValue == null ? false : true);

        boolean isFormsHostVarFound = (context.getData(FORMS_HOST_VAR_LAST_VALUE_KEY) == null ? false : true);
        boolean isFormsPortVarFound = (context.getData(FORMS_PORT_VAR_LAST_VALUE_KEY) == null ? false : true);

        // Only navigation steps can supply source variables; recNav stays null when the recorded
        // counterpart is not a RecordedNavElement.
        if (element instanceof AbstractNavElement) {
            nav = (AbstractNavElement) element;

            if (recorded instanceof RecordedNavElement) {
                recNav = (RecordedNavElement) recorded;
            }

            //
            // VariableSubstitutionRule.doReplace() does not handle WebHTTPInnerFrameElement
            //

            if (!(element instanceof WebHTTPInnerFrameElement)) {
                super.doReplace(nav, recNav, correlate_rule, context);
            }

            VariableSubstitutionRuleFindPart findPart =
                (VariableSubstitutionRuleFindPart) correlate_rule.getFindPart();
            // Variable finding from the rule runs only when the find part carries a pattern.
            if (findPart.getPattern() != null) {
                super.doFind(nav, recNav, correlate_rule, context);
            }

            //
            // Recorded contents of the http response (i.e. html page content)
            //
            String contents = recNav == null ? null : recNav.getContents();
            // Returning here ends the whole call, so a navigation step without recorded contents
            // also skips the connect and message sections further down.
            if (contents == null) {
                return;
            }

            //
            // Searches for a pair of Source Variables so that we know what should be the replacement
            //
            if (!isFormsUrlVarFound) {
                if (nav instanceof AbstractNavElement) {

                    //
                    // Looks for the Forms URL Variable in the html response comparing the last recorded
                    // value.
                    //
                    String url = recNav.getUrl();
                    // Only responses whose recorded URL carries one of these forms start markers
                    // are considered for the forms URL.
                    if (url.contains("ifcmd=startsession") || url.contains("ifcmd=getinfo")
                        || url.contains("formsapplet.jsp") || url.contains("frmservlet?frmServlet=true")) {

                        String contentType = recNav.getContentType();
                        // String.matches needs the entire content type to equal this text, so a
                        // value with parameters appended is not skipped here.
                        if (contentType != null && contentType.matches("application/octet-stream")) {
                            return; // skip binary content
                        }

                        // Only bodies beginning with "/" are treated as the forms path (for
                        // example "/forms/..."); other bodies under these URLs produce no forms
                        // URL variable.
                        if (contents.startsWith("/")) { // "/forms/..."

                        // Unique SourceVariables FORMS_HTTP_PROTOCOL and FORMS_HTTP_HOST should be found for
                        // FORMS_URL variable to be added
                        if (!addFormsUrlVar(nav, recNav, context))
                            return;

                        // Stores the connect data built from the collected forms URL
                        createFormsConnectData(recNav, nav, context);
                        // Runs after createFormsConnectData so that a connect element inserted
                        // earlier without a URL receives the data just built.
                        resetFormsConnectElement(context, element);
                        }


                    }

                }

            }


            //
            // Looks for the Forms Host Variable in the html response and creates a 
            // Forms Host SourceVariable
            // 
            if (!isFormsHostVarFound) {
                // Searches the response for the serverHost parameter; the first match creates the
                // formsload.host variable and stores its value, which also lets later connect
                // elements have their host correlated.
                if (formHostPattern != null) {

                    PatternMatcher matcher = new Perl5Matcher();
                    if (matcher.contains(contents, formHostPattern)) {
                        MatchResult result = matcher.getMatch();
                        // groups() counts group 0 as well, so a value greater than 1 means capture
                        // group 1 exists.
                        if (result.groups() > 1) {
                            String lastValue = result.group(1);

                            SourceVariableBuilder builder = new SourceVariableBuilder();
                            builder.setSource(HTTPService.Source.Html).
                                setEncoder(EncodeOptionNone.getInstance()).
                                setEncodeOperation(HTTPService.EncodeOptions.None).
                                setRootName(FORM_HOST_VAR_NAME).
                                setVarName(FORM_HOST_VAR_NAME).
                                setVarPattern(FORM_HOST_VAR_PATTERN).
                                setVarLastValue(lastValue).
                                setVarErrorMsg(null).
                                setVarResultIndex(0).
                                setRequestTime(recNav.getTimestampBegin());

                            // The variable belongs to the step model of this navigation step, is
                            // marked as collected on its recorded id, and is contributed before
                            // being registered in the context.
                            ISourceVariable var = builder.build((StepModel) nav.getModel());

                            if (logger.isInfoEnabled())
                                logger.info(new StringBuilder("Collected ").append(FORM_HOST_VAR_NAME).append(", ").append(lastValue).toString());

                            var.collected(nav.getRecordedIdValue());
                            var.contribute();

                            // Once set, this value makes isFormsHostVarFound true in later calls,
                            // which stops further host searches and feeds the host correlation of
                            // FormsConnectElement.
                            context.setData(FORMS_HOST_VAR_LAST_VALUE_KEY, lastValue);

                            VariableSubstitutionRuleDelegate.putSourceVariableIntoContext(var, context);
                        }
                    }

                }

            }

            //
            // Looks for the Forms Port Variable in the html response and creates a 
            // Forms Port SourceVariable
            // 
            if (!isFormsPortVarFound) {
                // Mirrors the host search for the serverPort parameter; the first match defines
                // formsload.port for the rest of the transform.
                if (formPortPattern != null) {

                    PatternMatcher matcher = new Perl5Matcher();
                    if (matcher.contains(contents, formPortPattern)) {
                        MatchResult result = matcher.getMatch();
                        if (result.groups() > 1) {
                            String lastValue = result.group(1);

                            SourceVariableBuilder builder = new SourceVariableBuilder();
                            builder.setSource(HTTPService.Source.Html).
                                setEncoder(EncodeOptionNone.getInstance()).
                                setEncodeOperation(HTTPService.EncodeOptions.None).
                                setRootName(FORM_PORT_VAR_NAME).
                                setVarName(FORM_PORT_VAR_NAME).
                                setVarPattern(FORM_PORT_VAR_PATTERN).
                                setVarLastValue(lastValue).
                                setVarErrorMsg(null).
                                setVarResultIndex(0).
                                setRequestTime(recNav.getTimestampBegin());

                            ISourceVariable var = builder.build((StepModel) nav.getModel());

                            if (logger.isInfoEnabled())
                                logger.info(new StringBuilder("Collected ").append(FORM_PORT_VAR_NAME).append(", ").append(lastValue).toString());

                            var.collected(nav.getRecordedIdValue());
                            var.contribute();

                            // Read back later when a FormsConnectElement with a port is
                            // correlated.
                            context.setData(FORMS_PORT_VAR_LAST_VALUE_KEY, lastValue);

                            VariableSubstitutionRuleDelegate.putSourceVariableIntoContext(var, context);
                        }
                    }

                }

            }

        } // if (element instanceof AbstractNavElement)

        //
        // Correlate FormsConnectElement: Forms URL
        // 
        if (element instanceof FormsConnectElement) {
            // With connect data pending, the element takes the correlated URL; otherwise its
            // existing host and port are replaced by variable segments, provided those values were
            // found earlier.
            FormsConnectElement connectElement = (FormsConnectElement) element;

            FormsConnectData connectData = getFormsConnectData(context);
            if (connectData != null) { // A pending Connect was found

                connectElement.setFormsUrl(new Literal(connectData.getCorrelatedFormsUrl()));
                // Clearing the pending data makes it apply to just this one connect element.
                setFormsConnectData(null, context);

            } else { // A pending Connect was NOT found, correlate host and port below
                if (isFormsHostVarFound || isFormsPortVarFound) {

                    // Correlate Host value
                    if (isFormsHostVarFound && connectElement.getServerHost() != null) {
                        // Built from the variable name and the recorded host value stored in the
                        // context; only hosts the element already has are replaced.
                        String correlatedValue = SegmentParser.buildSegmentString("formsload.host", context.getData(FORMS_HOST_VAR_LAST_VALUE_KEY).toString());
                        connectElement.setServerHost(correlatedValue);
                    }

                    // Correlate Port value
                    if (isFormsPortVarFound && connectElement.getServerPort() != null) {
                        String correlatedValue = SegmentParser.buildSegmentString("formsload.port", context.getData(FORMS_PORT_VAR_LAST_VALUE_KEY).toString());
                        // The segment string is wrapped in LiteralInt so the port keeps an
                        // integer-typed expression.
                        connectElement.setServerPort(new LiteralInt(correlatedValue));
                    }
                }
            }
        }

        //
        // Correlate messages:
        //  - FormsLTComponentActionElement / TFormsLTRunForm initialize message
        //  - FormsMessageElement : verbose mode initialize message
        //  - FormsLTRawMessagesElement : raw message initialize message
        //
        
        if (element instanceof FormsLTComponentActionElement) {
            FormsLTComponentActionElement component = (FormsLTComponentActionElement) element;
            // This comparison is exact, unlike the case-insensitive check in doReplace.
            if ("TFormsLTRunForm".equals(component.getObjectClassName())) {

                // For an initialize call, a connect() is inserted first when the step before it is
                // not one, and then cmdLineOptions are substituted.
                if ("initialize".equals(component.getMethodName())) {
                    if (!checkFormConnectElementExists(component))
                        addPendingConnectElement(context, component);
                    doReplace(component, recorded, correlate_rule, context);
                } else if (isFormsRawInitializeMessage(component)) {
                    if (!checkFormConnectElementExists(component))
                        addPendingConnectElement(context, component);
                    correlateFVMRawInitMessage(context, recorded, component);
                }
            }
        }

        // A connect() is inserted only for initialize messages, but variable substitution runs on
        // every FormsMessageElement.
        if (element instanceof FormsMessageElement) {
            FormsMessageElement initElement = (FormsMessageElement) element;
            if (isFormsInitializeMessage(initElement)) {
                if (!checkFormConnectElementExists(initElement))
                    addPendingConnectElement(context, initElement);
            }
            correlateVerboseInitMessage(context, recorded, initElement);
        }
        
        // Raw message blocks are substituted only when they hold an initialize message; no
        // connect() is inserted for them.
        if(element instanceof FormsLTRawMessagesElement && isFormsInitializeMessage(element)) {
            correlateRawInitMessage(context, recorded, (FormsLTRawMessagesElement) element);
        }

    }

    // If FormsConnectElement's URL needs updating
    private void resetFormsConnectElement(TransformContext context, StepElement element) {
        // Completes a connect element that was inserted before its URL was known: both the pending
        // data and the placeholder recorded element must be present.
        FormsConnectData connectData = getFormsConnectData(context);
        RecordedFormsConnectElement recElem = getFormsConnectRecElem(context);

        if (connectData != null && recElem != null) {

            int recId = recElem.getId();

            // The recorded element takes the plain URL; the placeholder key is cleared before the
            // position check below, so it is consumed even if that check returns early.
            recElem.setFormsUrl(connectData.getRecordedFormsUrl());
            setFormsConnectRecElem(null, context);

            // Correlate the step element matching the FormsConnectElement to stepRecElem
            FormsConnectElement stepConnElem = null;
            StepElement runSection = null;
            List<StepElement> list;
            // Flattens the active record section into document order so positions and recorded ids
            // can be compared.
            runSection = m_activeRecordSectionDelegate.getActiveRecordSection((StepModel) element.getModel());
            list = new ArrayList<StepElement>();
            findAllStepElement(runSection, list);

            /**
             * Note: The created FormsConnectElement is always added as the previous element of the form_init() elements 
             * for example: init->Form_init + expected FormconnectElement
             */
            if (list.indexOf(element) <= 0)
                return;

            for (StepElement elem : list) {
                // Finds the StepElement that corresponds to the recElem.

                if (elem instanceof FormsConnectElement && recId == elem.getRecordedId()) {
                    stepConnElem = (FormsConnectElement) elem;
                    stepConnElem.setFormsUrl(new Literal(connectData.getCorrelatedFormsUrl()));
                    break;
                }
            }

        }

    }

    // Adds previously creates FormsConnectElement immediately in front of a step group or an element
    private void addPendingConnectElement(TransformContext context, StepElement beforeElement) {
        // Builds the connect element, using pending connect data if there is any, and places it
        // just before beforeElement in reading order.
        logger.info("Adding previously created connect() element to script");
        FormsConnectElement connectElement = createFormsConnectElement(context, beforeElement);

        ModelElement previousSibling = beforeElement.findPreviousSibling();

        // When the previous sibling is a step group, the connect element is appended at the end of
        // that group, which still comes right before beforeElement; a missing sibling takes the
        // else branch.
        if (previousSibling instanceof StepGroupElement) {
            previousSibling.add(connectElement);
            setFormsConnectData(null, context);
        } else {
            // Otherwise it is inserted into the same parent, directly in front of beforeElement;
            // both branches clear the pending data so it is used once.
            beforeElement.findParent().add(connectElement, beforeElement);
            setFormsConnectData(null, context);
        }
    }
    /**
     * Performs initialize message substitution in a FormsLTComponentElement
     */
    private void correlateFVMRawInitMessage(TransformContext context, RecordedElement recorded, FormsLTComponentActionElement element) {
        // Same substitution as correlateInitMessage, but the message is parsed without masking,
        // and it is written back only when a replacement was reported.
        String initMessage = element.getMessage() == null ? null : Literal.stringValueOf(element.getMessage());// get current message

        List<String> varNames = new ArrayList<String>();
        varNames.add(FORM_ICX_TICKET_r12_VAR_NAME);
        varNames.add(FORM_ICX_TICKET_11i_VAR_NAME);
        varNames.add(FORM_SSO_FORMID_VAR_NAME);
        varNames.add(FORM_MODULE_VAR_NAME);
        varNames.add(FORM_CONFIG_VAR_NAME);

        List<ArrayList<ISourceVariable>> varsList =
            VariablesContext.getCollectedVariablesListDuplicated(context, varNames);

        List<ISourceVariable> finalVarList = filterLaterVariables(recorded.getTimestampBegin(), varsList);


        SegmentList rootSegList = null;
        try {
            rootSegList = (SegmentList) SegmentParser.parse(initMessage);
        } catch (SegmentParserException e) {
            logger.info(new StringBuilder("FVM raw init message was not in a parsable format ").append(initMessage).toString());
            return;
        }

        // perform replacement(substitution)
        if (SegmentParser.literalFindAndReplace(new AllReplacer(recorded.getTimestampBegin(), finalVarList), rootSegList)) {
            String result = rootSegList.getCurrentValue();

            element.setMessage(result);
        }
    }

    /**
     * Performs initialize message substitution in a FormsMessageElement
     */
    private void correlateVerboseInitMessage(TransformContext context, RecordedElement recorded, FormsMessageElement element) {
        // Always writes the message back; correlateInitMessage returns the original text when
        // parsing fails or nothing matched, so the content is then unchanged.
        String initMessage = Literal.stringValueOf(element.getMessage());

        String result = correlateInitMessage(context, recorded, initMessage);

        element.setMessage(result);

    }
    
    /**
     * Performs init raw message substitution in a FormsLTRawMessagesElement
     */
    private void correlateRawInitMessage(TransformContext context, RecordedElement recorded, FormsLTRawMessagesElement element) {
        // Same flow as the verbose case, applied to the messages block of a raw messages element.
        String initMessage = Literal.stringValueOf(element.getMessages());

        String result = correlateInitMessage(context, recorded, initMessage);
        
        element.setMessages(result);
        
    }
    
    /**
     * Correlate the initialize message value
     */
    private String correlateInitMessage(TransformContext context, RecordedElement recorded, String initMessage) {
        // Uses the same five variables and the same time filter as doReplace.
        List<String> varNames = new ArrayList<String>();
        varNames.add(FORM_ICX_TICKET_r12_VAR_NAME);
        varNames.add(FORM_ICX_TICKET_11i_VAR_NAME);
        varNames.add(FORM_SSO_FORMID_VAR_NAME);
        varNames.add(FORM_MODULE_VAR_NAME);
        varNames.add(FORM_CONFIG_VAR_NAME);

        List<ArrayList<ISourceVariable>> varsList =
            VariablesContext.getCollectedVariablesListDuplicated(context, varNames);

        List<ISourceVariable> finalVarList = filterLaterVariables(recorded.getTimestampBegin(), varsList);
        
        // mask special characters
        String parsableInitMessage = SegmentParser.maskUnsafeBraceBracketAndSharp(initMessage);
        
        SegmentList rootSegList = null;
        try {
            rootSegList = (SegmentList) SegmentParser.parse(parsableInitMessage);
        } catch (SegmentParserException e) {
            logger.info(new StringBuilder("Verbose init message was not in a parsable format ").append(parsableInitMessage).toString());
            return initMessage;
        }

        // perform replacement(substitution)
        if (SegmentParser.literalFindAndReplace(new AllReplacer(recorded.getTimestampBegin(), finalVarList), rootSegList)) {
            // The result comes from the parsed masked text after substitution; with no replacement
            // the original input is returned as is.
            String result = rootSegList.getCurrentValue();
            return result;
        } else {
            return initMessage;
        }
    }
    

    /**
     * Determines if a FormsMessageElement or FormsLTRawMessagesElement is an initialize message
     */
    private boolean isFormsInitializeMessage(StepElement element) {
        // Any other element type is never an initialize message.
        if(element instanceof FormsMessageElement) {
            String message = Literal.stringValueOf(((FormsMessageElement) element).getMessage());
            return matchesInitMessage(message);
        } else if(element instanceof FormsLTRawMessagesElement) {
            String message = Literal.stringValueOf(((FormsLTRawMessagesElement) element).getMessages());
            return matchesInitMessage(message);
        }
        return false;
    }
    
    /**
     * Determines if a String matches the initialize message template
     */
    private boolean matchesInitMessage(String message) {
        boolean result = false;

        // Both patterns must have compiled; with either one null, every message is treated as
        // non-initialize.
        if (message != null && formInitHandlerPattern != null && formInitVersionPattern != null) {
            PatternMatcher matcher = new Perl5Matcher();
            // contains searches anywhere in the message, so both tags may sit among other XML and
            // in either order.
            if (matcher.contains(message, formInitHandlerPattern)) {
                if (matcher.contains(message, formInitVersionPattern)) {
                    // both handler and version patterns matched
                    result = true;
                }
            }
        }
        return result;
    }    

    /**
     * Determines if a FormsLTComponentActionElement is a raw initialize message
     */
    private boolean isFormsRawInitializeMessage(FormsLTComponentActionElement element) {
        boolean result = false;

        // The same two-pattern test as matchesInitMessage, applied to the message of a component
        // action element.
        String message = (element.getMessage() == null ? null : Literal.stringValueOf(element.getMessage()));
        if (message != null && formInitHandlerPattern != null && formInitVersionPattern != null) {
            PatternMatcher matcher = new Perl5Matcher();
            if (matcher.contains(message, formInitHandlerPattern)) {
                if (matcher.contains(message, formInitVersionPattern)) {
                    // both handler and version patterns matched
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Check if a FormsConnectElement exists in script right before the given form_init() step
     */
    private boolean checkFormConnectElementExists(StepElement initElement) {
        // True only when the entry just before initElement in the flattened list is a
        // FormsConnectElement; element types left out of that list are ignored in between.
        boolean result = false;

        StepElement a_stepElement;
        StepElement runSection = null;
        List list;
        runSection = m_activeRecordSectionDelegate.getActiveRecordSection((StepModel) initElement.getModel());
        list = new ArrayList<StepElement>();
        findAllStepElement(runSection, list);

        // An element that is absent from the list, or is the first entry, has no predecessor, so a
        // connect() will be added.
        if (list.indexOf(initElement) <= 0)
            return result;

        a_stepElement = (StepElement) list.get(list.indexOf(initElement) - 1);
        if (a_stepElement instanceof FormsConnectElement) {
            result = true;
        }

        return result;
    }

    /**
     * Recursively find all step elements
     */
    private void findAllStepElement(StepElement parent, List<StepElement> list) {
        // Depth-first, parent before children, keeping only navigation, connect, message and
        // component action elements. It recurses into every child, so matching elements nested
        // inside groups are found too. Every child is cast to StepElement.
        List<ModelElement> children = parent.getChildElementsList();
        int i = 0;
        for (i = 0; i < children.size(); i++) {
            StepElement elem = (StepElement) children.get(i);
            if (elem instanceof AbstractNavElement || elem instanceof FormsConnectElement
                || elem instanceof FormsMessageElement || elem instanceof FormsLTComponentActionElement)
                list.add(elem);
            findAllStepElement(elem, list);
        }
    }

    /**
     * Checks for the Forms URL html responses and creates VarElement based in the
     * SourceVariable object. The VarElement is added as child of existing Html response step
     * element.
     */
    private boolean addFormsUrlVar(AbstractNavElement nav, RecordedNavElement recNav, TransformContext context) {

        //
        // Extracts the host and port part of the recorded URL, used as the
        // last value of the "formsload.host" SourceVariableElement
        //
        String schemeHostPort = recNav.getUrl();
        int slashPos = schemeHostPort.indexOf("//");
        slashPos = schemeHostPort.indexOf("/", slashPos + 2);
        schemeHostPort = schemeHostPort.substring(0, slashPos);

        slashPos = schemeHostPort.indexOf(":");
        schemeHostPort.substring(0, slashPos);

        slashPos = schemeHostPort.indexOf("//");
        // The port stays in the value because the result of the previous substring is not
        // assigned.
        schemeHostPort = schemeHostPort.substring(slashPos + 2);

        //
        // Looks for the Forms URL Variable in the html response comparing the last recorded
        // value. If the variable is found then a "formsload.url" SourceVariableElement is created
        //
        String contents = recNav.getContents();
        String variablePattern = FORM_URL_VAR_PATTERN2_STR;
        // The defaults take the whole body as the URL value; they are replaced by the captured
        // serverURL when that parameter is present.
        String lastValue = contents;


        if (formUrlVarPattern1 != null && contents != null) {
            PatternMatcher matcher = new Perl5Matcher();
            if (matcher.contains(contents, formUrlVarPattern1)) {
                MatchResult result = matcher.getMatch();
                if (result.groups() > 1) {
                    variablePattern = FORM_URL_VAR_PATTERN1_STR;
                    lastValue = result.group(1);
                }
            }
        }

        PatternMatcher matcher = new Perl5Matcher();
        // The protocol is read from the step URL, not from the recorded one, and is stored before
        // any variable is created, so it stays set even when a later step here fails.
        if (matcher.contains(nav.getUrl().toString(), formProtocolPattern)) {
            MatchResult result = matcher.getMatch();
            if (result.groups() > 1) {

                //
                // Only create source variables with unique values
                //

                // Find protocol
                context.setData(FORMS_HTTP_PROTOCOL_KEY, result.group(1));

                //Find Host
                if (!createSourceVarElement(nav, recNav, context,
                    FORMS_URL_SCHEME_HOST_PORT_KEY,
                    FORM_HOST_VAR_NAME, FORM_HOST_VAR_NAME,
                    FORM_HOST_VAR_PATTERN_STR, schemeHostPort, null, 0,
                    HTTPService.Source.RequestHeader, HTTPService.EncodeOptions.None))
                    return false; // indicate failure

                //Find URL
                if (!createSourceVarElement(nav, recNav, context,
                    FORMS_URL_VAR_LAST_VALUE_KEY,
                    FORM_URL_VAR_NAME, FORM_URL_VAR_NAME, variablePattern,
                    lastValue, null, 0, HTTPService.Source.Html, HTTPService.EncodeOptions.None))
                    return false; // indicate failure

            } else {
                // can't find url protocol
                return false; // indicate failure
            }
        } else {
            // can't find url protocol
            return false; // indicate failure
        }

        return true; // indicate success
    }

    private boolean createSourceVarElement(AbstractNavElement nav, RecordedNavElement recNav, TransformContext context,
        String contextDataKey, String rootName, String varName, String pattern, String value, String errMsg,
        int resultIndex, HTTPService.Source source, HTTPService.EncodeOptions encodeOptions) {
        // Converts the public encode option into an internal encoder before delegating.
        return createSourceVarElement(nav, recNav, context, contextDataKey, rootName, varName, pattern, value, errMsg, resultIndex,
            source, HttpEncodeDelegate.getDelegate().delegateEncoder(encodeOptions.toInternal()));
    }

    private boolean createSourceVarElement(AbstractNavElement nav, RecordedNavElement recNav, TransformContext context,
        String contextDataKey, String rootName, String varName, String pattern, String value, String errMsg,
        int resultIndex, HTTPService.Source source, IEncoder encoder) {

        boolean found = false;
        // Only direct VarElement children of this navigation step are checked; a variable with the
        // same name there makes the call return false without storing anything.
        for (ModelElement child : nav.getChildElementsList()) {
            if (child instanceof VarElement) {
                VarElement var = (VarElement) child;
                if (varName.equals(Literal.stringValueOf(var.getName()))) {
                    found = true; // indicate url already added.
                    break;
                }
            }
        }

        if (!found) { // only add new var element if one is not already present.
            SourceVariableBuilder builder = new SourceVariableBuilder();
            builder.setSource(source).
                setEncoder(encoder).
                setRootName(rootName).
                setVarName(varName).
                setVarPattern(pattern).
                setVarLastValue(value).
                setVarErrorMsg(errMsg).
                setVarResultIndex(resultIndex).
                setRequestTime(recNav.getTimestampBegin()).
                setDocXPath((recNav.getTargetPath() == null ? "" : recNav.getTargetPath()));

            ISourceVariable var = builder.build((StepModel) nav.getModel());


            // Determine if we're looking at a top-level element, or one within an Inner Frame
            if (!(nav instanceof WebHTTPInnerFrameElement)) {
                // Top-level rule, just collect on ourselves
                var.collected(nav.getRecordedIdValue());
            } else {
                // Collect the var on the parent recorded element
                var.collected(recurseFindParentRecordedId(recNav, nav));
            }

            // Storing the value under the caller's key is how addFormsUrlVar passes host and URL
            // to createFormsConnectData.
            context.setData(contextDataKey, value);
            VariableSubstitutionRuleDelegate.putSourceVariableIntoContext(var, context);
            return true;
        } else {
            return false;
        }

    }


    /** 
     * Creates a new Recorded FormsConnectElement and a Step FormsConnectElement to be added to the script
     * 
     * Modifies the RecordedModel adding the new RecordedFormsConnectElement
     * @param beforeElement The element before which the new FormsConnectElement should be added
     */
    private FormsConnectElement createFormsConnectElement(TransformContext context, StepElement beforeElement) {
        // The recorded and step connect elements use HTTP mode, no host and port 0, and take their
        // timestamps from the recorded element behind beforeElement when there is one.
        RecordedElement beforeRecElem = ModelElementUtil.getRecordedElement(beforeElement);
        StepModel stepModel = context.getStepModel();
        RecordedModel recModel = context.getRecordedModel();
        FormsConnectData connectData = getFormsConnectData(context);


        // Create Recorded Element
        RecordedFormsConnectElement recElem = new RecordedFormsConnectElement(recModel);
        recElem.setConnMode(ConnectMode.HTTP.ordinal());
        recElem.setServerHost(null);
        recElem.setServerPort(0);

        if (beforeRecElem != null) {
            recElem.setTimestampBegin(beforeRecElem.getTimestampBegin());
            recElem.setTimestampEnd(beforeRecElem.getTimestampEnd());
        }

        // Without pending data the URL is left empty and the recorded element becomes the
        // placeholder that resetFormsConnectElement completes later.
        if (connectData != null) {
            recElem.setFormsUrl(connectData.getRecordedFormsUrl());
        } else {
            setFormsConnectRecElem(recElem, context);
        }

        // Add the Recorded Element to the Recorded Model
        recModel.getRootModelElement().add(recElem);

        // Create the FormsConnectElement
        FormsConnectElement element = new FormsConnectElement(stepModel);
        element.setConnMode(new EnumExpression(ConnectMode.HTTP.ordinal()));
        element.setServerHost((Expression) null);
        element.setServerPort(new LiteralInt(0));

        if (connectData != null) {
            element.setFormsUrl(new Literal(connectData.getCorrelatedFormsUrl()));
        }

        // This id link is what resetFormsConnectElement uses to find the step element again.
        element.setRecordedId(recElem.getId());

        return element;
    }

    // Builds the pending connect() data from the collected forms URL values and clears them from the context
    private void createFormsConnectData(RecordedNavElement recNav, AbstractNavElement nav, TransformContext context) {
        String formsUrlVarLastValue = (String) context.getData(FORMS_URL_VAR_LAST_VALUE_KEY);
        String formsUrlSchemeHostPort = (String) context.getData(FORMS_URL_SCHEME_HOST_PORT_KEY);
        String http = (String) context.getData(FORMS_HTTP_PROTOCOL_KEY);
        String correlatedFormsUrl = new StringBuilder(String.valueOf(http)).append("://").
            append(SegmentParser.buildSegmentString("formsload.host", formsUrlSchemeHostPort)).
            append(SegmentParser.buildSegmentString("formsload.url", formsUrlVarLastValue)).toString();
        String recordedFormsUrl = new StringBuilder(String.valueOf(http)).append("://").
            append(formsUrlSchemeHostPort).
            append(formsUrlVarLastValue).toString();

        logger.info(new StringBuilder("Creating connect() element with forms URL: ").append(correlatedFormsUrl).toString());

        // Both begin and end timestamps take the end time of the response.
        FormsConnectData connectData = new FormsConnectData(recordedFormsUrl,
            correlatedFormsUrl,
            recNav.getTimestampEnd(),
            recNav.getTimestampEnd());

        setFormsConnectData(connectData, context);

        // Clearing these keys resets the URL search, so a later forms URL response can build new
        // connect data.
        context.setData(FORMS_HTTP_PROTOCOL_KEY, null);
        context.setData(FORMS_URL_VAR_LAST_VALUE_KEY, null);
        context.setData(FORMS_URL_SCHEME_HOST_PORT_KEY, null);
    }


    /**
     * Calling this before preTransform keeps the given delegate instead of the default.
     */
    public void setActiveRecordSectionDelegate(IActiveRecordSection activeRecordSectionDelegate) {
        m_activeRecordSectionDelegate = activeRecordSectionDelegate;
    }

}
