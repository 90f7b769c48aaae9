/*
 * Drives FormsLT variable creation on real SWT dialogs. recordedStep builds a step linked to a
 * recorded action. FormsLTVariableCreator.findMatches turns a selected value into sources.
 * CreateVariableWizard appends a VarElement to the step, and a source can also be saved as a rule
 * in the correlation library. Modal dialogs block the calling thread, so each UI test sets the
 * active workbench shell and schedules its input with Display.timerExec before opening the dialog.
 * The timer then runs inside the dialog's event loop, where pressOk looks for an open Window shell
 * and presses OK.
 */
package oracle.oats.scripting.modules.formsLT.wizards.createVariable;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.correlationRules.variables.FormsLTVariableSubstitutionRuleFindPart;
import oracle.oats.scripting.modules.formsLT.dialogs.FormsLTInsertDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.FormsLTVarElementDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.RawXmlMessagesDialog;
import oracle.oats.scripting.modules.formsLT.javaMapping.VarElementMapper;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;
import oracle.oats.scripting.transforms.internal.ui.CorrelationRules;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.insertDialogs.InsertDialog;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.substituteVariable.variable.CreateVariableWizard;
import oracle.oats.scripting.ui.substituteVariable.variable.VariableSource;

import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import pluginhost.FormsPluginHost;

/** A variable made from a value selected in a step's object details, and added to the rule library; the plug-in's dialogs. */
class FormsLTVariableSourceTest
{
    @Test
    void variableFromObjectDetailsAndItsLibraryRuleKeepSourceAndEncoding()
    {
        // The snapshot holds the value percent-encoded, while the search below uses the decoded
        // text, so only a decoding source can match.
        FormsLTComponentActionElement step =
            recordedStep("<Messages/>", "<Snapshot><Item name=\"ORDER\" value=\"A%2FB\"/></Snapshot>");

        List<VariableSource> found = new FormsLTVariableCreator().findMatches(step, "A/B", true);
        assertEquals(2, found.size(), "URL and URI-component encoding both give the text in the object details");
        // The first source is the URL-decoding one, as the assertions on encodeOption and
        // getEncodeOperation expect.
        FormsLTVariableSource source = (FormsLTVariableSource) found.get(0);

        Display display = Display.getDefault();
        CreateVariableWizard wizard = new CreateVariableWizard(source, "A%2FB");
        // A successful finish appends the new VarElement as the step's last child, which
        // findLastChild reads back.
        assertEquals(true, wizard.performFinish());
        VarElement var = (VarElement) step.findLastChild();
        // Source and encoding are stored as ordinal strings, not enum names.
        assertEquals(String.valueOf(FormsService.NcaSource.ObjectDetails.ordinal()), var.getAttribute("sourceType").toString());
        assertEquals(String.valueOf(HTTPService.EncodeOptions.URLDecode.ordinal()), var.getAttribute("encodeOption").toString());

        Map<String, Expression> values = source.getVariableValues();
        // addToLibrary opens a modal dialog; the timer set before it presses OK after 500 ms,
        // without which the call would not return.
        CorePlugin.setActiveWorkbenchShell(new Shell(display));
        display.timerExec(500, () -> pressOk(display));
        source.addToLibrary(values);

        List<CorrelationRuleInstance> library = CorrelationRules.getInstance().getLibrary();
        // The rule just added is the last entry in the library.
        FormsLTVariableSubstitutionRuleFindPart find = new FormsLTVariableSubstitutionRuleFindPart(library.get(library.size() - 1));
        assertEquals(FormsService.NcaSource.ObjectDetails, find.getSource());
        assertEquals(HTTPService.EncodeOptions.URLDecode, find.getEncodeOperation());
        assertEquals(values.get("pattern").toString(), find.getPattern());
    }

    @Test
    void resultIndexCountsEarlierMatchesOfThePattern()
    {
        // Three CUSTOMER items; the selected value is in the second.
        String contents = "<Items><Item name=\"CUSTOMER\" value=\"Acme Ltd\"/><Item name=\"CUSTOMER\" value=\"ACME-0042\"/>"
            + "<Item name=\"CUSTOMER\" value=\"x\"/></Items>";
        Map<String, Expression> values = new FormsLTVariableSource(null, "ACME-0042", contents,
            FormsService.NcaSource.RequestsAndResponses, HTTPService.EncodeOptions.None).getVariableValues();
        // One earlier match of the pattern comes before the target, so the index is 1.
        assertEquals("1", values.get("resultIndex").toString(), "the pattern's first match is Acme Ltd");
    }

