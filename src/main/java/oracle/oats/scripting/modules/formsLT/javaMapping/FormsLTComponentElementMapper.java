/*
 * Translates between FormsLT component action steps in the script model and Java statements of the
 * chained form field.component(id, path).action(args). createNodes builds such a statement from a
 * step, and update rewrites an existing one in place. accept recognizes such statements, and
 * process turns one back into a step. Both directions look up a MethodDefinition in
 * ServiceClassDefinitions, which supplies the receiver field name, the component method name and
 * the ordered, possibly optional, action parameters. The component call carries one argument (the
 * path) or two (a recorded id, then the path), and the readers and writers here use that count to
 * tell whether an id is present.
 */
package oracle.oats.scripting.modules.formsLT.javaMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.JavaCode;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.stores.java.ASTIterator;
import oracle.oats.scripting.models.stores.java.JavaSourceUnit;
import oracle.oats.scripting.models.stores.java.mappings.JavaCodeMapping;
import oracle.oats.scripting.models.stores.java.mappings.MethodInvocationMapper;
import oracle.oats.scripting.modules.ModuleId;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;

import org.apache.log4j.Logger;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ExpressionStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.SimpleName;

/**
 * This class maps component action method invocations to FormsLTComponentActionElement model elements.
 */
public class FormsLTComponentElementMapper extends MethodInvocationMapper {
	private final static Logger logger = Logger.getLogger(FormsLTComponentElementMapper.class.getName());

	/**
	 * Default mapper for FormsLTComponentActionElement steps. The second constructor binds the
	 * same mapping logic to another element type.
	 */
	public FormsLTComponentElementMapper() {
		super(FormsLTComponentActionElement.ELEMENT_TYPE);
	}
	
	public FormsLTComponentElementMapper(ModelElementType type) {
		super (type);
	}

	/**
	 * Returns a one-statement list. It returns null when the step is not a
	 * FormsLTComponentActionElement or when no method definition matches the element's class and
	 * method name.
	 */
	@Override
	public List<ASTNode> createNodes(StepElement stepElement, ASTNode parentBlockNode, JavaCodeMapping mapping,
			JavaSourceUnit sourceUnit) {
		AST ast = parentBlockNode.getAST();

		if (!(stepElement instanceof FormsLTComponentActionElement)) {
			logger.warn(getClass().getSimpleName() + " expected a FormsLTComponentActionElement");
			return null;
		}

		FormsLTComponentActionElement element = (FormsLTComponentActionElement) stepElement;
		
		MethodDefinition methodDef = getMethodDefinition (element);

		if (null == methodDef) {
			logger.warn("Cannot find methodDefinition for " + element.getObjectClassName() + "." + element.getMethodName());
			return null;
		}

		// Get component method
		SimpleName serviceInvokerName = ast.newSimpleName(methodDef.getClassDefinition().getServiceClassDefinition().getFieldName());
		SimpleName componentMethodName = ast.newSimpleName(methodDef.getClassDefinition().getServiceObjectName());

		// The inner call field.component(...) is built first so that it can later become the
		// receiver of the action call. The service class field name is its receiver and the
		// service object name is its method name.
		MethodInvocation componentMethodInvocation = ast.newMethodInvocation();
		componentMethodInvocation.setExpression(serviceInvokerName);
		componentMethodInvocation.setName(componentMethodName);
		constructComponentMethodArguments (componentMethodInvocation, element, ast, mapping);

		String methodName = element.getMethodName();

		// Set new action method name
		SimpleName actionMethodName = ast.newSimpleName(methodName);
		MethodInvocation actionMethodInvocation = ast.newMethodInvocation();
		actionMethodInvocation.setName(actionMethodName);

		// Add arguments, skipping optional ones that are not set
		for (String argumentName : methodDef.getParameters()) {

			// Optional parameters whose attribute is unset are left out rather than passed.
			// Example: with parameters (text, timeout), where timeout is optional and unset, the
			// result is action(text). Required parameters are always emitted, even when their
			// attribute is null.
			if (methodDef.isOptionalArgument(argumentName) && element.getAttribute(argumentName) == null)
				continue;

			ASTNode argument = JavaCode.createArgumentNode(actionMethodInvocation.getAST(), element.getAttribute(argumentName),
					methodDef.getArgumentMapping(argumentName));
			actionMethodInvocation.arguments().add(argument);
		}

		// Chaining happens here, once the action arguments exist: the component call becomes the
		// receiver, which yields field.component(id, path).action(args).
		actionMethodInvocation.setExpression (componentMethodInvocation);

		// Create statement out of methodInvocation
		ExpressionStatement statement = ast.newExpressionStatement(actionMethodInvocation);

		List<ASTNode> nodes = new ArrayList<ASTNode>();
		nodes.add(statement);

		return nodes;
	}

