package oracle.oats.scripting.modules.formsLT.wizards.createVariable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRuleFindPart;
import oracle.oats.scripting.modules.formsLT.dialogs.FormsLTVarElementDialog;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.internal.ui.CorrelationRules;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.substituteVariable.variable.CreateVariableWizard;
import oracle.oats.scripting.ui.substituteVariable.variable.VariableSource;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import pluginhost.FormsPluginHost;

/** A variable made from a value selected in a step's object details, and added to the rule library; its dialog. */
class FormsLTVariableSourceTest
{
    @Test
    void variableFromObjectDetailsAndItsLibraryRuleKeepSourceAndEncoding()
    {
        StepModel steps = new StepModel();
        RecordedModel recorded = new RecordedModel();
        steps.setRecordedModel(recorded);
        RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recorded);
        rec.setMessageLog("<Messages/>");
        rec.setSnapshot("<Snapshot><Item name=\"ORDER\" value=\"A%2FB\"/></Snapshot>");
        recorded.getRootModelElement().add(rec);
        FormsLTComponentActionElement step = new FormsLTComponentActionElement(steps);
        step.setRecordedId(rec.getId());
        steps.getIterateElement().add(step);

        List<VariableSource> found = new FormsLTVariableCreator().findMatches(step, "A/B", true);
        assertEquals(2, found.size(), "URL and URI-component encoding both give the text in the object details");
        FormsLTVariableSource source = (FormsLTVariableSource) found.get(0);

        Display display = Display.getDefault();
        CreateVariableWizard wizard = new CreateVariableWizard(source, "A%2FB");
        assertEquals(true, wizard.performFinish());
        VarElement var = (VarElement) step.findLastChild();
        assertEquals(String.valueOf(FormsService.NcaSource.ObjectDetails.ordinal()), var.getAttribute("sourceType").toString());
        assertEquals(String.valueOf(HTTPService.EncodeOptions.URLDecode.ordinal()), var.getAttribute("encodeOption").toString());

        Map<String, Expression> values = source.getVariableValues();
        CorePlugin.setActiveWorkbenchShell(new Shell(display));
        display.timerExec(500, () -> pressOk(display));
        source.addToLibrary(values);

        List<CorrelationRuleInstance> library = CorrelationRules.getInstance().getLibrary();
        FormsLTVariableSubstitutionRuleFindPart find = new FormsLTVariableSubstitutionRuleFindPart(library.get(library.size() - 1));
        assertEquals(FormsService.NcaSource.ObjectDetails, find.getSource());
        assertEquals(HTTPService.EncodeOptions.URLDecode, find.getEncodeOperation());
        assertEquals(values.get("pattern").toString(), find.getPattern());
    }

    @Test
    void resultIndexCountsEarlierMatchesOfThePattern()
    {
        String contents = "<Items><Item name=\"CUSTOMER\" value=\"Acme Ltd\"/><Item name=\"CUSTOMER\" value=\"ACME-0042\"/>"
            + "<Item name=\"CUSTOMER\" value=\"x\"/></Items>";
        Map<String, Expression> values = new FormsLTVariableSource(null, "ACME-0042", contents,
            FormsService.NcaSource.RequestsAndResponses, HTTPService.EncodeOptions.None).getVariableValues();
        assertEquals("1", values.get("resultIndex").toString(), "the pattern's first match is Acme Ltd");
    }

    @Test
    void variableDialogOkChangesTheStep()
    {
        VarElement var = new VarElement(new StepModel());
        var.setName("customer");
        Display display = Display.getDefault();
        CorePlugin.setActiveWorkbenchShell(new Shell(display));
        FormsLTVarElementDialog dialog = new FormsLTVarElementDialog();
        ModelElementDialogDefinition definition = new ModelElementDialogDefinition(VarElement.ELEMENT_TYPE, "Variable");
        definition.getFields().add(new ModelElementField("name", "name", null));
        dialog.setModelElementDefinition(definition);
        display.timerExec(500, () -> {
            ((Text) dialog.getFieldExpression("name").getControl()).setText("orderNumber");
            pressOk(display);
        });
        dialog.show(var);
        assertEquals("orderNumber", var.getName().toString());
    }

    private static void pressOk(Display display)
    {
        for (Shell shell : display.getShells())
            if (shell.getData() instanceof Window && FormsPluginHost.press(shell, "OK"))
                return;
    }
}