    @Test
    void variableDialogOkChangesTheStepAndAnEditedResultIndexIsWrittenAsANumber()
    {
        // The value sits in the message log; with a null snapshot the helper sets none.
        FormsLTComponentActionElement step = recordedStep("<Message value=\"ACME-0042\"/>", null);
        new CreateVariableWizard(new FormsLTVariableCreator().findMatches(step, "ACME-0042", true).get(0), null).performFinish();
        VarElement var = (VarElement) step.findLastChild();

        Display display = Display.getDefault();
        CorePlugin.setActiveWorkbenchShell(new Shell(display));
        FormsLTVarElementDialog dialog = new FormsLTVarElementDialog();
        // Only the name and resultIndex fields are defined, so these are the controls the timer
        // edits.
        ModelElementDialogDefinition definition = new ModelElementDialogDefinition(VarElement.ELEMENT_TYPE, "Variable");
        definition.getFields().add(new ModelElementField("name", "name", null));
        definition.getFields().add(new ModelElementField("resultIndex", "resultIndex", null));
        dialog.setModelElementDefinition(definition);
        // Runs after show has entered the dialog's event loop: it fills both fields and then
        // presses OK.
        display.timerExec(500, () -> {
            ((Text) dialog.getFieldExpression("name").getControl()).setText("orderNumber");
            ((Text) dialog.getFieldExpression("resultIndex").getControl()).setText("2");
            pressOk(display);
        });
        // Blocks until OK is pressed; the name assertion then proves that OK wrote the edits back
        // into the step.
        dialog.show(var);
        assertEquals("orderNumber", var.getName().toString());
        JavaSourceUnit unit = new JavaSourceUnit("class Script { public void run() { } }");
        Block body = ((TypeDeclaration) unit.getCompilationUnit().types().get(0)).getMethods()[0].getBody();
        // Maps the element to forms.solve with resultIndex as its single Integer argument.
        MethodInvocationMapping mapping = new MethodInvocationMapping(new ModuleId("oracle.oats.scripting.modules.formsLT"),
            VarElement.ELEMENT_TYPE, "forms", "solve", Arrays.asList(new ArgumentMapping("resultIndex", Integer.class)));
        // The edited text "2" is emitted as the number literal 2, not as a quoted string.
        assertEquals("forms.solve(2);", new VarElementMapper().createNodes(var, body, mapping, unit).get(0).toString().trim());
    }

    @Test
    void rawMessagesDialogOkKeepsTheEditedMessageOnOneLineInItsOrder()
    {
        FormsLTRawMessagesElement raw = new FormsLTRawMessagesElement(new StepModel());
        raw.setMessages("<ClientMessage><Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\"/></ClientMessage>");
        raw.setDescription("raw messages");
        Display display = Display.getDefault();
        CorePlugin.setActiveWorkbenchShell(new Shell(display));
        RawXmlMessagesDialog dialog = new RawXmlMessagesDialog();
        display.timerExec(500, () -> {
            // The dialog's editor is the first StyledText in a depth-first walk of its shell.
            StyledText text = find(dialog.getShell(), StyledText.class);
            text.setText(text.getText().replace("MSG_UPDATE", "MSG_SET"));
            pressOk(display);
        });
        // The dialog is shown through the element's execTransaction, and the messages are read
        // only after it returns.
        raw.execTransaction(() -> dialog.show(raw));
        // The edit is kept on one line, with its attributes in the original order.
        assertEquals("<ClientMessage><Message mActionString=\"MSG_SET\" mActionCode=\"2\"/></ClientMessage>",
            raw.getMessages().toString());
    }

    @Test
    void insertDialogRefusesAnEmptyPath() throws Exception
    {
        MethodDefinition setText = new MethodDefinition("setText", null, new ArgumentMapping("text", String.class));
        // The class definition is built around setText so the insert dialog has a method
        // definition to work from.
        new ClassMethodDefinition("textField", "TFormsLTTextField", "Text Field", new String[] { "TextFieldItem" }, setText);
        InsertDialog definition = new InsertDialog(FormsLTComponentActionElement.ELEMENT_TYPE, "Add Set Text");
        definition.setUserData(setText);
        Display display = Display.getDefault();
        CorePlugin.setActiveWorkbenchShell(new Shell(display));
        FormsLTInsertDialog dialog = new FormsLTInsertDialog();
        dialog.setModelElementDefinition(definition);
        // With the path empty OK is disabled and pressOk finds nothing to press, so Cancel is
        // pressed instead to let create return.
        display.timerExec(500, () -> {
            if (!pressOk(display))
                FormsPluginHost.press(dialog.getShell(), "Cancel");
        });
        // Cancelling makes create return null, so no element is added.
        assertEquals(null, dialog.create(new StepModel()), "OK is disabled while the path is empty");
    }

    /** A step of a new step model, paired with a recorded action of that message log and snapshot. */
    private static FormsLTComponentActionElement recordedStep(String messageLog, String snapshot)
    {
        StepModel steps = new StepModel();
        RecordedModel recorded = new RecordedModel();
        steps.setRecordedModel(recorded);
        RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recorded);
        rec.setMessageLog(messageLog);
        // A null snapshot leaves the recorded action without one, unlike an empty string.
        if (snapshot != null)
            rec.setSnapshot(snapshot);
        recorded.getRootModelElement().add(rec);
        FormsLTComponentActionElement step = new FormsLTComponentActionElement(steps);
        step.setRecordedId(rec.getId());
        // The step is attached under the step model's iterate element before it is returned.
        steps.getIterateElement().add(step);
        return step;
    }

    private static boolean pressOk(Display display)
    {
        // Only shells whose data is a JFace Window are tried, and the search stops at the first
        // press that reports success; false means no OK was pressed.
        for (Shell shell : display.getShells())
            if (shell.getData() instanceof Window && FormsPluginHost.press(shell, "OK"))
                return true;
        return false;
    }

    private static <T> T find(Composite parent, Class<T> type)
    {
        for (Control child : parent.getChildren())
        {
            // A matching child wins; otherwise the search goes into a Composite child and returns
            // the first match there, or null when none is found.
            T found = type.isInstance(child) ? type.cast(child) : child instanceof Composite ? find((Composite) child, type) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
