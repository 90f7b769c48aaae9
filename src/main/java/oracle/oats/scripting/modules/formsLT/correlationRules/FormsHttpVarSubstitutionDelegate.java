/*
 * Rewrites HTTP GET steps so that values produced by the preceding Forms step are replaced by
 * correlation variables. transformStep runs the first action that matches the context's current
 * correlation rule. Each action checks the request's query parameters, finds the previous Forms
 * step (or the last child of a previous group) and its recorded element, and looks for a marker in
 * that recording's message log. doFind stores pattern matches as source variables in the
 * TransformContext, and doReplaceNameValueElement substitutes collected variables into a named
 * query parameter's value.
 */
package oracle.oats.scripting.modules.formsLT.correlationRules;

import com.oroinc.text.regex.Pattern;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.regexp.PatternSolver;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.exceptions.SegmentParserException;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentList;
import oracle.oats.scripting.modules.basic.api.internal.transform.SegmentParser;
import oracle.oats.scripting.modules.basic.modelElements.step.StepGroupElement;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTSourceVariable;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRule;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRuleFindPart;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRuleReplacePart;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.modelElements.recorded.RecordedNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.AbstractNavElement;
import oracle.oats.scripting.modules.http.modelElements.step.HttpGetElement;
import oracle.oats.scripting.modules.http.modelElements.step.NameValueElement;
import oracle.oats.scripting.modules.http.modelElements.step.NavQueryStringElement;
import oracle.oats.scripting.modules.http.transformRules.correlation.VariableSubstitutionRuleDelegate;
import oracle.oats.scripting.modules.http.transformRules.variables.ISourceVariable;
import oracle.oats.scripting.modules.http.transformRules.variables.VariablesContext;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.TransformContext;
import oracle.oats.scripting.transforms.TransformEngine;
import oracle.oats.scripting.transforms.TransformException;
import oracle.oats.scripting.ui.substituteVariable.variable.RegularExpressionUtil;

import org.apache.log4j.Logger;

/**
 * Only navigation steps are handled here; all rule-specific work is done by the inner action
 * classes held in mSubstitutionActions.
 */
public class FormsHttpVarSubstitutionDelegate extends VariableSubstitutionRuleDelegate {
	public static final String RULE_ID = "oracle.oats.scripting.modules.formsLT.correlation.formsHttpVarSubstitution";
	private static final Logger mLogger = Logger.getLogger(FormsHttpVarSubstitutionDelegate.class.getName());
	/**
	 * These rule names are compared with the current rule's name; the params and oas names pick
	 * the actions that rewrite the params and oas query values respectively.
	 */
	public static final String RULE_NAME_WINSYS_HYPERLINK_PARAMS = "formsload.formsvar.WINSYS_HYPERLINK_params";
	public static final String RULE_NAME_WINSYS_HYPERLINK_OAS = "formsload.formsvar.WINSYS_HYPERLINK_oas";
	
	/**
	 * All nine CONFIGURATOR names map to the same action class, so they differ only in the find
	 * pattern and settings that the matched rule itself supplies.
	 */
	public static final String RULE_NAME_CONFIGURATOR_SESSION_KEY = "formsload.formsvar.CONFIGURATOR_session_key";
	public static final String RULE_NAME_CONFIGURATOR_ICX_SESSION_TICKET = "formsload.formsvar.CONFIGURATOR_icx_session_ticket";
	public static final String RULE_NAME_CONFIGURATOR_CREATION_DATE = "formsload.formsvar.CONFIGURATOR_creation_date";
	public static final String RULE_NAME_CONFIGURATOR_EFFECTIVE_DATE = "formsload.formsvar.CONFIGURATOR_effective_date";
	public static final String RULE_NAME_CONFIGURATOR_MODEL_LOOKUP_DATE = "formsload.formsvar.CONFIGURATOR_model_lookup_date";
	public static final String RULE_NAME_CONFIGURATOR_REQUESTED_DATE = "formsload.formsvar.CONFIGURATOR_requested_date";
	public static final String RULE_NAME_CONFIGURATOR_CLIENT_HEADER = "formsload.formsvar.CONFIGURATOR_client_header";
	public static final String RULE_NAME_CONFIGURATOR_CLIENT_LINE = "formsload.formsvar.CONFIGURATOR_client_line";
	public static final String RULE_NAME_CONFIGURATOR_WAREHOUSE_ID = "formsload.formsvar.CONFIGURATOR_warehouse_id";

	
	
