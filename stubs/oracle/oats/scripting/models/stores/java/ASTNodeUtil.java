/*
 * Stand-in for the scripting IDE's Java store: node tests used by the mappers.
 */
package oracle.oats.scripting.models.stores.java;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class ASTNodeUtil
{
    /**
     * Whether the node is a statement "receiver.methodName(...)"; a null name or receiver
     * matches any.
     */
    public static boolean acceptMethodInvocation(ASTNode node, String methodName, String receiverExpression)
    {
        if (!(node instanceof ExpressionStatement))
            return false;
        org.eclipse.jdt.core.dom.Expression e = ((ExpressionStatement) node).getExpression();
        if (!(e instanceof MethodInvocation))
            return false;
        MethodInvocation mi = (MethodInvocation) e;
        if (methodName != null && !methodName.equals(mi.getName().getIdentifier()))
            return false;
        if (receiverExpression != null && (mi.getExpression() == null || !receiverExpression.equals(mi.getExpression().toString())))
            return false;
        return true;
    }
}
