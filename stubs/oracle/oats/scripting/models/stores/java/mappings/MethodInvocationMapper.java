/*
 * Stand-in for the scripting IDE's Java store: turns a step into a script statement
 * "expression.method(args)" and back, by a MethodInvocationMapping.
 */
package oracle.oats.scripting.models.stores.java.mappings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.JavaCode;
import oracle.oats.scripting.models.stores.java.ASTIterator;
import oracle.oats.scripting.models.stores.java.ASTNodeUtil;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;

public abstract class MethodInvocationMapper
{
    private ModelElementType m_elementType;

    protected MethodInvocationMapper(ModelElementType type)
    {
        m_elementType = type;
    }

    public ModelElementType getElementType()
    {
        return m_elementType;
    }

    public void setElementType(ModelElementType type)
    {
        m_elementType = type;
    }

    /** The statement for the step, with one argument per mapped attribute. */
    public List<ASTNode> createNodes(StepElement element, ASTNode parentBlock, JavaCodeMapping mapping, JavaSourceUnit sourceUnit)
    {
        MethodInvocationMapping m = (MethodInvocationMapping) mapping;
        AST ast = parentBlock.getAST();
        MethodInvocation mi = ast.newMethodInvocation();
        if (m.getExpression() != null)
        {
            ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
            parser.setKind(ASTParser.K_EXPRESSION);
            parser.setSource(m.getExpression().toCharArray());
            mi.setExpression((org.eclipse.jdt.core.dom.Expression) ASTNode.copySubtree(ast, parser.createAST(null)));
        }
        mi.setName(ast.newSimpleName(m.getMethodName()));
        List<ASTNode> nodes = new ArrayList<ASTNode>();
        nodes.add(ast.newExpressionStatement(mi));
        update(element, nodes, mapping, sourceUnit);
        return nodes;
    }

    /** Writes the step's attributes into the statement's arguments. */
    public void update(StepElement element, List<ASTNode> astNodes, JavaCodeMapping mapping, JavaSourceUnit sourceUnit)
    {
        if (astNodes == null || astNodes.isEmpty() || !isMethodInvocation(astNodes.get(0), null, null))
            return;
        MethodInvocation mi = (MethodInvocation) ((ExpressionStatement) astNodes.get(0)).getExpression();
        for (int i = 0; i < mapping.getTotalArgumentsMapped(); i++)
        {
            ArgumentMapping arg = mapping.getArgumentMapping(i);
            setArgument(mi, JavaCode.createArgumentNode(mi.getAST(), element.getAttribute(arg.getAttributeName()), arg), i);
        }
    }

    public boolean accept(ASTNode node, JavaCodeMapping mapping)
    {
        if (!(mapping instanceof MethodInvocationMapping))
            return false;
        MethodInvocationMapping m = (MethodInvocationMapping) mapping;
        return isMethodInvocation(node, m.getMethodName(), m.getExpression());
    }

    /** Reads the next statement into a step of the element type. */
    public List<StepElement> process(ASTIterator iter, JavaCodeMapping mapping)
    {
        ExpressionStatement stmt = (ExpressionStatement) iter.next();
        MethodInvocation mi = (MethodInvocation) stmt.getExpression();
        StepElement element = (StepElement) ModelElement.create(getElementType(), iter.getModel());
        element.addNode(stmt);
        element.setLength(mi.getLength());
        element.setOffset(mi.getStartPosition());
        List<?> args = mi.arguments();
        for (int i = 0; i < mapping.getTotalArgumentsMapped() && i < args.size(); i++)
        {
            ArgumentMapping arg = mapping.getArgumentMapping(i);
            element.setAttribute(arg.getAttributeName(),
                JavaCode.createModelExpression((org.eclipse.jdt.core.dom.Expression) args.get(i), arg));
        }
        processChildren(iter, element);
        List<StepElement> result = new ArrayList<StepElement>();
        result.add(element);
        return result;
    }

    protected boolean isMethodInvocation(ASTNode node, String methodName, String receiverExpression)
    {
        return ASTNodeUtil.acceptMethodInvocation(node, methodName, receiverExpression);
    }

    /** Sets argument i (appending when the call has fewer). */
    @SuppressWarnings("unchecked")
    protected void setArgument(MethodInvocation mi, ASTNode value, int i)
    {
        List<ASTNode> args = mi.arguments();
        if (i < args.size())
            args.set(i, value);
        else
            args.add(value);
    }

    /** Steps written as single statements have no child statements to read. */
    protected void processChildren(ASTIterator iter, StepElement element)
    {
    }

    /** A copy of the mapping without the argument of the given attribute. */
    protected MethodInvocationMapping fixMappingRemoveAttr(MethodInvocationMapping mapping, String attr)
    {
        List<ArgumentMapping> args = new ArrayList<ArgumentMapping>();
        for (ArgumentMapping a : mapping.getArguments())
            if (!attr.equals(a.getAttributeName()))
                args.add(a);
        return new MethodInvocationMapping(mapping.getModuleId(), mapping.getType(), mapping.getExpression(),
            mapping.getMethodName(), args);
    }
}
