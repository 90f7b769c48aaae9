/*
 * Example host for the recorder plug-in's rules, mappers, dialogs and views: it plays the part of
 * the scripting IDE (registers the forms service and its fields as the plug-in's extensions would,
 * builds a recorded forms step, and calls what the IDE calls), prints what the rules, mappers,
 * search and message filters make of it, and opens each dialog and details page once on the
 * step, saving a PNG of each (run under Xvfb where there is no display).
 *
 * Start: java -cp <classpath> pluginhost.FormsPluginHost [output folder]
 */
package pluginhost;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import oracle.oats.scripting.common.IScriptingProject;
import oracle.oats.scripting.common.ScriptingProjectRegistry;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ServiceClassDefinition;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.dialogs.FormsLTInsertDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.FormsLTPropertyDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.FormsLTVarElementDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.RawXmlMessagesDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.SendMessageDialog;
import oracle.oats.scripting.modules.formsLT.dialogs.XmlMessageDialog;
import oracle.oats.scripting.modules.formsLT.javaMapping.FormsLTComponentElementMapper;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.results.FormsResultElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTRawMessagesElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.formsLT.search.FormsLTElementSearch;
import oracle.oats.scripting.modules.formsLT.treeMappings.FormsLTComponentTreeMapping;
import oracle.oats.scripting.modules.formsLT.utilities.FormsMessageUtil;
import oracle.oats.scripting.modules.formsLT.views.comparison.FormsLTComparisonView;
import oracle.oats.scripting.modules.formsLT.views.formsMessage.FormsMessageView;
import oracle.oats.scripting.modules.formsLT.views.screenshot.ScreenShotView;
import oracle.oats.scripting.modules.formsLT.views.xmlTree.MessageTreeView;
import oracle.oats.scripting.modules.formsLT.views.xmlTree.SnapshotTreeView;
import oracle.oats.scripting.ui.CorePlugin;
import oracle.oats.scripting.ui.insertDialogs.InsertDialog;
import oracle.oats.scripting.ui.modelElementFields.ModelElementFields;
import oracle.oats.scripting.ui.modelElementSearch.SearchCriteria;
import oracle.oats.scripting.ui.property.IPropertyDialog;
import oracle.oats.scripting.ui.property.ModelElementDialogDefinition;
import oracle.oats.scripting.ui.property.ModelElementField;
import oracle.oats.scripting.ui.views.details.DetailsView;
import oracle.oats.scripting.ui.views.details.DetailsViewPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

/**
 * Plays the scripting IDE's part for the forms plug-in outside the IDE: it registers definitions,
 * builds a recorded model and a step model linked by recorded ids, and prints what the tree
 * mapping, Java mapper, search and message filter give for the setText step. It then opens each
 * dialog and details page on a step and saves a PNG of its window. Unlike a user in the IDE,
 * nothing is chosen in a dialog: a timer set before each dialog opens takes the picture and
 * presses its Cancel button about 1.5 seconds later.
 */
public class FormsPluginHost
{
    static final ModuleId MODULE = new ModuleId("oracle.oats.scripting.modules.formsLT");

    static final String LOG = "<Messages>"
        + "<ClientMessage><Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"257\" mHandlerId=\"42\">"
        + "<Property actionString=\"VALUE\" action=\"257\" type=\"java.lang.String\" value=\"Users\"/></Message></ClientMessage>"
        + "<ServerMessage><Message mActionString=\"MSG_UPDATE\" mActionCode=\"2\" mHandlerClassId=\"257\" mHandlerId=\"43\">"
        + "<Property actionString=\"ENABLED\" action=\"224\" type=\"java.lang.Boolean\" value=\"true\"/></Message></ServerMessage>"
        + "<ClientMessage><TerminalMessage responseCode=\"1\"/></ClientMessage></Messages>";

    static final String SNAPSHOT = "<Snapshot><Window name=\"NAVIGATOR\" title=\"Navigator - System Administrator\">"
        + "<TextField name=\"FUNCTION\" value=\"Users\"/><Button name=\"OPEN\" label=\"Open\"/></Window></Snapshot>";

