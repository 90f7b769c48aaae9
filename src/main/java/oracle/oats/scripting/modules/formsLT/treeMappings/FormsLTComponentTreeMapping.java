/*
 * Supplies tree labels and icons for Forms component action steps by looking up each step's method
 * definition in the shared service class registry, keyed by type, object class name and method
 * name. getText fills the definition's tree text template through TreeLabelParser, with the
 * service object name bound as className. A sendMessage step with a description uses a description
 * template instead. Without a definition, getText logs a warning and returns the method name
 * prefixed with "** ", and getImage falls back to the base provider's image.
 */
package oracle.oats.scripting.modules.formsLT.treeMappings;

import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.basic.classMethodMapping.ServiceClassDefinitions;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ImagePath;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.ui.CorePluginImages;
import oracle.oats.scripting.ui.editors.tree.TreeLabelParser;

import org.apache.log4j.Logger;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class FormsLTComponentTreeMapping extends LabelProvider {

	/** The logger instance. */
	private static final Logger m_logger = Logger.getLogger(FormsLTComponentTreeMapping.class.getName());

	public String getText(Object object) {
		FormsLTComponentActionElement element = (FormsLTComponentActionElement) object;
		// The definition is looked up by type, object class name and method name; a missing
		// definition falls back to the default label, as in getImage.
		MethodDefinition def = getMethodDefinition(element);
		
		String label = def != null ? def.getTreeText() : null;		
		
		// SendMessage 
		if(element.getMethodName().equals("sendMessage")){
			Expression descExpr = element.getDescription();
			String desc = Literal.stringValueOf(descExpr);
			
			// The description template is used when a description expression exists and its string
			// value is either null or non-empty, so only an empty literal keeps the definition's
			// tree text.
			if(descExpr != null && (desc == null || desc.length() > 0)){
				label = "SendMessage: {{description}}";
			}		
		}

		// The definition must also exist because the className variable is read from it, so a
		// sendMessage step without a definition still takes the fallback.
		if (label != null && def != null) {
			Variables variables = new Variables();
			variables.setAsObject("className", def.getClassDefinition().getServiceObjectName());
			return TreeLabelParser.parseLabel(label, element, variables);
		}
		else {
			m_logger.warn("Missing TreeText for " + element.getObjectClassName() + "." + element.getMethodName());
			return "** " + element.getMethodName();
		}
	}
	
	@Override
	public Image getImage(Object object) {
		if (object == null) {
			return null;
		}
		Image image = null;
		
		FormsLTComponentActionElement element = (FormsLTComponentActionElement) object;
		MethodDefinition def = getMethodDefinition(element);
		
		if (def != null && def.getTreeImagePath() != null) {
			ImagePath imgPath = def.getTreeImagePath();			

			image = CorePluginImages.getImage(imgPath.getImageCreationPath(), imgPath.getExtendingPluginId());
		}
		
		// set default image if no image was set
		if (image != null) {
			return image;
		} else  {
			// JFace's base LabelProvider returns null here, so the node shows no icon.
			return super.getImage(object);
		}
	}
	
	private MethodDefinition getMethodDefinition(FormsLTComponentActionElement element) {
		return ServiceClassDefinitions.getInstance().getMethodDefinition(element.getType(), element.getObjectClassName(), element.getMethodName());
	}
}
