/*
 * Holds a recorded connection to a Forms server as attributes of a recorded model element rather
 * than in fields: a connection mode, a server host and port, and the Forms URL. The setters wrap
 * plain values in Literal or LiteralInt, and the getters unwrap them again with
 * Literal.stringValueOf or LiteralInt.intValueOf.
 */
package oracle.oats.scripting.modules.formsLT.modelElements.recorded;

import oracle.oats.scripting.models.Model;
import oracle.oats.scripting.models.ModelElementType;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralInt;

/**
 * Recorded connection to a Forms server: connection mode (ConnectMode ordinal), server host and
 * port, and the Forms URL.
 */
public class RecordedFormsConnectElement extends RecordedElement {

    /**
     * Element type keyed by this class's fully qualified name; the constructor that takes only a
     * model uses it.
     */
    public static final ModelElementType ELEMENT_TYPE = new ModelElementType(RecordedFormsConnectElement.class.getName());

    public static final String ATTR_CONN_MODE = "connMode";
    public static final String ATTR_SERVER_HOST = "serverHost";
    public static final String ATTR_SERVER_PORT = "serverPort";
    public static final String ATTR_FORMS_URL = "formsURL";

    public RecordedFormsConnectElement(ModelElementType type, Model model) {
        super(type, model);
    }

    public RecordedFormsConnectElement(Model model) {
        super(ELEMENT_TYPE, model);
    }

    public int getConnMode() {
        // When intValueOf yields null, for example because the mode was never set, the mode reads
        // as 0, which is the first ConnectMode ordinal.
        Integer mode = LiteralInt.intValueOf(getAttribute(ATTR_CONN_MODE));
        return mode == null ? 0 : mode.intValue();
    }

    public void setConnMode(int connMode) {
        setAttribute(ATTR_CONN_MODE, new LiteralInt(connMode));
    }

    public String getServerHost() {
        return Literal.stringValueOf(getAttribute(ATTR_SERVER_HOST));
    }

    public void setServerHost(String host) {
        // A null host is passed on as a null expression instead of being wrapped in a Literal; the
        // URL setter below does the same.
        setAttribute(ATTR_SERVER_HOST, host == null ? null : new Literal(host));
    }

    public int getServerPort() {
        // Like the mode, a port that intValueOf cannot supply reads as 0.
        Integer port = LiteralInt.intValueOf(getAttribute(ATTR_SERVER_PORT));
        return port == null ? 0 : port.intValue();
    }

    public void setServerPort(int port) {
        setAttribute(ATTR_SERVER_PORT, new LiteralInt(port));
    }

    public String getFormsUrl() {
        return Literal.stringValueOf(getAttribute(ATTR_FORMS_URL));
    }

    public void setFormsUrl(String url) {
        setAttribute(ATTR_FORMS_URL, url == null ? null : new Literal(url));
    }

}
