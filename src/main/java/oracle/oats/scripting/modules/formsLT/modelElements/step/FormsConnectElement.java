/*
 * Models a Forms connect step as a step element that stores its connection mode, server host,
 * server port and Forms URL as named expression attributes. The typed setters wrap plain values in
 * Literal, LiteralInt or EnumExpression before storing them, and the getters read the same keys
 * back. equals compares the four attributes through those getters. revertToRecordedData finds the
 * matching recorded element by this step's recorded id and copies the four values across.
 * getUrlAttributeName exposes the Forms URL key as the element's URL attribute.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.step;

import oracle.oats.scripting.models.IRevertableElement;
import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.expressions.EnumExpression;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.modules.basic.modelElements.step.IUrlAttribute;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsConnectElement;

public class FormsConnectElement extends StepElement implements IRevertableElement, IUrlAttribute {
    
    /**
     * Type key built from this class's fully qualified name; the model-only constructor tags new
     * elements with it.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(FormsConnectElement.class.getName());
    
    /**
     * Keys for the four stored connection values; the getters, setters, equals and
     * revertToRecordedData all go through these same keys, so renaming one changes which stored
     * attribute is found.
     */
    public static final String ATTR_CONN_MODE = "connMode";
    public static final String ATTR_SERVER_HOST = "serverHost";
    public static final String ATTR_SERVER_PORT = "serverPort";    
    public static final String ATTR_FORMS_URL = "formsURL"; 

    /**
     * Lets the caller supply an element type other than ELEMENT_TYPE.
     */
    public FormsConnectElement(ModelElementType type, Model model) {
        super(type, model);
    }
    
    public FormsConnectElement(Model model) {
        super(ELEMENT_TYPE, model);
    }
    
    /**
     * Passes the model and id straight to StepElement without naming a type here.
     */
    public FormsConnectElement(Model model, int id) {
        super(model, id);
    }
    
    /**
     * Passes a LiteralInt 0 as the fallback argument to getAttribute, unlike the other three
     * getters, which pass none.
     */
    public Expression getConnMode() {
        return getAttribute(ATTR_CONN_MODE,  new LiteralInt(0));
    }

    public void setConnMode(Expression value) {
        setAttribute(ATTR_CONN_MODE, value);
    }

    /**
     * Stores the int as an EnumExpression rather than a LiteralInt.
     */
    public void setConnMode(int value) {
        setAttribute(ATTR_CONN_MODE, new EnumExpression(value));
    }

    public Expression getServerHost() {
        return getAttribute(ATTR_SERVER_HOST);
    }

    public void setServerHost(Expression value) {
        setAttribute(ATTR_SERVER_HOST, value);
    }

    /**
     * A null host is stored as null instead of being wrapped in a Literal; setFormsUrl follows the
     * same rule.
     */
    public void setServerHost(String value) {
        setAttribute(ATTR_SERVER_HOST, (value == null) ? null : new Literal(value));
    }

    public Expression getServerPort() {
        return getAttribute(ATTR_SERVER_PORT);
    }

    public void setServerPort(Expression value) {
        setAttribute(ATTR_SERVER_PORT, value);        
    }

    /**
     * The parameter is a primitive int, so it is never null here and every value becomes a
     * LiteralInt.
     */
    public void setServerPort(int value) {
        setAttribute(ATTR_SERVER_PORT, new LiteralInt(value));
    }
    
    public Expression getFormsUrl() {
        return getAttribute(ATTR_FORMS_URL);
    }

    public void setFormsUrl(Expression value) {
        setAttribute(ATTR_FORMS_URL, value);
    }

    public void setFormsUrl(String value) {
        setAttribute(ATTR_FORMS_URL, (value == null) ? null : new Literal(value));
    }
    
    @Override
    public boolean equals(Object obj) {
        if(obj == null) return false;
        if(obj == this) return true;
        if(obj instanceof FormsConnectElement) {
            FormsConnectElement elem = (FormsConnectElement)obj;
            Expression hisServerHost = elem.getServerHost();
            Expression myServerHost = getServerHost();
            // Each attribute is checked in two steps: when this side is non-null its equals
            // decides, and when this side is null the other side must be null too. Example: host
            // "a" here and null there gives "a".equals(null), which is false; null here and "a"
            // there fails the second check; both null passes both checks.
            if(myServerHost != null && !myServerHost.equals(hisServerHost)) return false;
            if(myServerHost == null && hisServerHost != null) return false;
            Expression hisServerPort = elem.getServerPort();
            Expression  myServerPort = getServerPort();
            if(myServerPort != null && !myServerPort.equals(hisServerPort)) return false;
            if(myServerPort == null && hisServerPort != null) return false;
            // The mode is read through getConnMode on both sides, so the same LiteralInt 0
            // fallback argument applies to each.
            Expression hisConnMode = elem.getConnMode();
            Expression myConnMode = getConnMode();
            if(myConnMode != null && !myConnMode.equals(hisConnMode)) return false;
            if(myConnMode == null && hisConnMode != null) return false;
            Expression hisFormsUrl = elem.getFormsUrl();
            Expression myFormsUrl = getFormsUrl();
            if(myFormsUrl != null && !myFormsUrl.equals(hisFormsUrl)) return false;
            if(myFormsUrl == null && hisFormsUrl != null) return false;
            // Only these four attributes take part in the comparison.
            return true;
        }
        return false;
    }
    
    @Override
    public void revertToRecordedData(RecordedModel recordedModel) {
        // Without a recorded model, or without a recorded element under this step's recorded id,
        // there is nothing to restore and the step is left unchanged.
        if (recordedModel == null)
            return;
        ModelElement recConnectElement = recordedModel.find(getRecordedIdValue());
        if (recConnectElement == null)
            return;

        // Only a RecordedFormsConnectElement supplies values; any other element type found under
        // the id is ignored. The four setters run in turn, and each overwrites the current
        // attribute.
        if (recConnectElement instanceof RecordedFormsConnectElement) {
            RecordedFormsConnectElement recorded = (RecordedFormsConnectElement) recConnectElement;
            setConnMode(recorded.getConnMode());
            setServerHost(recorded.getServerHost());
            setServerPort(recorded.getServerPort());
            setFormsUrl(recorded.getFormsUrl());
        }
    }   
    
    public boolean willParentHandleRevert() {
        return false;
    }
    
    /**
     * Directs URL-based handling to the formsURL attribute, the same one setFormsUrl writes.
     */
    @Override
    public String getUrlAttributeName() {
        return ATTR_FORMS_URL;
    }

}
