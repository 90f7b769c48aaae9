/*
 * Round-trips a forms step through FormsLTComponentElementMapper: createNodes writes a
 * FormsLTComponentActionElement as a chained call statement in a JDT tree, and accept and process
 * read such statements back into steps. A ServiceClassDefinition registered when the class loads
 * ties the object class TMapperItem to the script method mapperItem, whose setText takes text and
 * an optional timeout. The definitions live in the ServiceClassDefinitions singleton, so
 * registrations hold for the whole process; the last test also registers the plugin host's
 * definitions and then registers mapperItem again.
 */
package oracle.oats.scripting.modules.formsLT.javaMapping;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.stores.java.ASTIterator;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ServiceClassDefinition;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.junit.jupiter.api.Test;

import pluginhost.FormsPluginHost;

/** A forms step written as a script statement through JDT, and read back from a script. */
class FormsLTComponentElementMapperTest
{
    private static final ModuleId MODULE = new ModuleId("oracle.oats.scripting.modules.formsLT");

    /**
     * Runs once when the class is loaded, before any test, so the mapper can resolve TMapperItem
     * in each test.
     */
    static
    {
        registerMapperItem();
    }

    private static void registerMapperItem()
    {
        // Marking timeout optional lets a statement leave it out when the step has no such
        // attribute, as the second test checks.
        ServiceClassDefinitions.getInstance().register(new ServiceClassDefinition(MODULE, "forms",
            FormsLTComponentActionElement.ELEMENT_TYPE,
            new ClassMethodDefinition("mapperItem", "TMapperItem", "Mapper item", new String[] { "MapperItemClass" },
                new MethodDefinition("setText", null, new ArgumentMapping("text", String.class),
                    new ArgumentMapping("timeout", Integer.class)).setOptional("timeout"))));
    }

    private final FormsLTComponentElementMapper mapper = new FormsLTComponentElementMapper();
    /**
     * One mapping for the forms step type under the script variable forms, with an empty argument
     * list, shared by all three tests.
     */
    private final MethodInvocationMapping mapping = new MethodInvocationMapping(MODULE,
        FormsLTComponentActionElement.ELEMENT_TYPE, "forms", null, new ArrayList<ArgumentMapping>());

    /**
     * Returns the body of the first method of the first type, the run method in each script
     * snippet below.
     */
    private static Block body(JavaSourceUnit unit)
    {
        TypeDeclaration type = (TypeDeclaration) unit.getCompilationUnit().types().get(0);
        MethodDeclaration run = type.getMethods()[0];
        return run.getBody();
    }

    @Test
    void stepIsWrittenAndReadBack()
    {
        StepModel steps = new StepModel();
        FormsLTComponentActionElement step = new FormsLTComponentActionElement(steps);
        step.setRecordedId(7);
        step.setPath("FNDSCSGN.NAVIGATOR.FUNCTION");
        step.setObjectClassName("TMapperItem");
        step.setMethodName("setText");
        step.setAttribute("text", new Literal("Users"));

        // An empty run method gives createNodes a compilation unit and block to build the
        // statement in.
        JavaSourceUnit empty = new JavaSourceUnit("class Script { public void run() { } }");
        List<ASTNode> nodes = mapper.createNodes(step, body(empty), mapping, empty);
        String statement = nodes.get(0).toString().trim();
        // Recorded id 7 goes first, before the path; the class name becomes the mapperItem call
        // and the text the setText argument.
        assertEquals("forms.mapperItem(7,\"FNDSCSGN.NAVIGATOR.FUNCTION\").setText(\"Users\");", statement);

        JavaSourceUnit script = new JavaSourceUnit("class Script { public void run() { "
            + "forms.mapperItem(\"FNDSCSGN.NAVIGATOR.FUNCTION\").setText(\"Responsibilities\", 30); } }");
        List<?> statements = body(script).statements();
        // process is only called on a statement that accept has taken.
        assertTrue(mapper.accept((ASTNode) statements.get(0), mapping));
        List<StepElement> read = mapper.process(new ASTIterator(castNodes(statements), steps), mapping);
        FormsLTComponentActionElement back = (FormsLTComponentActionElement) read.get(0);
        assertEquals("TMapperItem", back.getObjectClassName());
        assertEquals("setText", back.getMethodName());
        assertEquals("FNDSCSGN.NAVIGATOR.FUNCTION", back.getPath().toString());
        assertEquals("Responsibilities", back.getAttribute("text").toString());
        // The timeout comes back as the text 30, and no recorded id is set because the call had
        // none.
        assertEquals("30", back.getAttribute("timeout").toString());
        assertEquals(null, back.getRecordedId());
    }

    @Test
    void optionalArgumentLeftOutWhenUnset()
    {
        StepModel steps = new StepModel();
        FormsLTComponentActionElement step = new FormsLTComponentActionElement(steps);
        step.setPath("F.B.I");
        step.setObjectClassName("TMapperItem");
        step.setMethodName("setText");
        step.setAttribute("text", new Literal("x"));
        JavaSourceUnit empty = new JavaSourceUnit("class Script { public void run() { } }");
        List<ASTNode> nodes = mapper.createNodes(step, body(empty), mapping, empty);
        // With no recorded id and no timeout the call holds only the path and the text.
        assertEquals("forms.mapperItem(\"F.B.I\").setText(\"x\");", nodes.get(0).toString().trim());
    }

    @Test
    void hostSendMessageReadBackWithoutDescription()
    {
        // Adds the host's definitions, so the textField call with sendMessage can be read.
        FormsPluginHost.registerDefinitions();
        JavaSourceUnit script = new JavaSourceUnit("class Script { public void run() { "
            + "forms.textField(3,\"X.Y.Z\").sendMessage(\"<Message/>\", \"1\"); } }");
        List<?> statements = body(script).statements();
        List<StepElement> read = mapper.process(new ASTIterator(castNodes(statements), new StepModel()), mapping);
        // Registers mapperItem again after reading, so later tests in the same process still find
        // its definition.
        registerMapperItem();
        FormsLTComponentActionElement back = (FormsLTComponentActionElement) read.get(0);
        assertEquals("<Message/>", back.getAttribute("message").toString());
        // The second string goes to terminalMessages, and description stays unset.
        assertEquals(null, back.getAttribute("description"));
        assertEquals("1", back.getAttribute("terminalMessages").toString());
    }

    /**
     * JDT's statements() returns a raw List, so the cast cannot be checked.
     */
    @SuppressWarnings("unchecked")
    private static List<ASTNode> castNodes(List<?> l)
    {
        return (List<ASTNode>) l;
    }
}
