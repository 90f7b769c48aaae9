/*
 * Lets a method-call step omit its recid argument. When the element has no recorded id, or the
 * parsed call has one argument fewer than the mapping lists, the mapping without the recid
 * attribute is used. That mapping is then passed to the inherited update and process.
 */
package oracle.oats.scripting.modules.formsLT.javaMapping;

import java.util.List;

import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.stores.java.ASTIterator;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapping;

import org.apache.log4j.Logger;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class OptionalRecIdMapper extends MethodInvocationMapper {
	
	private static final Logger m_logger = Logger.getLogger(OptionalRecIdMapper.class.getName());

	/**
	 * Defaults to the generic step element type; process replaces it with the mapping's type in
	 * any case.
	 */
	public OptionalRecIdMapper()
	{
		super(StepElement.ELEMENT_TYPE);
	}

	public OptionalRecIdMapper(ModelElementType type) {
		super(type);
	}
	

	@Override
	public void update(StepElement element, List<ASTNode> astNodes, JavaCodeMapping mapping, JavaSourceUnit sourceUnit) {			
		// This fails only for a null element, since the parameter is already typed as a
		// StepElement.
		if (!(element instanceof StepElement)) {
			m_logger.warn(getClass().getSimpleName() + " expected a StepElement");
			return;
		}

		if (astNodes != null && !astNodes.isEmpty()) {
			ASTNode astNode = astNodes.get(0);
			if (!(isMethodInvocation(astNode, null, null))) {
				m_logger.warn(getClass().getSimpleName() + "  expected a MethodInvocation node");
				return;
			}

			ExpressionStatement stmt = (ExpressionStatement) astNode;
			MethodInvocation methodInvocation = (MethodInvocation) stmt.getExpression();			

			// Clearing first means the call keeps only the arguments that super.update writes for
			// the possibly reduced mapping.
			methodInvocation.arguments().clear();	

			if(element.getRecordedId() == null) {
				// Requires mapping to be a MethodInvocationMapping whenever the recorded id is
				// null, since it is cast here without a check.
				mapping = fixMappingRemoveAttr((MethodInvocationMapping)mapping, "recid");				

			}

			super.update(element, astNodes, mapping, sourceUnit);
			
			return;
		}	
		m_logger.warn(getClass().getSimpleName() + "  expected a MethodInvocation node");
	}	


	@Override
	public  List<StepElement> process(ASTIterator iter, JavaCodeMapping mapping) {
		
		if(!(mapping instanceof MethodInvocationMapping)){
			m_logger.warn(getClass().getSimpleName() + "  expected a single MethodInvocationMapping");
			return null;	
		}
		
		//Must change the elementType to match the typeId registered with the Mapper
		setElementType(mapping.getType());

		ExpressionStatement  stmt = (ExpressionStatement) iter.peek();		
		MethodInvocation method = (MethodInvocation) stmt.getExpression();
		
		// For example, a mapping of three arguments and a call with two means recid was left out,
		// so that attribute is dropped before the arguments are read. The statement is only
		// peeked, so super.process still consumes it.
		if(method.arguments().size()== mapping.getTotalArgumentsMapped() - 1){
			mapping = fixMappingRemoveAttr((MethodInvocationMapping)mapping, "recid");
		}

		return super.process(iter, mapping);		
	}

}
