/*
 * Maps a VarElement to and from a method-call statement. process is inherited unchanged. update
 * checks the element, the mapping and the node, then rebuilds the call's arguments from scratch
 * through the inherited update.
 */
package oracle.oats.scripting.modules.formsLT.javaMapping;

import java.util.List;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;

import org.apache.log4j.Logger;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class VarElementMapper extends MethodInvocationMapper {

	private static final Logger m_logger = Logger.getLogger(VarElementMapper.class.getName());
	
	
	/**
	 * The no-argument constructor binds to VarElement.ELEMENT_TYPE; the other takes any element
	 * type.
	 */
	public VarElementMapper() {
		super(VarElement.ELEMENT_TYPE);
	}

	public VarElementMapper(ModelElementType type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper#update(oracle.oats.scripting.models.StepElement, java.util.List, oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping, oracle.oats.scripting.models.stores.java.JavaSourceUnit)
	 */
	@Override
	public void update(StepElement stepElement, List<ASTNode> astNodes,
			JavaCodeMapping mapping, JavaSourceUnit sourceUnit) {
		// Each failed check logs a warning and leaves the tree untouched; a null or empty node
		// list is reported only after the element and mapping checks pass.
		if (!(stepElement instanceof VarElement)) {
			m_logger.warn(getClass().getSimpleName() + " expected a VarElement");
			return;
		}

		if (!(mapping instanceof MethodInvocationMapping)) {
			m_logger.warn(getClass().getSimpleName() + " expected a single MethodInvocationMapping");
			return;
		}	
		
		if (astNodes != null && !astNodes.isEmpty()) {
			ASTNode astNode = astNodes.get(0);
			if (!(isMethodInvocation(astNode, null, null))) {
				m_logger.warn(getClass().getSimpleName() + " expected a MethodInvocation node");
				return;
			}

			ExpressionStatement stmt = (ExpressionStatement) astNode;
			MethodInvocation methodInvocation = (MethodInvocation) stmt.getExpression();			
			// Emptying the argument list first leaves the call with only what super.update writes
			// from the element's attributes, so no argument from the earlier call remains.
			methodInvocation.arguments().clear();
			super.update(stepElement, astNodes, mapping, sourceUnit);
			return;
		}
		m_logger.warn(getClass().getSimpleName() + " no astNodes");		
		
	}


}
