/*
 * Describes a Forms LT variable for the variable-substitution UI: which NCA source it reads and
 * which encoding was applied to that source. createVariable builds a VarElement step and fills it
 * through the inherited setVariableValues. getVariableValues adds the source ordinal and the
 * reversed encoding to the base values. addToLibrary reads those same map keys back to fill a
 * correlation rule shown in a dialog. getTreeText renders the source and encoding as a label
 * suffix.
 */
package oracle.oats.scripting.modules.formsLT.wizards.createVariable;

import java.util.Map;

import oracle.oats.scripting.common.ScriptingProjectRegistry;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.i18n.HttpModuleMessages;
import oracle.oats.scripting.transforms.CorrelationRuleDefinition;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.internal.ui.CorrelationPersistence;
import oracle.oats.scripting.transforms.internal.ui.CorrelationRules;
import oracle.oats.scripting.transforms.internal.ui.dialogs.AddVariableRuleDialog;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.substituteVariable.variable.VariableSource;

public class FormsLTVariableSource extends VariableSource {

	// ***************************** members *********************************
	private FormsService.NcaSource m_source;
	/**
	 * Encoding applied to the source; None when built with the short constructor.
	 */
	private HTTPService.EncodeOptions m_encoding;

	// ******************************* ctors **********************************
	public FormsLTVariableSource(StepElement step, String originalContent,
			String variableName, FormsService.NcaSource source,
			HTTPService.EncodeOptions encode) {
		super(step, originalContent, variableName);
		m_source = source;
		m_encoding = encode;
	}

	/**
	 * With no step or content, encoding is None, so the tree label has no encoding suffix and the
	 * stored encodeOption is None.
	 */
	public FormsLTVariableSource(String variableName, FormsService.NcaSource source) {
		super(variableName);
		m_source = source;
		m_encoding = HTTPService.EncodeOptions.None;
	}

	public ModelElementType getModelElementType() {
		return VarElement.ELEMENT_TYPE;
	}

	public StepElement createVariable(Model model, Map<String,Expression> initialValues) {
		StepElement varStep = new VarElement(model);
		setVariableValues(varStep, initialValues);
		return varStep;
	}

	@Override
	public String getTreeText() {
		String tree = super.getTreeText();
		tree += " <";
		// Any source other than RequestsAndResponses is labelled as object details.
		tree += ((m_source == FormsService.NcaSource.RequestsAndResponses) ?
				HttpModuleMessages.FormsLTVariableSource_RequestsAndResponses : 
				HttpModuleMessages.FormsLTVariableSource_ObjectDetails);
		// Null for None, so the " - encoding" part is skipped; e.g. RequestsAndResponses with
		// URLEncode gives "base <requests-and-responses text - URL encoding text>".
		String encoding = getEncodingString(m_encoding);
		if (encoding != null) {
			tree += " - " + encoding;
		}
		tree += ">";
		return tree;
	}

	@Override
	public Map<String, Expression> getVariableValues() {
		Map<String, Expression> values = super.getVariableValues();
		// Ordinals follow enum declaration order, so reordering the enum changes the meaning of
		// saved values; e.g. a URLEncode source stores the ordinal of URLDecode.
		values.put("sourceType", new EnumExpression(m_source.ordinal()));
		// The stored encode option is the reverse of the one applied to the source
		values.put("encodeOption", new EnumExpression(
				getEncodingOpposite(m_encoding).ordinal()));
		return values;
	}

	public String getPatternAttr() {
		return "pattern";
	}
	public String getResultIndexAttr() {
		return "resultIndex";
	}

	public boolean hasAddToLibrary() {
		// True only when the active project has a correlation projects module.
		return (CorrelationPersistence.getProjectsModule(ScriptingProjectRegistry.getActiveProject()) != null);
	}

	/**
	 * Expects the keys written by getVariableValues plus name and errorMessage; an absent key
	 * yields null from Map.get, which is passed to the rule as is.
	 */
	public void addToLibrary(Map<String, Expression> values) {
		CorrelationRules rules = CorrelationRules.getInstance();
		CorrelationRuleDefinition ruleDef = rules.getRuleDefinition(
				"oracle.oats.scripting.modules.formsLT.correlation.formsOnlyVarSubstitution");
		CorrelationRuleInstance rule = CorrelationRuleDefinition.createInstanceOf(ruleDef);
		// The stored reversed encoding is what the rule receives.
		rule.setFieldValue("pattern", values.get("pattern"));
		rule.setFieldValue("name", values.get("name"));
		rule.setFieldValue("sourceType", values.get("sourceType"));
		rule.setFieldValue("encodeOption", values.get("encodeOption"));
		rule.setFieldValue("resultIndex", values.get("resultIndex"));
		rule.setFieldValue("errorMessage", values.get("errorMessage"));
		// Opens on the active workbench shell; whatever happens to the rule after that is handled
		// by the dialog.
		AddVariableRuleDialog dialog = new AddVariableRuleDialog(
				CorePlugin.getActiveWorkbenchShell(), rule);
		dialog.open();
	}
	
	// ********************** private implementation **************************
	private String getEncodingString(HTTPService.EncodeOptions encode) {
		// A null encode throws NullPointerException here, as switching on a null enum does.
		switch (encode) {
		case URLEncode:
			return HttpModuleMessages.SearchValuePage_URLEncoding;
		case URLDecode:
			return HttpModuleMessages.SearchValuePage_URLDecoding;
		case XMLEncode:
			return HttpModuleMessages.SearchValuePage_XMLEncoding;
		case XMLDecode:
			return HttpModuleMessages.SearchValuePage_XMLDecoding;
		case EncodeURIComponent:
			return HttpModuleMessages.SearchValuePage_URIComponentEncoding;
		}
		return null;
	}

	/**
	 * EncodeURIComponent maps to itself; None and any unlisted value fall through to None.
	 */
	private HTTPService.EncodeOptions getEncodingOpposite(HTTPService.EncodeOptions encode) {
		switch (encode) {
		case URLEncode:
			return HTTPService.EncodeOptions.URLDecode;
		case URLDecode:
			return HTTPService.EncodeOptions.URLEncode;
		case XMLEncode:
			return HTTPService.EncodeOptions.XMLDecode;
		case XMLDecode:
			return HTTPService.EncodeOptions.XMLEncode;
		case EncodeURIComponent:
			return HTTPService.EncodeOptions.EncodeURIComponent;
		}
		return HTTPService.EncodeOptions.None;
	}

}
