/*
 * Converts between a FormsValidateStatusTextElement and a script statement that calls
 * assertStatusBarText or verifyStatusBarText. accept picks out such calls. process reads the
 * call's arguments into element attributes and derives the verify-only flag from the method name.
 * update writes the attributes back into the call and renames it from that flag. Both directions
 * treat the first mapped argument as the recorded id, which may be absent: process detects this
 * from a three-argument call and update from a null recorded id, and both then shift the remaining
 * arguments left by one.
 */
package oracle.oats.scripting.modules.formsLT.javaMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.JavaCode;
import oracle.oats.scripting.models.stores.java.ASTIterator;
import oracle.oats.scripting.models.stores.java.ASTNodeUtil;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;
import oracle.oats.scripting.modules.basic.definitions.java.store.mappings.ArgumentMapping;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsValidateStatusTextElement;

import org.apache.log4j.Logger;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class FormsValidateStatusMapper extends MethodInvocationMapper  {

	private static final Logger m_logger = Logger.getLogger(FormsValidateStatusMapper.class.getName());	
	/**
	 * These are the two method names accepted; verifyStatusBarText marks a verify-only element and
	 * assertStatusBarText any other, in both process and update.
	 */
	private static final String VERIFY_METHOD_NAME = "verifyStatusBarText";
	private static final String ASSERT_METHOD_NAME = "assertStatusBarText";
	
	public FormsValidateStatusMapper() {
		// Elements built in process are created from this element type through getElementType.
		super(FormsValidateStatusTextElement.ELEMENT_TYPE);
	}
	/* (non-Javadoc)
	 * @see oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper#update(oracle.oats.scripting.models.StepElement, java.util.List, oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping, oracle.oats.scripting.models.stores.java.JavaSourceUnit)
	 */
	@Override
	public void update(StepElement stepElement, List<ASTNode> astNodes,
			JavaCodeMapping mapping, JavaSourceUnit sourceUnit) {
		
		// The guards run in this order, and each one logs and returns without changing the tree;
		// only the first node in the list is used.
		if(astNodes == null || astNodes.isEmpty()) {
			m_logger.warn("MethodInvocationMapper expected a MethodInvocation node");
			return;
		}

		ASTNode astNode = astNodes.get(0);
	
		if(!(isMethodInvocation(astNode, null, null))) {
			m_logger.warn("MethodInvocationMapper expected a MethodInvocation node");
			return;
		}

		if(!(mapping instanceof MethodInvocationMapping)) {
			m_logger.warn(getClass().getSimpleName() + " expected a single MethodInvocationMapping");
			return;
		}

		if(!(stepElement instanceof FormsValidateStatusTextElement)) {
			m_logger.warn(getClass().getSimpleName() + " expecting FormsValidateStatusTextElement");
			return;
		}

		// These casts rely on isMethodInvocation having accepted the node as an expression
		// statement wrapping a method call.
		ExpressionStatement  stmt = (ExpressionStatement) astNode;
		MethodInvocation methodInvocation = (MethodInvocation) stmt.getExpression();
		AST ast = methodInvocation.getAST();

		//pass the attributes
		ASTNode newArgValue = null;
		int totalArgumentsMapped = mapping.getTotalArgumentsMapped();
		int index = 0;
		//without a recorded id the first mapped argument is skipped
		if(stepElement.getRecordedId() == null) {
			index = 1;
		}

		ArgumentMapping argMapping = null;

		// Mapping i fills argument i - index. With four mappings and no recorded id, mappings 1, 2
		// and 3 go to arguments 0, 1 and 2.
		for(int i = index; i < totalArgumentsMapped; i++){
			argMapping = mapping.getArgumentMapping(i);
			Expression elementValue = stepElement.getAttribute(argMapping.getAttributeName());
			newArgValue = JavaCode.createArgumentNode(ast, elementValue, argMapping);
			setArgument(methodInvocation, newArgValue, i - index);
		}
		//drop the stale last argument left over when the recorded id was removed
		if(index == 1 && methodInvocation.arguments().size() == totalArgumentsMapped) {
			// For example, with four mappings, a call that still has four arguments after the loop
			// loses argument 3; a call already shortened to three is left as it is.
			methodInvocation.arguments().remove(totalArgumentsMapped - 1);
		}

		//recorded method name should change if isVerifyOnly is enabled for the element
		FormsValidateStatusTextElement element = (FormsValidateStatusTextElement) stepElement;

		ExpressionStatement actionStatement = (ExpressionStatement) astNode;
		MethodInvocation actionMethodInvocation = (MethodInvocation) actionStatement.getExpression();
		AST actionAst = actionMethodInvocation.getAST();
		// The name is set last and apart from the arguments, so toggling verify-only on an element
		// switches the call between the two methods on the next update.
		actionMethodInvocation.setName(actionAst.newSimpleName(element.isVerifyOnly() ? VERIFY_METHOD_NAME : ASSERT_METHOD_NAME));

	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper#process(oracle.oats.scripting.models.stores.java.ASTIterator, oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping)
	 */
	@Override
	public List<StepElement> process(ASTIterator iter, JavaCodeMapping mapping){
	    // The statement is taken with peek before next is called, and its method name is read only
	    // after processChildren, which is handed the same iterator.
	    ExpressionStatement peekedStmt = (ExpressionStatement)iter.peek();
		if(!(mapping instanceof MethodInvocationMapping)){
			m_logger.warn("MethodInvocationMapper expected a single MethodInvocationMapping");
			return null;
		}
		MethodInvocationMapping methodMapping = (MethodInvocationMapping) mapping;
		ExpressionStatement  stmt = (ExpressionStatement) iter.next();

		MethodInvocation method = (MethodInvocation) stmt.getExpression();
		// The new element records the statement node and the call's offset and length in the
		// source.
		StepElement element = (StepElement) ModelElement.create(getElementType(), iter.getModel());
		element.addNode(stmt);
		element.setLength(method.getLength());
		element.setOffset(method.getStartPosition());
		ListIterator argsIter = method.arguments().listIterator();
		ArgumentMapping argMapping = null;
		int index = 0;
		//with only three arguments the recorded id is absent, so the first mapping is skipped
		if(method.arguments().size() == 3) {
			index = 1;
		}

		// This reads 4 - index arguments in order: mappings 0 to 3 for a four-argument call, or
		// mappings 1 to 3 for a three-argument one. Any further arguments are not read, and a call
		// with fewer than three arguments makes argsIter.next() throw NoSuchElementException.
		for(int i = index; i < 4; i++) {
			argMapping = methodMapping.getArgumentMapping(i);
			org.eclipse.jdt.core.dom.Expression expr = (org.eclipse.jdt.core.dom.Expression) argsIter.next();
			element.setAttribute(argMapping.getAttributeName(), JavaCode.createModelExpression(expr, argMapping));
		}
				
		processChildren(iter, element);

		//Set the "verifyOnly" flag from the invoked method name
		FormsValidateStatusTextElement statusElement = (FormsValidateStatusTextElement) element;
		MethodInvocation verifyMethod = (MethodInvocation)peekedStmt.getExpression();
		// verifyOnly is true exactly when the call is verifyStatusBarText; assertStatusBarText
		// gives false.
		statusElement.setVerifyOnly(verifyMethod.getName().toString().equals(VERIFY_METHOD_NAME));

		List<StepElement> list = new ArrayList<StepElement>();
		list.add(statusElement);

		return list;

	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper#accept(org.eclipse.jdt.core.dom.ASTNode, oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping)
	 */
	public boolean accept(ASTNode node, JavaCodeMapping mapping){

		// A node is accepted if it calls either name with the mapping's expression, trying
		// assertStatusBarText first; any other mapping type is refused.
		if(!(mapping instanceof MethodInvocationMapping))
			return false;

		MethodInvocationMapping methodMapping = (MethodInvocationMapping)mapping;

		if(ASTNodeUtil.acceptMethodInvocation(node, ASSERT_METHOD_NAME, methodMapping.getExpression())) {
			return true;
		}	
		if(ASTNodeUtil.acceptMethodInvocation(node, VERIFY_METHOD_NAME, methodMapping.getExpression())) {
			return true;
		}	

		return false;
	}

}
