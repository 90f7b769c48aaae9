/*
 * Turns one captured Forms message into script model elements: a recorded element appended to the
 * recorded model and a matching step element inserted through a model cursor. run drops terminal
 * and non-client messages after logging them; for the rest it builds the recorded element, then
 * the step element. addElementsToModel copies the step attributes onto the recorded element,
 * attaches the logged message text and inserts both. Terminal response codes parsed from the
 * message log are written back onto the previous component action in both models. Component
 * actions are resolved through FormsTypeMappingUtils, whose declared parameter lists drive the
 * literal expressions, and a static last-section name is shared by every instance.
 */
package oracle.oats.scripting.modules.formslt.recorder.core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.util.List;

import javax.imageio.ImageIO;

import oracle.oats.httpmodelbuilder.elementcreation.IStepGroupFactory;
import oracle.oats.scripting.models.IModelCursor;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.models.expressions.Expression;
import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;
import oracle.oats.scripting.models.expressions.LiteralInt;
import oracle.oats.scripting.models.expressions.LiteralLong;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.ClassMethodDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.IServiceClassDefinition;
import oracle.oats.scripting.modules.basic.definitions.classMethodMapping.MethodDefinition;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsValidateStatusTextElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsLTComponentActionElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsValidateStatusTextElement;
import oracle.oats.scripting.modules.formsLT.shared.FormsID;
import oracle.oats.scripting.modules.formsLT.shared.IHandler;
import oracle.oats.scripting.modules.formsLT.shared.events.FormsConnectEvent;
import oracle.oats.scripting.modules.formsLT.shared.events.FormsDisconnectEvent;
import oracle.oats.scripting.modules.formsLT.shared.events.ValidateStatusTextEvent;
import oracle.oats.scripting.modules.formsLT.shared.messages.FormWindowClass;
import oracle.oats.scripting.modules.formsLT.shared.messages.IMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.ITerminalMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;
import oracle.oats.scripting.modules.formsLT.utils.FormsLTDOMParser;
import oracle.oats.scripting.modules.formsLT.utils.XMLString;
import oracle.oats.scripting.modules.formslt.recorder.core.log.IRecordedMessageLogger;
import oracle.oats.scripting.modules.formslt.recorder.core.log.RecordedMessages;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProvider;
import oracle.oats.scripting.recorders.core.queue.IQueueRunnable;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

public class FormsFriendlyVerboseQueueRunnable implements IQueueRunnable
{
	/**
	 * The single message this runnable records; run returns at once when it is null.
	 */
	private IHandler m_message;
	/**
	 * Attribute that holds the previous action's response codes; custom-XML fallback actions start
	 * with an empty literal here.
	 */
	private final static String PARAM_TERMINALMESSAGE = "terminalMessages";
	/**
	 * Together with METHOD_SENDMESSAGE, marks sendMessage mappings whose first parameter is a
	 * description, which receive an empty leading argument.
	 */
	private final static String PARAM_DESCRIPTION = "description";
	private final static String METHOD_SENDMESSAGE = "sendMessage";
    private IRecordedMessageLogger m_recordedLog;
	private final static Logger m_logger = Logger.getLogger(FormsFriendlyVerboseQueueRunnable.class.getName());
	private final IProxyRecorderModelCursorProvider m_proxyModelCursorProvider;
    private IActiveRecordSection m_activeRecordSection;
    private FormsTypeMappingUtils m_formsTypeMappingUtils;

    /**
     * Target for new step elements: given directly by the second constructor, otherwise taken from
     * the proxy provider on the first insertion and kept for later calls.
     */
    private IModelCursor m_cursor = null;

    /**
     * Set only by the second constructor; it turns on the step group check before each insertion.
     */
    private boolean m_rueiMode = false;
    private IStepGroupFactory m_StepGroupFactory;
    private String m_StepGroupName;

	
	/**
	 * With this constructor the cursor is obtained lazily from the provider and no step group
	 * factory is set, so m_rueiMode stays false.
	 */
	public FormsFriendlyVerboseQueueRunnable(IHandler message, IRecordedMessageLogger recordedLogger, IFormsSession session,
			IProxyRecorderModelCursorProvider modelCursorProvider, IActiveRecordSection activeRecordSection, IServiceClassDefinition serviceClassDefinitions)
	{
		m_message = message;
        m_recordedLog = recordedLogger;
		m_proxyModelCursorProvider = modelCursorProvider;
        m_activeRecordSection = activeRecordSection;
        m_formsTypeMappingUtils = new FormsTypeMappingUtils(serviceClassDefinitions);
	}