	/**
	 * Writes the recorded id as an int literal first, only when one exists, then the path
	 * attribute. The component call therefore has one or two arguments, and
	 * storeComponentArgumentsToElement and updateComponentMethodArguments tell the two cases apart
	 * by that count.
	 */
	protected void constructComponentMethodArguments (MethodInvocation componentMethod, 
			FormsLTComponentActionElement element, AST ast, JavaCodeMapping mapping) {

		// Add id argument only when a recorded id is present
		if (element.getRecordedId() != null) {
			ASTNode node = JavaCode.createArgumentNode (componentMethod.getAST(), new LiteralInt(element.getRecordedId()), null);
			componentMethod.arguments().add(node);
		}

		ASTNode node = JavaCode.createArgumentNode (componentMethod.getAST(), element.getAttribute("path"), null);
		componentMethod.arguments().add(node);

	}

	@Override
	public void update(StepElement stepElement, List<ASTNode> astNodes, JavaCodeMapping mapping, JavaSourceUnit sourceUnit) {

		// Rewrites the first node in place instead of building new ones. It expects the
		// ExpressionStatement shape produced by createNodes, an action call whose receiver is a
		// component call, and otherwise returns after logging a warning.
		if (astNodes == null || astNodes.isEmpty()) {
			logger.warn (getClass().getSimpleName() + " no astNodes");
			return;
		}

		ASTNode astNode = astNodes.get(0);

		if (!isMethodInvocation(astNode, null, null)){
			logger.warn (getClass().getSimpleName() + " expected a MethodInvocation node");
			return;
		}

		if (!(stepElement instanceof FormsLTComponentActionElement)) {
			logger.warn (getClass().getSimpleName() + " expecting FormsLTComponentActionElement");
			return;
		}

		FormsLTComponentActionElement element = (FormsLTComponentActionElement) stepElement;
		ExpressionStatement stmt = (ExpressionStatement) astNode;
		MethodInvocation actionMethodInvocation = (MethodInvocation) stmt.getExpression();
		AST ast = actionMethodInvocation.getAST();
		// The action call's receiver is cast to the component call, relying on the shape that
		// createNodes writes and that accept requires.
		MethodInvocation objectMethodInvocation = (MethodInvocation) actionMethodInvocation.getExpression();

		// Update object method which may have recId and path arguments
		updateComponentMethodArguments (objectMethodInvocation, mapping, element);

		// Update methodName and remove arguments if needed
		actionMethodInvocation.setName(ast.newSimpleName(element.getMethodName()));

		List actionMethodArgsList = actionMethodInvocation.arguments();

		MethodDefinition methodDef = getMethodDefinition (element);
		
		// Update arguments, stopping at the first cleared optional argument
		String[] argumentNames = methodDef.getParameters();
		int i;

		// Each parameter is rewritten at its own position i, up to the first cleared optional
		// parameter. At that parameter, the argument at position i is removed if present and the
		// loop stops, leaving any later arguments as they were. Example: with parameters (text,
		// timeout), where timeout is optional and now null, text is set at 0, argument 1 is
		// removed and the loop ends.
		for (i = 0; i < argumentNames.length; i++) {
			Expression elementValue = element.getAttribute(argumentNames[i]);

			if (elementValue != null || ! methodDef.isOptionalArgument(argumentNames[i])) {
				ASTNode newArgValue = JavaCode.createArgumentNode(ast, elementValue, methodDef.getArgumentMapping(argumentNames[i]));
				setArgument(actionMethodInvocation, newArgValue, i);
			} else {
				// argument has been cleared
				if (i < actionMethodArgsList.size())
					actionMethodArgsList.remove(i);
				break;
			}
		}
	}

