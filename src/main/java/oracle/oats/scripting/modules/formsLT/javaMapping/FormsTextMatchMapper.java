/*
 * Maps text-matching steps to assertText or verifyText calls on the receiver expression configured
 * in a MethodInvocationMapping. accept recognizes either method name. process lets the superclass
 * build the element, then records which name was used. update lets the superclass rewrite the
 * statement, then renames the call according to the element's verify-only flag.
 */
package oracle.oats.scripting.modules.formsLT.javaMapping;

import java.util.List;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.stores.java.ASTIterator;
import oracle.oats.scripting.models.stores.java.ASTNodeUtil;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsTextMatchingElement;

import org.apache.log4j.Logger;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class FormsTextMatchMapper extends MethodInvocationMapper{

	private final static Logger m_logger = Logger.getLogger(FormsTextMatchMapper.class.getName());
	/**
	 * These are the only two method names accepted. verifyText marks a step as verify-only, and
	 * assertText marks it as not verify-only.
	 */
	private static final String VERIFY_METHOD_NAME = "verifyText";
	private static final String ASSERT_METHOD_NAME = "assertText";
	
	public FormsTextMatchMapper() {
		super(FormsTextMatchingElement.ELEMENT_TYPE);
	}
	
	public void update(StepElement stepElement, List<ASTNode> astNodes, JavaCodeMapping mapping, JavaSourceUnit sourceUnit) {		
		
		// The superclass update runs before the checks below, so the method name chosen at the end
		// of this method is the one that remains on the node.
		super.update(stepElement, astNodes, mapping, sourceUnit);

		if (!(mapping instanceof MethodInvocationMapping)) {
			m_logger.warn (getClass().getSimpleName() + " expected a single MethodInvocationMapping");
			return;
		}

		if (astNodes == null || astNodes.isEmpty()) {
			m_logger.warn (getClass().getSimpleName() + " no astNodes");
			return;
		}

		ASTNode astNode = astNodes.get(0);
		if (!isMethodInvocation(astNode, null, null)){
			m_logger.warn (getClass().getSimpleName() + " expected a MethodInvocation node");
			return;
		}

		if (!(stepElement instanceof FormsTextMatchingElement)) {
			m_logger.warn (getClass().getSimpleName() + " expecting FormsValidateStatusTextElement");
			return;
		}

		FormsTextMatchingElement element = (FormsTextMatchingElement) stepElement;
		ExpressionStatement stmt = (ExpressionStatement) astNode;
		MethodInvocation actionMethodInvocation = (MethodInvocation) stmt.getExpression();
		AST ast = actionMethodInvocation.getAST();
		// Example: verifyOnly set to true gives verifyText(...), and false gives assertText(...).
		actionMethodInvocation.setName(ast.newSimpleName(element.isVerifyOnly() ? VERIFY_METHOD_NAME : ASSERT_METHOD_NAME));
	}
	
	public List<StepElement> process(ASTIterator iter,JavaCodeMapping mapping) {
		// The statement is captured with peek before super.process receives the iterator. Its
		// method name can then be read afterwards, whether or not super.process advances the
		// iterator.
		ExpressionStatement stmt = (ExpressionStatement) iter.peek();
		List<StepElement> elements = super.process(iter, mapping);
		if (elements == null || elements.size() == 0)
			return elements;
		FormsTextMatchingElement element = (FormsTextMatchingElement)elements.get(0);
		MethodInvocation method = (MethodInvocation) stmt.getExpression();
		// Any name other than verifyText sets verify-only to false; given accept, that name is
		// assertText.
		element.setVerifyOnly(method.getName().toString().equals(VERIFY_METHOD_NAME));
		return elements;
	}

	@Override
	public boolean accept(ASTNode node, JavaCodeMapping mapping) {
		// Only a MethodInvocationMapping carries the receiver expression to match against, so any
		// other mapping is rejected.
		if (!(mapping instanceof MethodInvocationMapping))
			return false;
		MethodInvocationMapping methodMapping = (MethodInvocationMapping) mapping;
		if (ASTNodeUtil.acceptMethodInvocation(node, ASSERT_METHOD_NAME, methodMapping.getExpression()))
			return true;
		if (ASTNodeUtil.acceptMethodInvocation(node, VERIFY_METHOD_NAME, methodMapping.getExpression()))
			return true;
		return false;
	}

	
}