    /**
     * With this constructor the cursor is fixed, there is no proxy provider, and step groups named
     * stepGroupName may be created before insertions.
     */
    public FormsFriendlyVerboseQueueRunnable(IHandler message, IRecordedMessageLogger recordedLogger, IModelCursor cursor,
            IServiceClassDefinition serviceClassDefinitions, IStepGroupFactory stepGroupFactory, String stepGroupName)
    {
        m_recordedLog = recordedLogger;
        m_cursor = cursor;
        m_message = message;
        m_formsTypeMappingUtils = new FormsTypeMappingUtils(serviceClassDefinitions);
        m_proxyModelCursorProvider = null;

        m_StepGroupFactory = stepGroupFactory;
        m_StepGroupName = stepGroupName;
        m_rueiMode = true;
        // Inline section chooser that always answers with the step model's iterate element.
        m_activeRecordSection = new IActiveRecordSection()
        {
            public oracle.oats.scripting.models.StepElement getActiveRecordSection(StepModel stepModel)
            {
                return stepModel.getIterateElement();
            }
        };

    }

    /**
	 * Run the recording runnable, this is the operation that adds/updates allrecorded elements as recording happens
	 */
	public void run(RecordedModel recordedModel, StepModel stepModel)
	{
        if (m_message == null)
            return;

        // Get the message as an IHandler object, check whether we need to store the message or not
		if (m_message instanceof ITerminalMessageHandler)
		{
            // Terminal messages become log entries only; no model elements are created for them.
            m_recordedLog.publish(m_message);
			return;
		}

		// Non-client handler messages are likewise only logged.
		if (m_message instanceof IMessageHandler 
			&& ! ((IMessageHandler)m_message).isClientMessage())
		{
            m_recordedLog.publish(m_message);
			return;
		}

        // map the message to a java object, or generic recorded element,
        RecordedElement rec = createAndAddRecordedFormsLTElement(recordedModel, m_message);
        // Both can be null, for example a connect event whose connection mode is not 0, and then
        // addElementsToModel adds nothing.
        StepElement stepElement = createStepElementFrom(rec, stepModel, m_message);

        addElementsToModel(recordedModel, stepModel, rec, stepElement);

        // Stored in a static field so getPrevStepMessage can fall back to this section when the
        // current section has no children.
        m_lastActiveSection = stepModel.getActiveSection();
	}

    private void addElementsToModel(RecordedModel recordedModel, StepModel stepModel, RecordedElement rec, StepElement stepElement)
    {
        if (stepElement == null || rec == null)
            return;

        // The message is published before addMessagesToElement takes the accumulated log.
        m_recordedLog.publish(m_message);

        addMessagesToElement(rec, stepElement);

        // Step attributes are copied so the recorded element carries the same parameter
        // expressions as the step.
        for (String attrName : stepElement.getAttributeNames())
            rec.setAttribute(attrName, stepElement.getAttribute(attrName));

        if (m_cursor == null && m_proxyModelCursorProvider != null)
            m_cursor = m_proxyModelCursorProvider.getModelCursor(stepModel);

        // In second-constructor mode the factory is asked before each insertion whether a new
        // group with the configured name is needed.
        if (m_rueiMode && m_StepGroupFactory.shouldAddNewStepGroup(stepModel, m_StepGroupName))
            addNewStepGroup(m_StepGroupName, stepModel);

        // The recorded element is appended at the end of the root; getPrevRecordedMessage depends
        // on this tail position when it searches backwards.
        m_cursor.add(stepElement);
        recordedModel.getRootModelElement().add(rec);
    }

    private StepElement addNewStepGroup(String groupName, StepModel stepModel)
    {
        StepElement activeSection = m_StepGroupFactory.getActiveSection(stepModel);
        activeSection.findLastChild();
        // The returned group is not used by addElementsToModel.
        StepElement element = m_StepGroupFactory.addNewStepGroup(groupName, stepModel);
        return element;
    }

