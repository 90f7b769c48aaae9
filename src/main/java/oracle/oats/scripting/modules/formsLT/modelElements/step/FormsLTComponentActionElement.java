/*
 * Models a recorded Forms component action step. It keeps the path, object class name, method
 * name, message, description and terminal messages as named expression attributes. The String
 * setters wrap non-null input in a Literal and store null as is. The class and method names are
 * read back as strings through getStringAttr, and the rest come back as expressions.
 * revertToRecordedData copies, by name, every attribute the matching recorded action carries, so
 * attributes the recorded element lacks keep their current values.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import java.util.List;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;

public class FormsLTComponentActionElement extends StepElement implements IRevertableElement {
   
    /**
     * Attribute keys; revertToRecordedData copies attributes by name, so these keys line up with
     * recorded attributes stored under the same names.
     */
    public static final String ATTR_PATH = "path";
    public static final String ATTR_OBJECT_CLASS_NAME = "objectClassName";
    public static final String ATTR_METHOD_NAME = "methodName";
    public static final String ATTR_MESSAGE = "message";
    public static final String ATTR_DESCRIPTION = "description";
    public static final String ATTR_TERMINAL_MESSAGES = "terminalMessages";
    
    /**
     * Method name string for message-sending actions; nothing in this class reads it.
     */
    public static final String METHOD_SENDMESSAGE  = "sendMessage";
    
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsLTComponentActionElement.class.getName());
    
    public FormsLTComponentActionElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public FormsLTComponentActionElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    public FormsLTComponentActionElement(Model model, int id) {
        super(model, id);
    }    
    
    /**
     * Passes null explicitly as the fallback argument, as getMessage also does.
     */
    public Expression getPath() {
        return getAttribute(ATTR_PATH, null);
    }
    
    /**
     * Delegates to the Expression overload, so both forms store through one setter.
     */
    public void setPath(String path) {
        setPath((path == null) ? null : new Literal(path));
    }    
    
    public void setPath(Expression path) {
        setAttribute(ATTR_PATH, path);
    }
    
    /**
     * Read as a plain string with null as the fallback argument; the step-group delegate compares
     * this value against "initialize" and "activate".
     */
    public String getMethodName() {
        return getStringAttr(ATTR_METHOD_NAME, null);
    }

    public void setMethodName(String methodName)  {
        setAttribute(ATTR_METHOD_NAME, methodName != null ? new Literal(methodName) : null);
    }

    /**
     * The step-group delegate compares this value with the simple class names of TFormsLTRunForm
     * and TFormsLTFormWindow.
     */
    public String getObjectClassName() {
        return getStringAttr(ATTR_OBJECT_CLASS_NAME, null);
    }

    public void setObjectClassName(String className)  {
        setAttribute(ATTR_OBJECT_CLASS_NAME, className != null ? new Literal(className) : null);
    }
    
    public Expression getMessage() {
        return getAttribute(ATTR_MESSAGE, null);
    }

    public void setMessage(Expression value) {
        setAttribute(ATTR_MESSAGE, value);
    }

    public void setMessage(String value) {
        setMessage(value == null ? null : new Literal(value));
    }
    
    /**
     * No fallback argument is passed, unlike getPath and getMessage.
     */
    public Expression getTerminalMessages() {
        return getAttribute(ATTR_TERMINAL_MESSAGES);
    }

    public void setTerminalMessages(Expression value) {
        setAttribute(ATTR_TERMINAL_MESSAGES, value);
    }

    public void setTerminalMessages(String value) {
        setTerminalMessages(value == null ? null : new Literal(value));
    }
   
    public Expression getDescription() {
        return getAttribute(ATTR_DESCRIPTION);
    }

    public void setDescription(Expression value) {
        setAttribute(ATTR_DESCRIPTION, value);
    }

    public void setDescription(String value) {
        setDescription(value == null ? null : new Literal(value));
    }
    
    @Override
    public void revertToRecordedData(RecordedModel recordedModel) {
        if(recordedModel == null) return;
        
        // The recorded counterpart is found by this step's recorded id; a missing model or a
        // missing element leaves the step untouched.
        ModelElement recNav = recordedModel.find(getRecordedIdValue());
        if(recNav == null)return;
        
        // Every attribute name on the recorded action is copied with its value, including names
        // not declared as constants here; attributes that exist only on this step are not touched.
        if(recNav instanceof RecordedFormsLTComponentActionElement) {
            RecordedFormsLTComponentActionElement recorded = (RecordedFormsLTComponentActionElement)recNav;
     	    List<String> attrNames =  recorded.getAttributeNames();
     		for(String name : attrNames) {
     		    setAttribute(name, recorded.getAttribute(name));
     		}
        }
    }
    
    public boolean willParentHandleRevert() {
        return false;
    }
}