	/**
	 * Replaces the id only when the call already has two arguments and the element still has an
	 * id. The path always goes into the last slot. An id is therefore never added to a
	 * one-argument call here, and never removed from a two-argument one.
	 */
	protected void updateComponentMethodArguments (MethodInvocation componentMethod, JavaCodeMapping mapping, FormsLTComponentActionElement element) {
		int totalArguments = componentMethod.arguments().size();

		// If ID is present, update it
		if (totalArguments == 2 && element.getRecordedId() != null) {
			ASTNode newArgValue = JavaCode.createArgumentNode (componentMethod.getAST(), new LiteralInt(element.getRecordedId()), null);
			componentMethod.arguments().set (0, newArgValue);
		}

		// update path
		ASTNode newArgValue = JavaCode.createArgumentNode (componentMethod.getAST(), element.getPath(), null);
		componentMethod.arguments().set (totalArguments - 1, newArgValue);
	}
	
	/**
	 * accept a node if it is an expression statement with a method invocation whose name is registered in service data for a model.
	 */
	@Override
	public boolean accept(ASTNode node, JavaCodeMapping mapping) {
		
		if (node.getNodeType() != ASTNode.EXPRESSION_STATEMENT)
			return false;
		
		// getMethodDefinition returns null unless the statement's expression is
		// field.component(...).action(...) with a simple-name receiver and a registered
		// definition.
		MethodDefinition def = getMethodDefinition(mapping.getModuleId(), ((ExpressionStatement)node).getExpression());
		if ((def == null))
			return false;
		return true;
	}
	
	/**
	 * Process the AST node belonging to our recognized type.
	 */
	public List<StepElement> process (ASTIterator iter, JavaCodeMapping mapping) {
		// Consumes the statement from the iterator. The casts below and the non-null definition
		// rely on accept having returned true for this node first.
		ExpressionStatement stmt = (ExpressionStatement) iter.next();
		MethodInvocation actionMethodInvocation = (MethodInvocation) stmt.getExpression();
		
		MethodDefinition def = getMethodDefinition(mapping.getModuleId(), actionMethodInvocation);
		// The concrete element type comes from the service class definition, so this mapper can
		// create several element classes. Each of them must be a FormsLTComponentActionElement for
		// the cast below to succeed.
		ModelElementType modelElementType = def.getClassDefinition().getServiceClassDefinition().getModelElementType();
		
		FormsLTComponentActionElement element = (FormsLTComponentActionElement) ModelElement.create(modelElementType, iter.getModel());
		
		// Add AST nodes to element
		element.addNode(stmt);

		// Track the node lengths on the element
		element.setLength(actionMethodInvocation.getLength());
		// The recorded range is that of the whole chained call expression, which starts at the
		// field name, and it excludes the statement's semicolon.
		element.setOffset(actionMethodInvocation.getStartPosition());
		
		element.setObjectClassName(def.getClassDefinition().getObjectClassName());
		element.setMethodName(def.getMethodName());

		String[] argumentNames = def.getParameters();

		// sendMessage called with fewer arguments: drop the first parameter name
		if ((def.getMethodName().equals("sendMessage"))
				&& (actionMethodInvocation.arguments().size() < def.getParameters().length)) {
			// Example: for parameters (a, b, c) and a sendMessage call with two arguments, the
			// names become (b, c), so the arguments are matched from the second parameter on. Only
			// one name is dropped, whatever the size of the shortfall.
			String[] newArgs = new String[argumentNames.length - 1];
			for (int i = 0; i < newArgs.length; i++) {
				newArgs[i] = argumentNames[i + 1];
			}
			argumentNames = newArgs;
		}
		storeActionArgumentsToElement(element, actionMethodInvocation, argumentNames, def);

		MethodInvocation componentMethodInvocation = (MethodInvocation) actionMethodInvocation.getExpression();
		storeComponentArgumentsToElement (element, componentMethodInvocation, mapping);

		
		List<StepElement> elements = new ArrayList<StepElement>();
		elements.add(element);
		processChildren(iter, element);
		return elements;
	}