    /** What the plug-in's extensions declare to the IDE: the forms service and its fields. */
    public static void registerDefinitions()
    {
        // Declared here in code, where in the IDE the plug-in's extensions declare them; this
        // method registers only the textField class with setText and sendMessage, and only the
        // fields listed below.
        MethodDefinition setText = new MethodDefinition("setText", new String[] { "TEXT_CHANGED" },
            new ArgumentMapping("text", String.class), new ArgumentMapping("terminalMessages", String.class))
            .setOptional("terminalMessages").setDialogCaption("Set Text").setTreeText("{{className}} {{path}}: setText {{text}}");
        MethodDefinition sendMessage = new MethodDefinition("sendMessage", null,
            new ArgumentMapping("description", String.class), new ArgumentMapping("message", String.class),
            new ArgumentMapping("terminalMessages", String.class))
            .setOptional("description", "terminalMessages").setDialogCaption("Send Message")
            .setTreeText("{{className}} {{path}}: sendMessage").setOverrideDialog(SendMessageDialog.class);
        ServiceClassDefinitions.getInstance().register(new ServiceClassDefinition(MODULE, "forms",
            FormsLTComponentActionElement.ELEMENT_TYPE, new ClassMethodDefinition("textField", "TFormsLTTextField",
                "Text Field", new String[] { "TextFieldItem" }, setText, sendMessage)));
        for (String f : new String[] { "text", "terminalMessages", "message", "description" })
            ModelElementFields.getSingleton().get(FormsLTComponentActionElement.ELEMENT_TYPE).getFields()
                .add(new ModelElementField(f, f, null));
        for (String f : new String[] { "name", "pattern", "resultIndex" })
            ModelElementFields.getSingleton().get(VarElement.ELEMENT_TYPE).getFields().add(new ModelElementField(f, f, null));
    }