	/**
	 * transformStep searches this array in order and runs only the first action that reports a
	 * match, so a name matched by two actions would reach only the earlier one.
	 */
	private final IFormsVarSubstitutionAction[] mSubstitutionActions = new IFormsVarSubstitutionAction[]
			{ new WINSYS_HYPERLINK_PARAMS_VarSubstitutionAction(RULE_NAME_WINSYS_HYPERLINK_PARAMS),
					new WINSYS_HYPERLINK_OAS_VarSubstitutionAction(RULE_NAME_WINSYS_HYPERLINK_OAS),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_SESSION_KEY),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_ICX_SESSION_TICKET),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_CREATION_DATE),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_EFFECTIVE_DATE),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_MODEL_LOOKUP_DATE),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_REQUESTED_DATE),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_CLIENT_HEADER),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_CLIENT_LINE),
					new CONFIGURATOR_VarSubstitutionAction(RULE_NAME_CONFIGURATOR_WAREHOUSE_ID)
			};
	
	/**
	 * Returns the id assigned to this rule
	 */
	public String getRuleId() {
		return RULE_ID; 
	}
	
	/**
	 * Creates a new instance of FormsLTVariableSubstitutionRule.
	 * @param rule The CorrelationRuleInstance for this transformation.
	 * @return A new instance of FormsLTVariableSubstitutionRule.
	 */
	protected FormsLTVariableSubstitutionRule createCorrelateRule(CorrelationRuleInstance rule)
	{
		// Each action's execute calls this, so every execution builds its own rule wrapper from
		// the context's current rule instance.
		return new FormsLTVariableSubstitutionRule(rule);
	}
	/**
	 * The rule comes from the context rather than from a parameter, and elements that are not
	 * AbstractNavElement pass through untouched. Example: with the current rule named by
	 * RULE_NAME_WINSYS_HYPERLINK_OAS, the loop tries the params action first and, if it does not
	 * report a match, runs the oas action and stops.
	 */
	public void transformStep(StepElement elem, RecordedElement recordedElement, TransformContext context) throws TransformException {
		// Theoretically we could perhaps apply this to other elements, but
		// this has been written to target HTTPRequest basically right now.
		if (elem instanceof AbstractNavElement) {
		    CorrelationRuleInstance ruleInst = context.getCurrentRule();
			for (IFormsVarSubstitutionAction substAction : mSubstitutionActions) {
				if (substAction.isRuleMatched(ruleInst.getName())) {
					mLogger.info("transformStep " + elem.getId());
					substAction.execute(elem, recordedElement, context);
					break;
				}
			}
		}
	}
	
	/**
	 * Holds the find and replace steps shared by the HTTP actions; subclasses choose which query
	 * parameters doReplace rewrites and decide in execute when the find runs.
	 */
	private abstract class FormsHTTP_VarSubstitutionAction extends FormsVarSubstitutionAction {
		public FormsHTTP_VarSubstitutionAction(String ruleName) {
			super(ruleName);
		}
		
		/**
		 * try to find the var patter in recorded message and create the variable
		 * the context will get three variables: var name, var pattern and var result
		 * @param prevElement the previous forms StepElement where to find the var pattern
		 * @param prevRecorded the previous forms Recorded Element the where to find the var pattern
		 * @param correlate_rule the subsititution rule
		 */
		protected void doFind(FormsLTComponentActionElement prevElement, RecordedFormsLTComponentActionElement prevRecorded, FormsLTVariableSubstitutionRule correlate_rule, TransformContext context) {
			// The find part is cast to the Forms LT type, which carries the pattern, source
			// location, root name, result index and encode option used below.
			FormsLTVariableSubstitutionRuleFindPart find_part = (FormsLTVariableSubstitutionRuleFindPart)correlate_rule.getFindPart();
			Pattern p = PatternSolver.getPerlPatternEx(find_part.getPattern());
			FormsService.NcaSource sourceLocation = find_part.getSource();
			String source = null;
			// ObjectDetails reads the recorded snapshot, while status bar text and requests and
			// responses both read the message log; any other source leaves source null, so no
			// match is tried.
			switch (sourceLocation) {
			case ObjectDetails:
				source = prevRecorded.getSnapshot();
				break;
			case StatusBarText:
				// fall through, use messageLog
			case RequestsAndResponses:
				source = prevRecorded.getMessageLog();
				break;
			}
			// Names of VarElement children already on the Forms step are registered with the
			// engine before any new names are generated below; this happens even when the find
			// later ends early.
			List<ModelElement> elemList = prevElement.getChildElementsList();
			for (int j = 0; j < elemList.size(); j++) {
				if (elemList.get(j) instanceof VarElement) {
					String oriVarName = Literal.stringValueOf(((VarElement) elemList.get(j)).getName());
					TransformEngine.addVarName(context, oriVarName);
				}
			}
			
			List<String> v = null;
			if (source != null) {
				v = PatternSolver.solveIt(p, source);
			}
			// No source text, no match list or an empty one ends the find without creating
			// variables.
			if (v == null || v.size() == 0) {
				return;
			}
			String varRootName = find_part.getSourceRootName();
			Integer resultIndex = find_part.getResultIndex();
			// A null result index keeps every match, each in its own variable; otherwise only the
			// match at that position is kept. Example: three matches with index 1 create one
			// variable holding the second match, while a null index creates three variables from
			// the same root name.
			for (int i = 0; i < v.size(); ++i) {
				if (resultIndex == null || resultIndex.intValue() == i) {
					// Each kept match gets its own generated name from the root name.
					String varName = TransformEngine.generateUniqueName(context, varRootName);
					String value = (String) v.get(i);
					FormsLTSourceVariable var = new FormsLTSourceVariable((StepModel)prevElement.getModel());
					var.setVarName(varName);
		            // The stored pattern is the find pattern after RegularExpressionUtil masks
		            // characters, not the raw pattern compiled above.
		            var.setVarPattern(RegularExpressionUtil.maskUnsafeCharsForRegEx(find_part.getPattern()));
		            var.setSource(sourceLocation);
					var.setVarLastValue(value);
					var.setVarErrorMsg(find_part.getErrorMessage());
					// Records the match's position in the result list; when a result index is set
					// this equals that index.
					var.setVarResultIndex(i);
					var.setRequestTime(prevRecorded.getTimestampBegin());
					var.setRootName(varRootName);
					// The encode option is stored as the enum's ordinal, so it follows the
					// declaration order of the encode operation constants.
					var.setEncodeOption(find_part.getEncodeOperation().ordinal());
					// Putting the variable into the context makes it visible to later replacement
					// calls that read collected variables by name.
					putSourceVariableIntoContext(var, context);
					if (mLogger.isInfoEnabled()) {
						mLogger.info("Collected " + varName + ", " + value);
					}

                    //Track which Forms (previous) step caused the correlation
                    var.collected(prevElement.getRecordedIdValue());
                    var.contribute();
			    }
			}
		}
		
		
		/**
		 * 
		 * @param element the HTTP AbstractNavElement Element
		 * @param recorded the HTTP RecordedNavElement Element matchings the Element
		 * @param correlate_rule the substitution rule
		 * @param ParamName the name value element "**" in the QueryStringElement '?**=******&....."
		 */
		protected void doReplaceNameValueElement(AbstractNavElement element,  RecordedNavElement recorded, FormsLTVariableSubstitutionRule correlate_rule, TransformContext context, String ParamName) {
			// Collected variables for the rule's variable names are fetched from the context as a
			// duplicated list; these are the candidates that literalFindAndReplace may substitute.
			List<ArrayList<ISourceVariable>> varsList = VariablesContext.getCollectedVariablesListDuplicated(context, getVarNames(correlate_rule));
			String where_pattern = null;
			// Unless the replace part matches anything, its target is passed along as
			// where_pattern; with match-any, where_pattern stays null.
			if (!correlate_rule.getReplacePart().isMatchAny()) {
				where_pattern = ((FormsLTVariableSubstitutionRuleReplacePart)correlate_rule.getReplacePart()).getTarget();
			}
			
			NavQueryStringElement queryNavElem = element.getQueryStringElement();
			List<ModelElement> paramElems = queryNavElem.getChildElementsList();
			NameValueElement nvElem = null;
			// Only the first NameValueElement whose name equals ParamName is used; later
			// parameters with the same name keep their values.
			for (ModelElement  me : paramElems) {
				if (me instanceof NameValueElement) {
                    String paramName = ((NameValueElement)me).getName().toString();
					if (ParamName.equals(paramName)) {
						nvElem = (NameValueElement)me;
						break;
					}
				}
			}
			// A request without that parameter is left unchanged.
			if (nvElem == null) {
				return;
			} else {
				SegmentList segList = null;
				try {
					// The value is parsed into segments, searched for the collected values using
					// the HTTP request's begin timestamp, and written back only when
					// literalFindAndReplace returns true.
					segList = SegmentParser.parse(nvElem.getValue().toString());
					boolean ret = literalFindAndReplace(recorded.getTimestampBegin(), varsList, segList, where_pattern);
					if (ret) {
						nvElem.setValue(segList.getCurrentValue());
					}
				} catch (SegmentParserException e) {
					e.printStackTrace();
					mLogger.warn("Invalid transform syntax in: " + nvElem.getValue().toString(), e);
				}
			}
		}
		
		/**
		 * replace the target string with the "sourceVarName" in the context of a step element
		 * @param element the HTTP AbstractNavElement Element
		 * @param recorded the HTTP RecordedNavElement Element matchings the Element
		 * @param correlate_rule the substitution rule
		 */
		abstract void doReplace(AbstractNavElement element,  RecordedNavElement recorded, FormsLTVariableSubstitutionRule correlate_rule, TransformContext context) ;
	}

	/**
	 * Rewrites the params value of a GET request whose preceding Forms step logged a
	 * WINSYS_HYPERLINK property that has a value0 attribute.
	 */
	private class WINSYS_HYPERLINK_PARAMS_VarSubstitutionAction extends FormsHTTP_VarSubstitutionAction {
		public WINSYS_HYPERLINK_PARAMS_VarSubstitutionAction(String ruleName) {
			super(ruleName);
		}
		
		@Override
		protected void doReplace(AbstractNavElement element,  RecordedNavElement recorded, FormsLTVariableSubstitutionRule correlate_rule, TransformContext context) {
			doReplaceNameValueElement(element, recorded, correlate_rule, context, "params");
		}

		@Override
		public void execute(StepElement elem, RecordedElement recordedElement,
				TransformContext context) {			
			CorrelationRuleInstance ruleInst = context.getCurrentRule();
			FormsLTVariableSubstitutionRule correlate_rule = createCorrelateRule(ruleInst);
			
			// The casts rely on transformStep passing only AbstractNavElement steps, and on the
			// recorded element being the matching RecordedNavElement.
			AbstractNavElement navStepElement = (AbstractNavElement)elem;
			RecordedNavElement navRecordedElement = (RecordedNavElement)recordedElement;
			
			// Other navigation element types are left unchanged.
			if ((navStepElement instanceof HttpGetElement)) {
				HttpGetElement getElem = (HttpGetElement)navStepElement;
				NavQueryStringElement navQueryElem = getElem.getQueryStringElement();
				if (navQueryElem == null) {
					return;
				}
				List<ModelElement> paramElems = navQueryElem.getChildElementsList();
				// Counts params and oas parameters; exactly two are required. Example: one params
				// and one oas give 2 and continue, while a repeated params plus oas give 3 and the
				// action returns.
				int nameCount = 0;
				for (ModelElement  me : paramElems) {
					if (me instanceof NameValueElement) {
						NameValueElement nve = (NameValueElement)me;
						if (nve.getName() != null) {
							if ("params".equals(nve.getName().toString()) ||
								"oas".equals(nve.getName().toString())) {
								++nameCount;
							}
						}
					}
				}
				if (nameCount != 2) {
					return;
				}
				// try to find the previous Forms StepElement Element
				StepElement prevStepElement = (StepElement)elem.findPreviousSibling();
				if (prevStepElement instanceof StepGroupElement) {
					// When the previous sibling is a group, the last child of that group
					// is used as the Forms step.
					ModelElement me = prevStepElement.findLastChild();
					prevStepElement = (StepElement)me;
				}
				// With no previous sibling the action ends without finding or replacing.
				if (prevStepElement != null) {
					// The recorded element is looked up after the group is replaced above, so it
					// belongs to the step that is used.
					RecordedElement prevRecElement = (RecordedElement)recordedElement.getModel().find(prevStepElement.getRecordedId());
					// The recorded id must resolve to a recorded Forms component action; any other
					// recorded type ends the action.
					if (prevRecElement instanceof RecordedFormsLTComponentActionElement) {
						RecordedFormsLTComponentActionElement prevFormsRecordedElement = (RecordedFormsLTComponentActionElement)prevRecElement;
						String prevMsgLog = prevFormsRecordedElement.getMessageLog();
						if (prevMsgLog != null) {
							// The value0 search starts at the WINSYS_HYPERLINK marker, so the
							// attribute must appear at or after it in the log.
							int index = prevMsgLog.indexOf("<Property actionString=\"WINSYS_HYPERLINK\"");
							if (index > 0) {
								index = prevMsgLog.indexOf("value0=\"" , index);
								// doFind must run before doReplace, since the replacement reads
								// the variables that the find puts into the context.
								if (index > 0) {
									// find the var pattern in the previous building step and apply to current http step
									doFind((FormsLTComponentActionElement) prevStepElement, (RecordedFormsLTComponentActionElement)prevRecElement, correlate_rule, context);
									// following is perform the replacement
									doReplace(navStepElement, navRecordedElement, correlate_rule, context);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Reuses the params action's execute, including the check for both params and oas, and only
	 * changes the rewritten parameter to oas.
	 */
	private class WINSYS_HYPERLINK_OAS_VarSubstitutionAction extends WINSYS_HYPERLINK_PARAMS_VarSubstitutionAction {
		public WINSYS_HYPERLINK_OAS_VarSubstitutionAction(String ruleName) {
			super(ruleName);
		}
		
		@Override
		protected void doReplace(AbstractNavElement element,  RecordedNavElement recorded, FormsLTVariableSubstitutionRule correlate_rule, TransformContext context) {
			doReplaceNameValueElement(element, recorded, correlate_rule, context, "oas");
		}

	}

	
	/**
	 * Rewrites the getUiType and XMLmsg values of a GET request after a Forms step whose message
	 * log contains the CFG managerURL marker.
	 */
	private class CONFIGURATOR_VarSubstitutionAction extends FormsHTTP_VarSubstitutionAction {
		public CONFIGURATOR_VarSubstitutionAction(String ruleName) {
			super(ruleName);
		}

		@Override
		void doReplace(AbstractNavElement element,  RecordedNavElement recorded, FormsLTVariableSubstitutionRule correlate_rule, TransformContext context) {
			// Each parameter is handled on its own; a request carrying only one of them gets only
			// that one rewritten.
			doReplaceNameValueElement(element, recorded, correlate_rule, context, "getUiType");
			doReplaceNameValueElement(element, recorded, correlate_rule, context, "XMLmsg");
		}
		
		
		@Override
		public void execute(StepElement elem, RecordedElement recordedElement,
				TransformContext context) {			
			CorrelationRuleInstance ruleInst = context.getCurrentRule();
			FormsLTVariableSubstitutionRule correlate_rule = createCorrelateRule(ruleInst);
			
			AbstractNavElement navStepElement = (AbstractNavElement)elem;
			RecordedNavElement navRecordedElement = (RecordedNavElement)recordedElement;
			
			if ((navStepElement instanceof HttpGetElement)) {
				HttpGetElement getElem = (HttpGetElement)navStepElement;
				NavQueryStringElement navQueryElem = getElem.getQueryStringElement();
				if (navQueryElem == null) {
					return;
				}
				List<ModelElement> paramElems = navQueryElem.getChildElementsList();
				// Unlike the WINSYS check, a single getUiType or XMLmsg parameter is enough to
				// continue.
				boolean match = false;
				for (ModelElement  me : paramElems) {
					if (me instanceof NameValueElement) {
						NameValueElement nve = (NameValueElement)me;
						if (nve != null) {
							if (nve.getName() != null) {
								if ("getUiType".equals(nve.getName().toString()) || "XMLmsg".equals(nve.getName().toString())) {
									match = true;
									break;
								}
							}
						}
					}
				}
				// doReplace runs whenever a parameter matched, even if no Forms step, recording or
				// marker was found; in that case it works only with variables already collected in
				// the context.
				if (match) {
					// try to find the previous Forms StepElement Element
					StepElement prevStepElement = (StepElement)elem.findPreviousSibling();
					// As in the WINSYS action, a previous group is replaced by its last child
					// before the recorded element is looked up.
					if (prevStepElement instanceof StepGroupElement) {
						ModelElement me = prevStepElement.findLastChild();
						prevStepElement = (StepElement)me;
					}
					if (prevStepElement != null) {
						RecordedElement prevRecElement = (RecordedElement)recordedElement.getModel().find(prevStepElement.getRecordedId());
						if (prevRecElement instanceof RecordedFormsLTComponentActionElement) {
							RecordedFormsLTComponentActionElement prevFormsRecordedElement = (RecordedFormsLTComponentActionElement)prevRecElement;
							String prevMsgLog = prevFormsRecordedElement.getMessageLog();
							if (prevMsgLog != null) {
								// The find depends on this marker appearing in the previous step's
								// message log.
								int index = prevMsgLog.indexOf("CFG:oracle.apps.cz.javaRenderer.BACfgClient:managerURL");
								if (index > 0) {
									// find the var pattern in the previous building step and apply to current http step
									doFind((FormsLTComponentActionElement) prevStepElement, (RecordedFormsLTComponentActionElement)prevRecElement, correlate_rule, context);
								}
							}
						}
					}
					// following is perform the replacement
					doReplace(navStepElement, navRecordedElement, correlate_rule, context);
				}
			}
		}
	}

}