	/**
	 * Resolves the definition purely from the AST shape. The action call's receiver must be a
	 * method invocation whose own receiver is a simple name. That simple name is used as the field
	 * name, the component method name as the class name and the action name as the method name.
	 * Any other shape yields null.
	 */
	protected MethodDefinition getMethodDefinition (ModuleId moduleId, org.eclipse.jdt.core.dom.Expression expression) {
		if (expression.getNodeType() != org.eclipse.jdt.core.dom.ASTNode.METHOD_INVOCATION)
			return null;

		MethodInvocation actionMethod =  (MethodInvocation) expression;

		if (actionMethod.getExpression() == null ||
				actionMethod.getExpression().getNodeType() != org.eclipse.jdt.core.dom.ASTNode.METHOD_INVOCATION)
			return null;

		MethodInvocation componentMethod = (MethodInvocation) actionMethod.getExpression();
		org.eclipse.jdt.core.dom.Expression field = componentMethod.getExpression();
		String className = componentMethod.getName().toString();
		String methodName = actionMethod.getName().toString();

		if(field == null || className == null || methodName == null)
			return null;

		if (!(field instanceof SimpleName))
			return null;

		String fieldName = ((SimpleName)field).getIdentifier();

		return ServiceClassDefinitions.getInstance().getMethodDefinition(moduleId, fieldName, className, methodName);
	}

	/**
	 * Expects one or two arguments, as written by constructComponentMethodArguments. With two, the
	 * first is read as the recorded id and the second as the path. Example: component(12, p) sets
	 * recorded id 12 and path p, while component(p) sets only the path. An empty argument list
	 * makes the first next() throw NoSuchElementException.
	 */
	protected void storeComponentArgumentsToElement (StepElement element, MethodInvocation method, JavaCodeMapping mapping) {
		org.eclipse.jdt.core.dom.Expression expr;
		ListIterator argsIter = method.arguments().listIterator();
		int totalArguments = method.arguments().size();

		// There may be an id argument
		expr = (org.eclipse.jdt.core.dom.Expression) argsIter.next();
		if (totalArguments == 2) {
			Expression modelExpr = JavaCode.createModelExpression(expr, null);
			Integer recId = LiteralInt.intValueOf(modelExpr);

			// An id argument that is not an int literal gives null here, so the recorded id is
			// left unchanged, but the second argument is still read as the path.
			if (recId != null)
				element.setRecordedId (recId);

			// Get next argument
			expr = (org.eclipse.jdt.core.dom.Expression) argsIter.next();
		}

		Expression modelExpr = JavaCode.createModelExpression(expr, null);
		element.setAttribute("path", modelExpr);
	}

	/**
	 * Pairs parameter names with arguments by position, up to the shorter of the two lists. Extra
	 * arguments, or trailing parameters with no argument, are ignored, and a null name array
	 * stores nothing.
	 */
	protected void storeActionArgumentsToElement (FormsLTComponentActionElement element,
			MethodInvocation actionMethodInvocation, String[] argumentNames, MethodDefinition def) {

		// Get argument expressions
		List actionMethodArgsList = actionMethodInvocation.arguments();

		if (argumentNames == null)
			return;

		// Store MethodInvocation arguments in the element
		for (int i = 0; i < argumentNames.length && i < actionMethodArgsList.size(); i++) {

			org.eclipse.jdt.core.dom.Expression expr = (org.eclipse.jdt.core.dom.Expression) actionMethodArgsList.get(i);

			// An argument that fails to convert is skipped and its attribute stays unset, so one
			// bad argument does not stop the remaining ones from being read.
			try {
				Expression modelExpr = JavaCode.createModelExpression(expr, def.getArgumentMapping(argumentNames[i]));

				element.setAttribute(argumentNames[i], modelExpr);

			} catch (Exception e) {
				// error parsing expression, so ignore it
			}
		}
	}
	
	/**
	 * Looks up by the element's own type, object class name and method name. The AST overload
	 * instead looks up by module, field name and component method name.
	 */
	private MethodDefinition getMethodDefinition(FormsLTComponentActionElement element) {
		return ServiceClassDefinitions.getInstance().getMethodDefinition (element.getType(), element.getObjectClassName(), element.getMethodName());
	}
}
