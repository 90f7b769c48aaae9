/*
 * Models a Forms message step that holds one message expression under the message key. Its revert
 * accepts two kinds of recorded counterpart. From a recorded component action, all attributes are
 * copied by name. From a recorded message element, only the message is taken.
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
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;

public class FormsMessageElement extends StepElement implements IRevertableElement {
    
    /**
     * Type key built from this class's fully qualified name, used by the model-only constructor.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsMessageElement.class.getName());

    public static final String ATTR_MESSAGE = "message";

    public FormsMessageElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    public FormsMessageElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
    
    public FormsMessageElement(Model model, int id) {
        super(model, id);
    }
    
    public Expression getMessage() {
        return getAttribute(ATTR_MESSAGE);
    }     
   
    public void setMessage(Expression value) {
        setAttribute(ATTR_MESSAGE, value);
    }

    /**
     * Null is stored as null; any other string becomes a Literal.
     */
    public void setMessage(String value) {
        setAttribute(ATTR_MESSAGE, (value == null) ? null : new Literal(value));
    }   

    @Override
    public void revertToRecordedData(RecordedModel recordedModel) {
        if(recordedModel == null) return;
        
        // A missing model, no element under the recorded id, or a recorded type matching neither
        // branch below leaves the step unchanged.
        ModelElement recNav = recordedModel.find(getRecordedIdValue());
        if(recNav == null)return;
        
        // A recorded component action is checked first, and each of its attributes is copied under
        // the same name, so this step can take on keys other than message.
        if(recNav instanceof RecordedFormsLTComponentActionElement) {
            RecordedFormsLTComponentActionElement recorded = (RecordedFormsLTComponentActionElement)recNav;
 		   List<String> attrNames =  recorded.getAttributeNames();
 		   for(String name : attrNames) {
 			   setAttribute(name, recorded.getAttribute(name));
 		   }
 		   
        } else if(recNav instanceof RecordedFormsMessageElement) {
            // A recorded message element contributes only its message, passed through setMessage.
            RecordedFormsMessageElement recorded = (RecordedFormsMessageElement)recNav;
            this.setMessage(recorded.getMessage());
        }
    }
    
    public boolean willParentHandleRevert() {
        return false;
    }    
}