    /**
     * Creates the recorded element without inserting it; insertion happens in addElementsToModel.
     * Returns null for a connect event whose mode is not 0 and for any message of another type.
     */
    private RecordedElement createAndAddRecordedFormsLTElement(RecordedModel recModel, IHandler message)
	{
		if (message instanceof FormsConnectEvent)
		{
			FormsConnectEvent fce = (FormsConnectEvent)message;
			// Only mode 0 connects are recorded, matching the same check in createStepElementFrom
			// so both sides are null together.
			if (fce.getConnMode() == 0)
			{
				RecordedFormsConnectElement rec = new RecordedFormsConnectElement(recModel);
				return rec;
			}
			return null;
		}

		if (message instanceof ValidateStatusTextEvent)
		{
			RecordedFormsValidateStatusTextElement rec = new RecordedFormsValidateStatusTextElement(recModel);
			return rec;
		}

		if (message instanceof FormsDisconnectEvent)
		{
			RecordedFormsDisconnectElement rec = new RecordedFormsDisconnectElement(recModel);
			return rec;
		}

		if (message instanceof WrappedMessage)
		{
			WrappedMessage msg = (WrappedMessage)message;
			RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recModel);

            if (msg instanceof FormWindowClass)
            {
                FormWindowClass window = (FormWindowClass) msg;
                // A screenshot is attached only when a window is activated by a client message.
                if (FormsID.WINDOW_ACTIVATED.equals(window.getActionType()) && msg.isClientMessage())
                    setScreenShot (rec, msg.getScreenshotFile());
            }

            if (msg.isClientMessage())
            {
                SnapshotNode node = msg.getSnapshot();
                // The snapshot XML is written with the friendly class names from the type mapping.
                if (node != null)
                    rec.setSnapshot(node.getXMLRepresentation(m_formsTypeMappingUtils.getNiceClassNamesMapping()));
            }
			// Start and end timestamps are copied for every wrapped message, client or not.
			rec.setTimestampBegin(msg.getStartTS());
			rec.setTimestampEnd(msg.getEndTS());
			return rec;
		}

