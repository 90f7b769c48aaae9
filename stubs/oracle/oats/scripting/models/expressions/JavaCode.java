/*
 * Stand-in for the scripting IDE's model API: an attribute value held as Java source, and the
 * conversions between attribute values and JDT argument nodes.
 */
package oracle.oats.scripting.models.expressions;

import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.BooleanLiteral;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.NullLiteral;
import org.eclipse.jdt.core.dom.NumberLiteral;
import org.eclipse.jdt.core.dom.PrefixExpression;
import org.eclipse.jdt.core.dom.StringLiteral;

import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;

public class JavaCode extends Expression
{
    private final String m_code;

    public JavaCode(String code)
    {
        m_code = code;
    }

    @Override
    public String toString()
    {
        return m_code;
    }

    /** The argument node for the value (null gives the null literal). */
    public static ASTNode createArgumentNode(AST ast, Expression value, ArgumentMapping mapping)
    {
        if (value == null)
            return ast.newNullLiteral();
        if (value instanceof Literal)
        {
            StringLiteral s = ast.newStringLiteral();
            s.setLiteralValue(((Literal) value).getValue());
            return s;
        }
        if (value instanceof LiteralBoolean)
            return ast.newBooleanLiteral(((LiteralBoolean) value).getValue());
        if (value instanceof LiteralLong)
            return number(ast, ((LiteralLong) value).getValue() + "L");
        if (value instanceof LiteralInt)
        {
            Integer i = LiteralInt.intValueOf(value);
            if (i != null)
                return number(ast, i.toString());
            StringLiteral s = ast.newStringLiteral();
            s.setLiteralValue(((LiteralInt) value).getStringValue());
            return s;
        }
        if (value instanceof EnumExpression && mapping != null && mapping.getType() != null && mapping.getType().isEnum())
        {
            Object constant = mapping.getType().getEnumConstants()[((EnumExpression) value).getOrdinal()];
            return ast.newName(mapping.getType().getSimpleName() + "." + constant);
        }
        ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
        parser.setKind(ASTParser.K_EXPRESSION);
        parser.setSource(value.toString().toCharArray());
        return ASTNode.copySubtree(ast, parser.createAST(null));
    }

    private static ASTNode number(AST ast, String digits)
    {
        if (digits.startsWith("-"))
        {
            PrefixExpression p = ast.newPrefixExpression();
            p.setOperator(PrefixExpression.Operator.MINUS);
            p.setOperand(ast.newNumberLiteral(digits.substring(1)));
            return p;
        }
        return ast.newNumberLiteral(digits);
    }

    /** The attribute value for an argument node (the null literal gives null). */
    public static Expression createModelExpression(org.eclipse.jdt.core.dom.Expression expr, ArgumentMapping mapping)
    {
        if (expr == null || expr instanceof NullLiteral)
            return null;
        if (expr instanceof StringLiteral)
            return new Literal(((StringLiteral) expr).getLiteralValue());
        if (expr instanceof BooleanLiteral)
            return new LiteralBoolean(((BooleanLiteral) expr).booleanValue());
        String text = expr.toString();
        if (expr instanceof NumberLiteral || (expr instanceof PrefixExpression
            && ((PrefixExpression) expr).getOperand() instanceof NumberLiteral))
        {
            String digits = text.replace(" ", "");
            if (digits.endsWith("L") || digits.endsWith("l"))
                return new LiteralLong(Long.parseLong(digits.substring(0, digits.length() - 1)));
            try
            {
                return new LiteralInt(Integer.parseInt(digits));
            }
            catch (NumberFormatException e)
            {
                return new JavaCode(text);
            }
        }
        if (expr instanceof Name && mapping != null && mapping.getType() != null && mapping.getType().isEnum())
        {
            String constant = text.substring(text.lastIndexOf('.') + 1);
            for (Object c : mapping.getType().getEnumConstants())
                if (c.toString().equals(constant))
                    return new EnumExpression(((Enum<?>) c).ordinal());
        }
        return new JavaCode(text);
    }
}