    /** A small JPEG standing for the screenshot the recorder takes after an action. */
    static byte[] screenshot() throws Exception
    {
        BufferedImage img = new BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xd8e4f0));
        g.fillRect(0, 0, 240, 80);
        g.setColor(Color.BLACK);
        g.drawString("Navigator - System Administrator", 10, 30);
        g.drawRect(10, 45, 120, 20);
        g.drawString("Users", 14, 60);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception
    {
        final File out = new File(args.length > 0 ? args[0] : "target/plugin-host");
        out.mkdirs();
        IScriptingProject project = () -> out;
        ScriptingProjectRegistry.setActiveProject(project);
        registerDefinitions();

        StepModel steps = new StepModel();
        RecordedModel recorded = new RecordedModel();
        steps.setRecordedModel(recorded);
        RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recorded);
        rec.setMessageLog(LOG);
        rec.setSnapshot(SNAPSHOT);
        rec.setOwnerPath("Navigator - System Administrator");
        recorded.getRootModelElement().add(rec);
        RecordedFormsLTComponentActionElement recWindow = new RecordedFormsLTComponentActionElement(recorded);
        recWindow.setScreenShot(screenshot());
        recorded.getRootModelElement().add(recWindow);
        FormsLTComponentActionElement window = new FormsLTComponentActionElement(steps);
        window.setRecordedId(recWindow.getId());
        window.setPath("FNDSCSGN.NAVIGATOR");
        window.setObjectClassName("TFormsLTFormWindow");
        window.setMethodName("activate");
        steps.getIterateElement().add(window);
        FormsLTComponentActionElement action = new FormsLTComponentActionElement(steps);
        action.setRecordedId(rec.getId());
        action.setPath("FNDSCSGN.NAVIGATOR.FUNCTION");
        action.setObjectClassName("TFormsLTTextField");
        action.setMethodName("setText");
        action.setAttribute("text", new Literal("Users"));
        action.setTerminalMessages("1");
        steps.getIterateElement().add(action);
        FormsResultElement result = new FormsResultElement(steps);
        result.setResponseMessage(LOG.replace("value=\"true\"", "value=\"false\""));
        result.setSnapshot(SNAPSHOT);
        action.add(result);

        // what the IDE's script tree, Java store, search and message views ask of the plug-in
        System.out.println("tree text:  " + new FormsLTComponentTreeMapping().getText(action));
        JavaSourceUnit unit = new JavaSourceUnit("class Script { public void run() { } }");
        org.eclipse.jdt.core.dom.TypeDeclaration type = (org.eclipse.jdt.core.dom.TypeDeclaration) unit.getCompilationUnit().types().get(0);
        System.out.println("script:     " + new FormsLTComponentElementMapper().createNodes(action,
            type.getMethods()[0].getBody(), new MethodInvocationMapping(MODULE, FormsLTComponentActionElement.ELEMENT_TYPE,
                "forms", null, new ArrayList<ArgumentMapping>()), unit).get(0).toString().trim());
        System.out.println("search:     " + new FormsLTElementSearch().search(new SearchCriteria(project, action,
            Pattern.compile("Users"), "FormsLT - Forms Messages")) + " hit(s) of 'Users' in the messages");
        System.out.println("client log: " + FormsMessageUtil.filterServerMessage(LOG));

        Display display = Display.getDefault();
        Shell main = new Shell(display);
        main.setBounds(0, 0, 50, 50);
        CorePlugin.setActiveWorkbenchShell(main);

        ModelElementDialogDefinition actionDialog = new ModelElementDialogDefinition(FormsLTComponentActionElement.ELEMENT_TYPE, "");
        FormsLTPropertyDialog property = new FormsLTPropertyDialog();
        property.setModelElementDefinition(actionDialog);
        showDialog(display, property, action, new File(out, "dialog-property.png"));

        FormsLTComponentActionElement simple = new FormsLTComponentActionElement(steps);
        simple.setRecordedId(rec.getId());
        simple.setPath("FNDSCSGN.NAVIGATOR.FUNCTION");
        simple.setObjectClassName("TFormsLTTextField");
        simple.setMethodName("setText");
        simple.setAttribute("text", new Literal("Users"));
        steps.getIterateElement().add(simple);
        FormsLTPropertyDialog noTerminal = new FormsLTPropertyDialog();
        noTerminal.setModelElementDefinition(actionDialog);
        showDialog(display, noTerminal, simple, new File(out, "dialog-simple-property.png"));

        InsertDialog insertDefinition = new InsertDialog(FormsLTComponentActionElement.ELEMENT_TYPE, "Add Set Text");
        MethodDefinition setText = ServiceClassDefinitions.getInstance().getMethodDefinition(
            FormsLTComponentActionElement.ELEMENT_TYPE, "TFormsLTTextField", "setText");
        insertDefinition.setUserData(setText);
        for (String param : setText.getParameters())
            insertDefinition.getFields().add(ModelElementFields.getSingleton().getField(FormsLTComponentActionElement.ELEMENT_TYPE, param));
        FormsLTInsertDialog insert = new FormsLTInsertDialog();
        insert.setModelElementDefinition(insertDefinition);
        display.timerExec(1500, () -> capture(display, new File(out, "dialog-insert.png")));
        System.out.println("dialog FormsLTInsertDialog -> dialog-insert.png, made: " + insert.create(steps));

        FormsLTComponentActionElement send = new FormsLTComponentActionElement(steps);
        send.setRecordedId(rec.getId());
        send.setPath("FNDSCSGN.NAVIGATOR.FUNCTION");
        send.setObjectClassName("TFormsLTTextField");
        send.setMethodName("sendMessage");
        send.setMessage(FormsMessageUtil.filterServerMessage(LOG));
        send.setDescription("set the function");
        steps.getIterateElement().add(send);
        showDialog(display, new SendMessageDialog(), send, new File(out, "dialog-send-message.png"));

        FormsLTRawMessagesElement raw = new FormsLTRawMessagesElement(steps);
        raw.setMessages(LOG);
        raw.setDescription("raw messages");
        showDialog(display, new RawXmlMessagesDialog(), raw, new File(out, "dialog-raw-messages.png"));

        RecordedFormsMessageElement recMessage = new RecordedFormsMessageElement(recorded);
        recMessage.setMessage(LOG);
        recorded.getRootModelElement().add(recMessage);
        FormsMessageElement message = new FormsMessageElement(steps);
        message.setMessage(LOG);
        message.setRecordedId(recMessage.getId());
        showDialog(display, new XmlMessageDialog(main), message, new File(out, "dialog-xml-message.png"));

        VarElement var = new VarElement(steps);
        var.setName("function");
        var.setPattern("value=\"(.+?)\"");
        var.setResultIndex(0);
        FormsLTVarElementDialog varDialog = new FormsLTVarElementDialog();
        ModelElementDialogDefinition varDefinition = new ModelElementDialogDefinition(VarElement.ELEMENT_TYPE, "Variable");
        varDefinition.getFields().addAll(ModelElementFields.getSingleton().get(VarElement.ELEMENT_TYPE).getFields());
        varDialog.setModelElementDefinition(varDefinition);
        showDialog(display, varDialog, var, new File(out, "dialog-variable.png"));

        DetailsView details = new DetailsView();
        showPage(display, project, details, new FormsMessageView(), action, new File(out, "view-messages.png"));
        showPage(display, project, details, new FormsMessageView(), recMessage, new File(out, "view-recorded-message.png"));
        showPage(display, project, details, new MessageTreeView(), action, new File(out, "view-message-tree.png"));
        showPage(display, project, details, new SnapshotTreeView(), action, new File(out, "view-snapshot-tree.png"));
        showPage(display, project, details, new FormsLTComparisonView(), result, new File(out, "view-comparison.png"));
        try
        {
            showPage(display, project, details, new ScreenShotView(), action, new File(out, "view-screenshot.png"));
        }
        catch (org.eclipse.swt.SWTError e)
        {
            System.out.println("screenshot view: no browser here (" + e.getMessage() + ")");
        }
        main.dispose();
        System.out.println("pictures in " + out.getAbsolutePath());
    }

    /** Shows the dialog as the IDE does (inside a model transaction), saves a picture, cancels it. */
    static void showDialog(final Display display, final IPropertyDialog dialog, final ModelElement element, final File png)
    {
        display.timerExec(1500, () -> capture(display, png));
        element.execTransaction(() -> dialog.show(element));
        System.out.println("dialog " + dialog.getClass().getSimpleName() + " -> " + png.getName());
    }

    /** Saves a picture of the open dialog and presses its Cancel button. */
    static void capture(Display display, File png)
    {
        Shell shell = display.getActiveShell();
        if (shell == null)
        {
            Shell[] shells = display.getShells();
            shell = shells[shells.length - 1];
        }
        save(display, shell, png);
        press(shell, "Cancel");
    }

    /** Opens a details page in a window, selects the element in it and saves a picture. */
    static void showPage(Display display, IScriptingProject project, DetailsView details, DetailsViewPage page,
        ModelElement element, File png)
    {
        Shell shell = new Shell(display);
        shell.setText(page.getClass().getSimpleName());
        shell.setLayout(new FillLayout());
        shell.setBounds(0, 0, 640, 420);
        page.setParent(details);
        page.setSearchScope("FormsLT - Forms Messages");
        page.createControl(shell);
        shell.open();
        page.selectionChanged(project, element);
        pump(display, page instanceof ScreenShotView ? 4000 : 1500);
        save(display, shell, png);
        page.dispose();
        shell.dispose();
        System.out.println("page " + page.getClass().getSimpleName() + " -> " + png.getName());
    }

    static void pump(Display display, long millis)
    {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end)
            if (!display.readAndDispatch())
                try
                {
                    Thread.sleep(20);
                }
                catch (InterruptedException e)
                {
                    return;
                }
    }

    static void save(Display display, Shell shell, File png)
    {
        Rectangle b = shell.getBounds();
        GC gc = new GC(display);
        Image image = new Image(display, b.width, b.height);
        gc.copyArea(image, b.x, b.y);
        gc.dispose();
        ImageLoader loader = new ImageLoader();
        loader.data = new org.eclipse.swt.graphics.ImageData[] { image.getImageData() };
        loader.save(png.getPath(), SWT.IMAGE_PNG);
        image.dispose();
    }

    /** Presses the enabled button of that label, as a user can; false when there is none. */
    public static boolean press(Composite c, String label)
    {
        for (Control child : c.getChildren())
        {
            if (child instanceof Button && child.isEnabled() && label.equals(((Button) child).getText().replace("&", "")))
            {
                child.notifyListeners(SWT.Selection, new Event());
                return true;
            }
            if (child instanceof Composite && press((Composite) child, label))
                return true;
        }
        return false;
    }
}