		return null;
	}

    /**
     * Format used to re-encode the screenshot file into bytes.
     */
    private static String DEFAULT_IMG_FORMAT = "jpg";

    /**
     * Reads the image file, re-encodes it in memory and stores the bytes on the element; a null
     * path does nothing and any exception is printed, leaving the element without a screenshot.
     */
    private void setScreenShot(RecordedFormsLTComponentActionElement recordedElem, String ssf)
    {
        if (ssf == null)
            return;
        try
        {
            BufferedImage img = ImageIO.read(new File(ssf));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(img, DEFAULT_IMG_FORMAT, baos);
            byte[] imgBytes = baos.toByteArray();
            recordedElem.setScreenShot(imgBytes);
            baos.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Decision order: connect, disconnect and status-text events map directly; a wrapped message
     * with no class mapping becomes a generic raw-XML element; one with no action mapping uses the
     * CUSTOM_XML_MESSAGE mapping or yields null; otherwise the mapped method gets typed arguments.
     */
    private StepElement createStepElementFrom(RecordedElement rec, StepModel stepModel, IHandler message)
	{
		if (message instanceof FormsConnectEvent)
		{
			FormsConnectEvent conn = (FormsConnectEvent)message;
			// Non-zero modes yield null, in step with the recorded side, so run inserts nothing.
			if (conn.getConnMode() != 0)
			{
				return null;
			}
			// ConnectEvent
			FormsConnectElement element = new FormsConnectElement(stepModel);
			element.setConnMode(0);
			element.setServerHost(conn.getServerHost());
			element.setServerPort(conn.getServerPort());
			element.setFormsUrl(conn.getFormsUrl());
			element.setRecordedId(rec.getId());
			return element;
		}

		if (message instanceof FormsDisconnectEvent)
		{
			// DisconnectEvent
			FormsDisconnectElement element = new FormsDisconnectElement(stepModel);
			element.setRecordedId(rec.getId());
			return element;
		}

        if (message instanceof ValidateStatusTextEvent)
        {
            ValidateStatusTextEvent validateStatus = (ValidateStatusTextEvent) message;

            FormsValidateStatusTextElement element = new FormsValidateStatusTextElement(stepModel);

            element.setTestName("FormsLT AutoValidation: Verify StatusBar text value");
            element.setStatusText(validateStatus.getStatusTextToVerify());
            // The match option is stored as its ordinal int.
            element.setMatchOption(MatchOption.Exact.ordinal());
            element.setRecordedId(rec.getId());
            return element;
        }

        // Any other message type produces no step element.
        if (!(message instanceof WrappedMessage))
		{
			return null;
		}

		WrappedMessage wm = (WrappedMessage)message;

        // The message's simple class name is the lookup key for the component mapping.
        if (m_formsTypeMappingUtils.getClassMapping(wm.getClass().getSimpleName()) == null)
        {
            // no class mapping exists, so this is probably an unknown control
            FormsMessageElement genericSendElement = new FormsMessageElement(stepModel);
            genericSendElement.setMessage(wm.toXML());
            genericSendElement.setRecordedId(rec.getId());
            return genericSendElement;
        }

		// getTypeMapping adds the suffix to the action type before the lookup.
		MethodDefinition mapping = getTypeMapping(wm.getClass().getSimpleName(), wm.getActionType());
		if (mapping == null)
		{
			// check if there's a mapping of the CUSTOM_XML_MESSAGE type
			mapping = getTypeMapping(wm.getClass().getSimpleName(), FormsID.CUSTOM_XML_MESSAGE);
			if (mapping == null)
			{
				return null;
			}
			FormsLTComponentActionElement element = new FormsLTComponentActionElement(stepModel);
			element.setObjectClassName(mapping.getClassDefinition().getObjectClassName());
			element.setMethodName(mapping.getMethodName());
			element.setPath(wm.getLogicalName());
			element.setRecordedId(rec.getId());
			element.setMessage(wm.toXML());
			// Placeholder; a later element's addMessagesToElement may replace it on whichever
			// action is then the previous one.
			element.setAttribute(PARAM_TERMINALMESSAGE, new Literal(""));
			return element;

		}

		ClassMethodDefinition cmd = mapping.getClassDefinition();
		FormsLTComponentActionElement element = new FormsLTComponentActionElement(stepModel);
		element.setObjectClassName(cmd.getObjectClassName());
		element.setMethodName(mapping.getMethodName());
		element.setPath(wm.getLogicalName());
		element.setRecordedId(rec.getId());

		// This changes the message's own attribute list, so the empty value becomes the last
		// argument; for example [a, b] becomes [a, b, ""].
		wm.getAttributes().add("");  // one more, empty parameter is expected by the mapped method

		List<Object> attributes = wm.getAttributes();
		Class<?>[] paramTypes = mapping.getParameterTypes();
		String[] attributeNames = mapping.getParameters();

        // Example: parameters [description, x, y] with attributes [5, ""] give 3 == 2+1, so "" is
        // inserted at index 0 and the list becomes ["", 5, ""], three values for three parameters.
        if (mapping.getMethodName().equals(METHOD_SENDMESSAGE)
                && attributeNames[0].equals(PARAM_DESCRIPTION)
                && attributeNames.length == (attributes.size()+1))
            attributes.add(0, ""); // add empty string as first param to have the # of metadata match

		// On any count mismatch the element keeps its class name but switches to sendMessage with
		// the raw XML and no typed attributes.
		if (attributeNames.length != attributes.size() || paramTypes.length != attributeNames.length)
		{
			m_logger.warn("Not enough parameters defined for formsLT element type: " + element.getObjectClassName() + "." + element.getMethodName());
			m_logger.warn("Record as raw message instead for " + element.getObjectClassName() + "." + element.getMethodName());
			element.setMethodName(METHOD_SENDMESSAGE);
			element.setMessage(wm.toXML());
			return element;
		}
		
		// Values are matched to parameters by position and converted by the declared type.
		for (int i = 0; i < paramTypes.length; i++)
		{
			element.setAttribute(attributeNames[i], getParamExpression(paramTypes[i], attributes.get(i)));
		}

        // The owner path is set only when typed mapping succeeds.
        if (rec instanceof RecordedFormsLTComponentActionElement)
            ((RecordedFormsLTComponentActionElement)rec).setOwnerPath(wm.getOwnerPath());

		return element;
	}

	/**
	 * Only component action, message and disconnect recorded elements take the accumulated log;
	 * connect and status-text elements return early and leave the log for the next element.
	 */
	private void addMessagesToElement(RecordedElement rec, StepElement step)
	{
        RecordedMessages msgs = null;

        if (rec instanceof RecordedFormsLTComponentActionElement)
        {
            // currentMessage goes onto the new element, while previousMessages is later appended
            // to the earlier action.
            msgs = m_recordedLog.takeMessages();
            ((RecordedFormsLTComponentActionElement)rec).setMessageLog(String.valueOf(msgs.currentMessage));
        }
        else if (rec instanceof RecordedFormsMessageElement)
        {
            msgs = m_recordedLog.takeMessages();
            ((RecordedFormsMessageElement)rec).setMessage(String.valueOf(msgs.currentMessage));
        }
        else if (rec instanceof RecordedFormsDisconnectElement)
        {
            msgs = m_recordedLog.takeMessages();
        }
        else
            return;

		// now get the previous message item, and add the previousMessages attribute to the end of the terminalMessages buffer
		RecordedFormsLTComponentActionElement prevRecMsg = getPrevRecordedMessage((RecordedModel)rec.getModel());
		if (prevRecMsg != null)
		{
			String prevMsgs = String.valueOf(msgs.previousMessages);
			String curMsgs = prevRecMsg.getMessageLog();
			if (curMsgs != null)
			{
				// The earlier log stays first, joined by CRLF, for example "A" and "B" become
				// "A\r\nB".
				prevMsgs = curMsgs + "\r\n" + prevMsgs;
			}
			prevRecMsg.setMessageLog(prevMsgs);

            // The step-side counterpart is found separately in the step model; both sides get the
            // response codes only when it exists.
            FormsLTComponentActionElement prevStepMsg = getPrevStepMessage((StepModel) step.getModel());
            if (prevStepMsg != null)
            {
                prevStepMsg.setAttribute(PARAM_TERMINALMESSAGE, new Literal(getTerminalMessages(prevMsgs)));
                prevRecMsg.setAttribute(PARAM_TERMINALMESSAGE, new Literal(getTerminalMessages(prevMsgs)));
            }
		}
	}

	/**
	 * Parses the log as XML and, for each ClientMessage child of the root, appends the
	 * responseCode of its first TerminalMessage child, with no separator; codes 1 and 2 give "12".
	 * Any exception is printed and "" returned.
	 */
	private String getTerminalMessages(String messageContext)
	{
		try
		{
			FormsLTDOMParser domParser = FormsLTDOMParser.newInstance();

			InputSource is = new InputSource(new StringReader(transformInvalidXmlChar(messageContext)));
			Document doc = null;
			try
			{
				// The first pass uses the text with the character reference removed; on a parse
				// error the second pass escapes invalid characters in the unmodified text.
				doc = domParser.parse(is);
			} catch (SAXParseException e)
			{
				// Workaround for invalid XML chars
				is = new InputSource(new StringReader(XMLString.escapeInvalidChar(messageContext)));
				doc = domParser.parse(is);
			}

			// Only the document's first child is treated as the root holding the ClientMessage
			// elements.
			Node root = doc.getChildNodes().item(0);

			NodeList messageList = root.getChildNodes();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < messageList.getLength(); i++)
			{
				Node csMessage = messageList.item(i);
				if (csMessage instanceof Element && "ClientMessage".equals(((Element)csMessage).getNodeName()))
				{
					NodeList nl = csMessage.getChildNodes();
					for (int j = 0; j < nl.getLength(); j++)
					{
						Node message = nl.item(j);
						if (message instanceof Element && "TerminalMessage".equals(((Element)message).getNodeName()))
						{
							sb.append(((Element)message).getAttribute("responseCode"));
							// Only the first TerminalMessage of each ClientMessage contributes a
							// code.
							break;
						}
					}
				}
			}
			return sb.toString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}

	}

	/**
	 * Null passes through unchanged; otherwise every occurrence of the reference below is deleted.
	 */
	private static String transformInvalidXmlChar(String xml)
	{
		if (xml == null)
		{
			return null;
		}

		// get rid of '&#x0;'
		return xml.replaceAll("&#x0;", "");
	}

	/**
	 * Walks backwards from the last root child and returns the nearest component action, or null
	 * if there is none.
	 */
	private RecordedFormsLTComponentActionElement getPrevRecordedMessage(RecordedModel recModel)
	{
		ModelElement recElement = recModel.getRootModelElement().findLastChild();
		while (recElement != null)
		{
			if (recElement instanceof RecordedFormsLTComponentActionElement)
			{
				return (RecordedFormsLTComponentActionElement)recElement;
			}
			recElement = recElement.findPreviousSibling();
		}
		return null;
	}

	/**
	 * Static, so it is shared by every instance and overwritten at the end of each run that passes
	 * the message filters.
	 */
	private static String m_lastActiveSection;

    /**
     * "Initialize" and "Run" pick their sections; any other name, null included, picks the finish
     * section.
     */
    private ModelElement findLastChild(StepModel stepModel, String activeSection)
    {
        ModelElement stepElement = null;
        if ("Initialize".equals(activeSection))
        {
            stepElement = stepModel.getInitializeElement().findLastChild();
        }
        else if ("Run".equals(activeSection))
        {
            stepElement = stepModel.getIterateElement().findLastChild();
        }
        else
        {
            stepElement = stepModel.getFinishElement().findLastChild();
        }
        return stepElement;
    }

	/**
	 * Starts from the last element of the current section, or of the last recorded section if that
	 * is empty, and walks backwards, looking one level into step groups, returning the first
	 * component action found or null.
	 */
	private FormsLTComponentActionElement getPrevStepMessage(StepModel stepModel)
	{

		String section = stepModel.getActiveSection();
        ModelElement stepElement = findLastChild(stepModel, section);
        if (stepElement == null)
            stepElement = findLastChild(stepModel, m_lastActiveSection);

		while (stepElement != null)
		{
			if (stepElement instanceof FormsLTComponentActionElement)
			{
				return (FormsLTComponentActionElement)stepElement;
			}
			else if (stepElement.getClass().getName().endsWith("StepGroupElement"))
			{
				// dig in to stepgroup nodes
				List<ModelElement> chElems = stepElement.getChildElementsList();
				int size = chElems.size();
				// Only direct children are scanned, last first; nested groups are not searched.
				for (int i = size-1; i >= 0; i--)
				{
					ModelElement elem = chElems.get(i);
					if (elem instanceof FormsLTComponentActionElement)
						return (FormsLTComponentActionElement)elem;
				}
			}

			stepElement = stepElement.findPreviousSibling();
		}

		return null;

	}


	/**
	 * The lookup key is the action type's string form followed by the suffix.
	 */
	public MethodDefinition getTypeMapping(String componentClass, FormsID actionType)
	{
		return m_formsTypeMappingUtils.getTypeMapping(componentClass, actionType.toString() + "_FVM");
	}

	/**
	 * A conversion applies only when the declared type and the runtime value agree; for example an
	 * Integer 5 for a long parameter is logged as an error and becomes the string literal "5". A
	 * null value yields a null expression.
	 */
	private Expression getParamExpression(Class<?> paramClass, Object param)
	{
		if (param == null)
			return null;

		if (paramClass == String.class && param instanceof String)
			return new Literal((String)param);

		if ((paramClass == int.class || paramClass == Integer.class) && param instanceof Integer)
			return new LiteralInt(((Integer)param).intValue());

		if ((paramClass == long.class || paramClass == Long.class) && param instanceof Long)
			return new LiteralLong(((Long)param).longValue());

		if ((paramClass == boolean.class || paramClass == Boolean.class) && param instanceof Boolean)
			return new LiteralBoolean(((Boolean)param).booleanValue());

		m_logger.error("Invalid OracleForms parameter type: " + param.getClass());
		return new Literal(param.toString());
	}

}
