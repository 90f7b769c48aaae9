/*
 * Correlates recorded Forms steps by collecting a formsload.url variable from a Forms startup
 * navigation response, then rewriting later steps to reference it and other collected variables.
 * transformStep is called per step. Navigations first go through the inherited substitution; when
 * one looks like a Forms startup response, it collects the URL and builds pending
 * FormsConnectData. Forms initialize actions and messages get a connect() step inserted before
 * them unless one already precedes them, and their ticket, form id, module and config values are
 * replaced by variable references. State passes between calls only through TransformContext
 * entries keyed by the public *_KEY constants, so the code relies on steps arriving in script
 * order. A connect element created before any URL is known is parked in the context and filled in
 * once a URL is collected.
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
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavElement;
import oracle.oats.scripting.modules.http.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.transformRules.correlation.AllReplacer;
import oracle.oats.scripting.modules.http.transformRules.correlation.CorrelationRule;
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
 * Variable Substitution (Forms) correlation rule.
 */
public class FormsVarSubstitutionDelegate
    extends
    VariableSubstitutionRuleDelegate
{
  /**
   * Identifier returned by getRuleId for this rule.
   */
  public static final String RULE_ID =
      "oracle.oats.scripting.modules.formsLT.correlation.formsVarSubstitution";
  /**
   * Object class name that marks a run-form component action; transformStep compares it
   * case-sensitively, doReplace case-insensitively.
   */
  private static final String FORMSLTCOMPONENTACTIONELEMENT_TFORMSLTRUNFORM_NAME =
      "TFormsLTRunForm";
  /**
   * Attribute of the run-form action whose command-line options text is rewritten by doReplace.
   */
  private static final String TFORMSLTRUNFORM_CMDLINEOPTIONS_ATTRIBUTE =
      "cmdLineOptions";
  /**
   * Names of variables looked up in VariablesContext whose recorded values are replaced in
   * run-form options and initialize messages; each lookup list adds the r12 ticket name before the
   * 11i one.
   */
  private static final String FORM_ICX_TICKET_11i_VAR_NAME =
      "formsload.icx_ticket_11i";
  private static final String FORM_ICX_TICKET_r12_VAR_NAME =
      "formsload.icx_ticket_r12";
  private static final String FORM_SSO_FORMID_VAR_NAME =
      "formsload.ssoformsId";
  private static final String FORM_MODULE_VAR_NAME = "formsload.module";
  private static final String FORM_CONFIG_VAR_NAME = "formsload.config";
  /**
   * Variable this rule collects itself from a startup navigation response; its last value becomes
   * the path part of the connect URL.
   */
  private static final String FORM_URL_VAR_NAME = "formsload.url";
  // Pattern to match server URL.
  private static final String FORM_URL_VAR_PATTERN1_STR =
      "<PARAM NAME=\"serverURL\" VALUE=\"(.+?)\">";
  /**
   * Fallback pattern capturing the whole response body, used when no serverURL parameter is found
   * or the first pattern did not compile.
   */
  private static final String FORM_URL_VAR_PATTERN2_STR = "(.*)";
  /**
   * A message counts as a Forms initialize message only when it contains both this handler update
   * and the INITIAL_VERSION property below.
   */
  private static final String FORM_INITIALIZE_HANDLER_PATTERN =
      "<Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"\\d+\" mHandlerId=\"1\">";
  private static final String FORM_INITIALIZE_VERSION_PATTERN =
      "<Property actionString=\"INITIAL_VERSION\" action=\"\\d+\" type=\"java.lang.Integer\" value=\"\\d+\"/>";
  /**
   * Keys are prefixed with the class name so these entries don't collide with other data in the
   * shared TransformContext. This one holds the collected URL value only between addFormsUrlVar
   * and createFormsConnectData, which clears it.
   */
  public static final String FORMS_URL_VAR_LAST_VALUE_KEY =
      FormsVarSubstitutionDelegate.class.getName() +
          ".FORMS_URL_VAR_LAST_VALUE_KEY";
  public static final String FORMS_URL_SCHEME_HOST_PORT_KEY =
      FormsVarSubstitutionDelegate.class.getName() +
          ".FORMS_URL_SCHEME_HOST_PORT_KEY";
  /**
   * Holds the pending FormsConnectData until a connect element consumes it.
   */
  public static final String FORMS_CONNECT_INFO_KEY =
      FormsVarSubstitutionDelegate.class.getName() +
          ".FORMS_CONNECT_INFO_KEY";
  /**
   * Recorded and step connect elements created before a URL was known are kept under this key and
   * the next one, so resetFormsConnectElement can fill in their URLs later.
   */
  public static final String FORMS_CONNECT_REC_ELEM =
      FormsVarSubstitutionDelegate.class.getName() +
          ".FORMS_CONNECT_REC_ELEM";
  public static final String FORMS_CONNECT_STEP_ELEM =
      FormsVarSubstitutionDelegate.class.getName() +
          ".FORMS_CONNECT_STEP_ELEM";

  /**
   * Holds the two forms of the connect URL: the recorded literal and the correlated one containing
   * a formsload.url segment. Both timestamps are set from the navigation's end time.
   */
  private class FormsConnectData
  {
    public FormsConnectData(String recordedFormsUrl,
        String correlatedFormsUrl, long tsBegin, long tsEnd)
    {
      m_correlatedFormsUrl = correlatedFormsUrl;
      m_recordedFormsUrl = recordedFormsUrl;
      m_tsBegin = tsBegin;
      m_tsEnd = tsEnd;
    }

    public String getRecordedFormsUrl()
    {
      return m_recordedFormsUrl;
    }

    public String getCorrelatedFormsUrl()
    {
      return m_correlatedFormsUrl;
    }

    public long getTimestampBegin()
    {
      return m_tsBegin;
    }

    public long getTimestampEnd()
    {
      return m_tsEnd;
    }

    private final String m_correlatedFormsUrl;
    private final String m_recordedFormsUrl;
    private final long m_tsBegin;
    private final long m_tsEnd;
  }

  /**
   * Typed wrappers over the context entries; each getter returns null when the entry is unset or
   * was cleared by storing null.
   */
  private static FormsConnectData getFormsConnectData(
      TransformContext context)
  {
    return (FormsConnectData) context.getData(FORMS_CONNECT_INFO_KEY);
  }

  private static void setFormsConnectData(FormsConnectData data,
      TransformContext context)
  {
    context.setData(FORMS_CONNECT_INFO_KEY, data);
  }

  private static RecordedFormsConnectElement getFormsConnectRecElem(
      TransformContext context)
  {
    return (RecordedFormsConnectElement) context.getData(FORMS_CONNECT_REC_ELEM);
  }

  private static void setFormsConnectRecElem(RecordedFormsConnectElement data,
      TransformContext context)
  {
    context.setData(FORMS_CONNECT_REC_ELEM, data);
  }

  private static FormsConnectElement getFormsConnectStepElem(
      TransformContext context)
  {
    return (FormsConnectElement) context.getData(FORMS_CONNECT_STEP_ELEM);
  }

  private static void setFormsConnectStepElem(FormsConnectElement data,
      TransformContext context)
  {
    context.setData(FORMS_CONNECT_STEP_ELEM, data);
  }

  public String getRuleId()
  {
    return RULE_ID;
  }

  private static final Logger logger =
      Logger.getLogger(FormsVarSubstitutionDelegate.class.getName());

  /**
   * Default constructor.
   */
  public FormsVarSubstitutionDelegate()
  {
    // The three patterns are compiled once per delegate with default options. If any fails, all
    // three are set to null, which makes matchesInitMessage return false and addFormsUrlVar fall
    // back to the whole-body pattern.
    PatternCompiler compiler = new Perl5Compiler();
    try
    {
      formUrlVarPattern1 =
          compiler.compile(FORM_URL_VAR_PATTERN1_STR, 0);
      formInitHandlerPattern =
          compiler.compile(FORM_INITIALIZE_HANDLER_PATTERN, 0);
      formInitVersionPattern =
          compiler.compile(FORM_INITIALIZE_VERSION_PATTERN, 0);
    }
    catch (MalformedPatternException e)
    {
      formUrlVarPattern1 = null;
      formInitHandlerPattern = null;
      formInitVersionPattern = null;
    }

  }

  /**
   * No setup or teardown is done; all state between steps lives in TransformContext entries.
   */
  public void preTransform(TransformContext context)
  {
  }

  public void postTransform(TransformContext context)
  {
  }

  /**
   * Only formsload.url is reported through the inherited hook; the ticket, form id, module and
   * config variables are looked up explicitly by the correlate methods.
   */
  @Override
  protected List<String> getVarNames(CorrelationRule correlate_rule)
  {
    List<String> varNames = new ArrayList<String>();
    varNames.add(FORM_URL_VAR_NAME);
    return varNames;
  }

  /**
   * Rewrites the cmdLineOptions attribute of a run-form action, replacing recorded values of the
   * ticket, form id, module and config variables with references to them. The text is parsed into
   * segments and replaced in place. It is written back only when AllReplacer reports a change, so
   * a missing or unparsable attribute leaves the element untouched.
   */
  protected void doReplace(FormsLTComponentActionElement component,
      RecordedElement recorded, CorrelationRule correlate_rule,
      TransformContext context)
  {
    if ( !FORMSLTCOMPONENTACTIONELEMENT_TFORMSLTRUNFORM_NAME.
        equalsIgnoreCase(component.getObjectClassName()) )
      return;

    String rec = Literal.stringValueOf(component.getAttribute(
        TFORMSLTRUNFORM_CMDLINEOPTIONS_ATTRIBUTE));
    if ( rec == null )
      return;

    List<String> varNames = new ArrayList();
    // r12
    varNames.add(FORM_ICX_TICKET_r12_VAR_NAME);
    // 11i
    varNames.add(FORM_ICX_TICKET_11i_VAR_NAME);
    varNames.add(FORM_SSO_FORMID_VAR_NAME);
    varNames.add(FORM_MODULE_VAR_NAME);
    varNames.add(FORM_CONFIG_VAR_NAME);
    // The duplicated lists are passed through the inherited filterLaterVariables with the step's
    // recorded start time before AllReplacer gets them.
    List<ArrayList<ISourceVariable>> varsList =
        VariablesContext.getCollectedVariablesListDuplicated(context,
        varNames);
    List<ISourceVariable> finalVarList = filterLaterVariables(
        recorded.getTimestampBegin(), varsList);

    SegmentList rootSegList = null;
    try
    {
      rootSegList = (SegmentList) SegmentParser.parse(rec);
    }
    catch (SegmentParserException e)
    {
      logger.info("FormsLt cmdLineOptions was not in a parsable format " +
          rec);
      return;
    }

    if ( SegmentParser.literalFindAndReplace(
        new AllReplacer(recorded.getTimestampBegin(), finalVarList), rootSegList))
    {
      String result = rootSegList.getCurrentValue();
      component.setAttribute(TFORMSLTRUNFORM_CMDLINEOPTIONS_ATTRIBUTE,
          new Literal(result));
    }
  }

  /**
   * The type checks are separate if statements, not an else chain, so every block whose type
   * matches runs.
   */
  public void transformStep(StepElement element, RecordedElement recorded,
      TransformContext context) throws TransformException
  {
    logger.info("transformStep "+element.getId());
    // A non-null last value means a URL was collected but not yet turned into connect data;
    // createFormsConnectData clears it, so a later matching navigation can collect again.
    String formsUrlVarLastValue = (String) context.getData(FORMS_URL_VAR_LAST_VALUE_KEY);
    boolean isFormsUrlVarFound = formsUrlVarLastValue != null;

    CorrelationRuleInstance ruleInst = context.getCurrentRule();
    CorrelationRule correlate_rule = createCorrelateRule(ruleInst);
    RecordedNavElement recNav = null;
    NavElement nav = null;
    if ( element instanceof NavElement )
    {
      nav = (NavElement) element;
      if ( recorded instanceof RecordedNavElement )
        recNav = (RecordedNavElement) recorded;
      // Ordinary HTTP substitution runs first; the find step runs only when the rule instance
      // defines a pattern.
      super.doReplace(nav, recNav, correlate_rule, context);
      VariableSubstitutionRuleFindPart findPart =
          (VariableSubstitutionRuleFindPart) correlate_rule.getFindPart();
      if ( findPart.getPattern() != null )
        super.doFind(nav, recNav, correlate_rule, context);
      if ( !isFormsUrlVarFound && recNav != null ) // The "formsload.url" variable has not been collected.
      {
        // recNav is null when the recorded element is not a RecordedNavElement. Such steps are
        // skipped by the check above.
        String url = recNav.getUrl();
        // Only responses to Forms startup requests, recognised by these URL fragments, are
        // considered.
        if ( url.contains("ifcmd=startsession") ||
            url.contains("ifcmd=getinfo") ||
            url.contains("formsapplet.jsp") ||
            url.contains("frmservlet?frmServlet=true") )
        {
          // Skip binary content.
          String contentType = recNav.getContentType();
          // A null content type is skipped as well as octet-stream bodies.
          if ( (contentType == null) ||
              contentType.matches("application/octet-stream") )
            return;
          String contents = recNav.getContents();
          if ( !contents.startsWith("/") ) // Must start with forward slash.
            return;

          // Skip if there is already a "formsload.url" variable.
          for ( ModelElement child : nav.getChildElementsList() )
          {
            if ( child instanceof VarElement )
            {
              VarElement var = (VarElement) child;
              if ( FORM_URL_VAR_NAME.equals(Literal.stringValueOf(var.getName())) )
                return;
            }
          }

          // Order matters: addFormsUrlVar stores the value and scheme/host/port that
          // createFormsConnectData reads and then clears, and resetFormsConnectElement needs the
          // connect data just created.
          addFormsUrlVar(nav, recNav, context);
          createFormsConnectData(recNav, nav, context);
          resetFormsConnectElement(context);
        }
      }
    }

    if ( element instanceof FormsConnectElement )
    {
      // A connect element already in the script takes the pending correlated URL, which is then
      // cleared so it is applied only once.
      FormsConnectElement connectElement = (FormsConnectElement) element;
      FormsConnectData connectData = getFormsConnectData(context);
      if ( connectData != null )
      {
        connectElement.setFormsUrl(new Literal(connectData.getCorrelatedFormsUrl()));
        setFormsConnectData(null, context);
      }
    }

    if ( element instanceof FormsLTComponentActionElement )
    {
      FormsLTComponentActionElement component =
          (FormsLTComponentActionElement) element;
      if ( FORMSLTCOMPONENTACTIONELEMENT_TFORMSLTRUNFORM_NAME.equals(
          component.getObjectClassName()) )
      {
        // The initialize call and a raw action whose message matches the initialize patterns both
        // get a connect() step inserted when none directly precedes them; they differ only in
        // which text is correlated: cmdLineOptions or the message.
        if ( "initialize".equals(component.getMethodName()) )
        {
          if ( !checkFormConnectElementExists(component) )
            addPendingConnectElement(context, component);
          doReplace(component, recorded, correlate_rule, context);
        }
        else if ( isFormsRawInitializeMessage(component) )
        {
          if ( !checkFormConnectElementExists(component) )
            addPendingConnectElement(context, component);
          correlateFVMRawInitMessage(context, recorded, component);
        }
      }
    }

    if ( element instanceof FormsMessageElement )
    {
      FormsMessageElement initElement = (FormsMessageElement) element;
      if ( isFormsInitializeMessage(initElement) )
      {
        if ( !checkFormConnectElementExists(initElement) )
          addPendingConnectElement(context, initElement);
      }
      // The verbose message is correlated whether or not it is an initialize message.
      correlateVerboseInitMessage(context, recorded, initElement);
    }

    if ( element instanceof FormsLTRawMessagesElement )
    {
      // Raw message blocks are only correlated; no connect element is inserted for them, and
      // findAllStepElement doesn't list them.
      if ( isFormsInitializeMessage(element) )
      {
        FormsLTRawMessagesElement rawElement =
            (FormsLTRawMessagesElement) element;
        correlateRawInitMessage(context, recorded, rawElement);
      }
    }
  }

  // Fills in the forms URL of a connect element that was added
  // before the "formsload.url" variable had been collected.
  private void resetFormsConnectElement(TransformContext context)
  {
    // The connect data is not cleared here, so the next FormsConnectElement visited or the next
    // inserted connect element still picks up the same URL.
    FormsConnectData connectData = getFormsConnectData(context);
    if ( connectData != null )
    {
      RecordedFormsConnectElement recElem = getFormsConnectRecElem(context);
      FormsConnectElement element = getFormsConnectStepElem(context);
      // Both parked elements are required; they are cleared after filling so a later URL doesn't
      // overwrite them.
      if ( (recElem != null) && (element != null) )
      {
        recElem.setFormsUrl(connectData.getRecordedFormsUrl());
        element.setFormsUrl(new Literal(connectData.getCorrelatedFormsUrl()));
        setFormsConnectStepElem(null, context);
        setFormsConnectRecElem(null, context);
      }
    }
  }

  /**
   * When the step right before is a step group, the connect element is appended at the end of that
   * group; otherwise it is added to the initialize step's parent with beforeElement as the
   * position. Either way the pending connect data is consumed.
   */
  private void addPendingConnectElement(TransformContext context,
      StepElement beforeElement)
  {
    logger.info("Adding previously created connect() element to script");
    FormsConnectElement connectElement =
        createFormsConnectElement(context, beforeElement);
    ModelElement previousSibling = beforeElement.findPreviousSibling();
    if ( previousSibling instanceof StepGroupElement )
    {
      previousSibling.add(connectElement);
      // Remove the FormsConnectData object from the TransformContext
      // since we already have FormsConnectElement object created.
      setFormsConnectData(null, context);
    }
    else
    {
      beforeElement.findParent().add(connectElement, beforeElement);
      // Remove the FormsConnectData object from the TransformContext
      // since we already have FormsConnectElement object created.
      setFormsConnectData(null, context);
    }
  }

  /**
   * Same replacement as doReplace, applied to the action's message text. Unlike
   * correlateInitMessage, the text is parsed without masking braces, brackets or sharps, and it is
   * written back only when a replacement was made.
   */
  private void correlateFVMRawInitMessage(TransformContext context,
      RecordedElement recorded, FormsLTComponentActionElement element)
  {
    String initMessage = element.getMessage()==null? null:
        Literal.stringValueOf(element.getMessage());

    List<String> varNames = new ArrayList();
    // r12
    varNames.add(FORM_ICX_TICKET_r12_VAR_NAME);
    // 11i
    varNames.add(FORM_ICX_TICKET_11i_VAR_NAME);
    varNames.add(FORM_SSO_FORMID_VAR_NAME);
    varNames.add(FORM_MODULE_VAR_NAME);
    varNames.add(FORM_CONFIG_VAR_NAME);
    List<ArrayList<ISourceVariable>> varsList =
        VariablesContext.getCollectedVariablesListDuplicated(context,
        varNames);
    List<ISourceVariable> finalVarList = filterLaterVariables(
        recorded.getTimestampBegin(), varsList);

    SegmentList rootSegList = null;
    try
    {
      rootSegList = (SegmentList) SegmentParser.parse(initMessage);
    }
    catch (SegmentParserException e)
    {
      logger.info("FVM raw init message was not in a parsable format " + initMessage);
      return;
    }

    if ( SegmentParser.literalFindAndReplace(
        new AllReplacer(recorded.getTimestampBegin(), finalVarList), rootSegList))
    {
      String result = rootSegList.getCurrentValue();
      element.setMessage(result);
    }
  }

  private void correlateVerboseInitMessage(TransformContext context,
      RecordedElement recorded, FormsMessageElement element)
  {
    String initMessage = Literal.stringValueOf(element.getMessage());
    String result = correlateInitMessage(context, recorded, initMessage);
    element.setMessage(result);
  }

  private void correlateRawInitMessage(TransformContext context,
      RecordedElement recorded, FormsLTRawMessagesElement element)
  {
    String initMessage = Literal.stringValueOf(element.getMessages());
    String result = correlateInitMessage(context, recorded, initMessage);
    element.setMessages(result);
  }

  private String correlateInitMessage(TransformContext context,
      RecordedElement recorded, String initMessage)
  {
    List<String> varNames = new ArrayList();
    // r12
    varNames.add(FORM_ICX_TICKET_r12_VAR_NAME);
    // 11i
    varNames.add(FORM_ICX_TICKET_11i_VAR_NAME);
    varNames.add(FORM_SSO_FORMID_VAR_NAME);
    varNames.add(FORM_MODULE_VAR_NAME);
    varNames.add(FORM_CONFIG_VAR_NAME);
    List<ArrayList<ISourceVariable>> varsList =
        VariablesContext.getCollectedVariablesListDuplicated(context,
        varNames);
    List<ISourceVariable> finalVarList = filterLaterVariables(
        recorded.getTimestampBegin(), varsList);
    // Braces, brackets and sharps are masked first so the segment parser doesn't treat them as
    // syntax; on a parse failure the original, unmasked message is returned.
    String parsableInitMessage = SegmentParser.maskUnsafeBraceBracketAndSharp(initMessage);
    SegmentList rootSegList = null;
    try
    {
      rootSegList = (SegmentList) SegmentParser.parse(parsableInitMessage);
    }
    catch (SegmentParserException e)
    {
      logger.info("Verbose init message was not in a parsable format " +
          parsableInitMessage);
      return initMessage;
    }

    // Without a replacement the original message is returned, so the caller's write-back leaves
    // the text unchanged.
    if ( SegmentParser.literalFindAndReplace(
        new AllReplacer(recorded.getTimestampBegin(), finalVarList),
        rootSegList))
    {
      String result = rootSegList.getCurrentValue();
      return result;
    }
    return initMessage;
  }

  /**
   * Only verbose and raw message elements can qualify; any other step type yields false.
   */
  private boolean isFormsInitializeMessage(StepElement element)
  {
    if ( element instanceof FormsMessageElement )
    {
      String message =
          Literal.stringValueOf(((FormsMessageElement) element).getMessage());
      return matchesInitMessage(message);
    }
    else if ( element instanceof FormsLTRawMessagesElement )
    {
      String message =
          Literal.stringValueOf(((FormsLTRawMessagesElement) element).getMessages());
      return matchesInitMessage(message);
    }
    else
      return false;
  }

  /**
   * Both patterns must occur somewhere in the message (containment, not a full match); null text
   * or uncompiled patterns give false. A fresh matcher is created on each call.
   */
  private boolean matchesInitMessage(String message)
  {
    boolean result = false;

    if ( message != null )
    {
      if ( formInitHandlerPattern != null && formInitVersionPattern != null )
      {
        PatternMatcher matcher = new Perl5Matcher();
        if ( matcher.contains(message, formInitHandlerPattern) &&
            matcher.contains(message, formInitVersionPattern) )
          result = true;
      }
    }

    return result;
  }

  /**
   * Applies the same two-pattern test to a component action's message.
   */
  private boolean isFormsRawInitializeMessage(
      FormsLTComponentActionElement element)
  {
    boolean result = false;
    String message = element.getMessage()==null? null:
        Literal.stringValueOf(element.getMessage());
    if ( message != null )
    {
      if ( formInitHandlerPattern != null && formInitVersionPattern != null )
      {
        PatternMatcher matcher = new Perl5Matcher();
        if ( matcher.contains(message, formInitHandlerPattern) &&
            matcher.contains(message, formInitVersionPattern) )
          result = true;
      }
    }
    return result;
  }

  /**
   * Flattens the active record section in depth-first order, keeping only navigation, connect,
   * message and component action steps. It then reports whether the entry directly before
   * initElement is a connect element. If initElement is first or absent the result is false, so a
   * connect element gets added. Example: [nav, connect, init] gives true; [nav, init] gives false.
   */
  private boolean checkFormConnectElementExists(StepElement initElement)
  {
    boolean result = false;
    StepElement runSection =
        ModelElementUtil.getActiveRecordSection(
        (StepModel) initElement.getModel());
    List<StepElement> list = new ArrayList<StepElement>();
    findAllStepElement(runSection, list);
    if ( list.indexOf(initElement) > 0 )
    {
      StepElement elem = list.get(list.indexOf(initElement) - 1);
      if ( elem instanceof FormsConnectElement )
        result = true;
    }
    return result;
  }

  /**
   * Pre-order walk: a parent is listed before its descendants. Every child is cast to StepElement,
   * so the section must contain only step elements.
   */
  private void findAllStepElement(StepElement parent, List<StepElement> list)
  {
    List<ModelElement> children = parent.getChildElementsList();

    for ( int i = 0; i < children.size(); ++i )
    {
      StepElement elem = (StepElement) children.get(i);
      if ( (elem instanceof NavElement)
          || (elem instanceof FormsConnectElement)
          || (elem instanceof FormsMessageElement)
          || (elem instanceof FormsLTComponentActionElement) )
        list.add(elem);
      findAllStepElement(elem, list);
    }
  }

  // Collects the "formsload.url" variable from the navigation's response
  // and remembers its value and the scheme/host/port of the request URL.
  private void addFormsUrlVar(NavElement nav, RecordedNavElement recNav,
      TransformContext context)
  {
    String schemeHostPort = recNav.getUrl();
    int slashPos = schemeHostPort.indexOf("//");
    slashPos = schemeHostPort.indexOf("/", slashPos + 2);
    schemeHostPort = schemeHostPort.substring(0, slashPos);

    // By default the variable captures the whole body, which is then its last value. If the body
    // has a serverURL PARAM tag, the variable uses that pattern and its first group instead, e.g.
    // VALUE="/forms/lservlet" yields /forms/lservlet.
    String contents = recNav.getContents();
    String variablePattern = FORM_URL_VAR_PATTERN2_STR;
    String lastValue = contents;
    if ( formUrlVarPattern1 != null )
    {
      PatternMatcher matcher = new Perl5Matcher();
      if ( matcher.contains(contents, formUrlVarPattern1) )
      {
        MatchResult result = matcher.getMatch();
        // groups() returns the number of subexpressions plus one.
        if ( result.groups() > 1 )
        {
          variablePattern = FORM_URL_VAR_PATTERN1_STR;
          lastValue = result.group(1);
        }
      }
    }

    // The variable is read from the HTML response without encoding, at result index 0, and is
    // marked collected on this navigation before being contributed.
    SourceVariableBuilder builder = new SourceVariableBuilder();
    builder.setSource(HTTPService.Source.Html).setEncoder(EncodeOptionNone.getInstance()).
        setEncodeOperation(HTTPService.EncodeOptions.None).
        setRootName(FORM_URL_VAR_NAME).setVarName(FORM_URL_VAR_NAME).
        setVarPattern(variablePattern).setVarLastValue(lastValue).
        setVarErrorMsg(null).setVarResultIndex(0).
        setRequestTime(recNav.getTimestampBegin());
    ISourceVariable var = builder.build((StepModel) nav.getModel());
    if ( logger.isInfoEnabled() )
      logger.info("Collected "+FORM_URL_VAR_NAME+", "+lastValue);
    var.collected(nav.getRecordedIdValue());
    var.contribute();

    // Save the values used to build the URL of the forms connect() call.
    context.setData(FORMS_URL_VAR_LAST_VALUE_KEY, lastValue);
    context.setData(FORMS_URL_SCHEME_HOST_PORT_KEY, schemeHostPort);
    putSourceVariableIntoContext(var, context);
  }

  /**
   * Builds a recorded and a step connect element in HTTP mode with no host and port 0, linked by
   * the recorded id. With pending connect data both get their URLs now; without it each is parked
   * in the context for resetFormsConnectElement. Timestamps come from the recorded element of the
   * step it precedes, if it has one. The recorded element goes to the recorded model's root; the
   * step element is returned for the caller to place.
   */
  private FormsConnectElement createFormsConnectElement(
      TransformContext context, StepElement beforeElement)
  {
    RecordedElement beforeRecElem =
        ModelElementUtil.getRecordedElement(beforeElement);
    StepModel stepModel = context.getStepModel();
    RecordedModel recModel = context.getRecordedModel();
    FormsConnectData connectData = getFormsConnectData(context);
    RecordedFormsConnectElement recElem = new RecordedFormsConnectElement(
        recModel);
    recElem.setConnMode(ConnectMode.HTTP.ordinal());
    recElem.setServerHost(null);
    recElem.setServerPort(0);
    if ( beforeRecElem != null )
    {
      recElem.setTimestampBegin(beforeRecElem.getTimestampBegin());
      recElem.setTimestampEnd(beforeRecElem.getTimestampEnd());
    }
    if ( connectData != null )
      recElem.setFormsUrl(connectData.getRecordedFormsUrl());
    else
      setFormsConnectRecElem(recElem, context);
    recModel.getRootModelElement().add(recElem);

    FormsConnectElement element = new FormsConnectElement(stepModel);
    element.setConnMode(new EnumExpression(ConnectMode.HTTP.ordinal()));
    element.setServerHost((Expression) null);
    element.setServerPort(new LiteralInt(0));
    if ( connectData != null )
      element.setFormsUrl(new Literal(connectData.getCorrelatedFormsUrl()));
    else
      setFormsConnectStepElem(element, context);
    element.setRecordedId(recElem.getId());
    return element;
  }

  private void createFormsConnectData(RecordedNavElement recNav, NavElement nav,
      TransformContext context)
  {
    String formsUrlVarLastValue = (String) context.getData(
        FORMS_URL_VAR_LAST_VALUE_KEY);
    String formsUrlSchemeHostPort = (String) context.getData(
        FORMS_URL_SCHEME_HOST_PORT_KEY);
    String correlatedFormsUrl = formsUrlSchemeHostPort +
        SegmentParser.buildSegmentString(FORM_URL_VAR_NAME, formsUrlVarLastValue);
    String recordedFormsUrl = formsUrlSchemeHostPort +
        formsUrlVarLastValue;
    logger.info("Creating connect() element with forms URL: " +
        correlatedFormsUrl);
    FormsConnectData connectData = new FormsConnectData(recordedFormsUrl,
        correlatedFormsUrl, recNav.getTimestampEnd(), recNav.getTimestampEnd());
    setFormsConnectData(connectData, context);
    context.setData(FORMS_URL_VAR_LAST_VALUE_KEY, null);
    context.setData(FORMS_URL_SCHEME_HOST_PORT_KEY, null);
  }

  /**
   * Compiled once in the constructor; null when compilation failed.
   */
  private Pattern formUrlVarPattern1;
  private Pattern formInitHandlerPattern;
  private Pattern formInitVersionPattern;
}
