/*
 * Turns one captured Forms message or event into a recorded-model element and a matching
 * step-model element, and adds both only when both could be built. run publishes the message to
 * the optional recorded log, stops for terminal messages, builds the recorded element, then
 * derives the step element from it and copies the step's attributes back onto the recorded
 * element. A FormsTypeMappingUtils built from the service class definitions decides which wrapped
 * client messages become component actions and which method parameters they fill. Text taken from
 * the recorded log is attached to the new recorded element and appended to the previous component
 * action element already in the recorded model.
 */
package oracle.oats.scripting.modules.formslt.recorder.core;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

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
import oracle.oats.scripting.modules.formsLT.shared.messages.ITerminalMessageHandler;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.snapshots.SnapshotNode;
import oracle.oats.scripting.modules.formslt.recorder.core.log.IRecordedMessageLogger;
import oracle.oats.scripting.modules.formslt.recorder.core.log.RecordedMessages;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProvider;
import oracle.oats.scripting.recorders.core.queue.IQueueRunnable;

import org.apache.log4j.Logger;

public class FormsSimpleQueueRunnable implements IQueueRunnable
{
	/**
	 * The single message this runnable handles; it is fixed at construction and read by every step
	 * of run.
	 */
	private IHandler m_message;

	/**
	 * Parameter name that gets an empty placeholder value so parameter counts line up, but is
	 * never written as a step attribute.
	 */
	private static final String PARAM_TERMINALMESSAGE = "terminalMessages"; 
	private static final String PARAM_DESCRIPTION = "description";
	private static final String METHOD_SENDMESSAGE = "sendMessage";
	
	/**
	 * May be null; then nothing is published and no message log text is attached to recorded
	 * elements.
	 */
	private IRecordedMessageLogger m_recordedLog;
	
	private final IProxyRecorderModelCursorProvider m_proxyModelCursorProvider;
	
	private static final Logger m_logger = Logger.getLogger(FormsSimpleQueueRunnable.class.getName());
	
	private final FormsTypeMappingUtils m_formsTypeMappingUtils;

	public FormsSimpleQueueRunnable(IHandler message, IRecordedMessageLogger recordedLog, IProxyRecorderModelCursorProvider modelCursorProvider, IServiceClassDefinition serviceClassDefinitions)
	{
    	m_message = message;
    	m_recordedLog = recordedLog;
    	
    	m_proxyModelCursorProvider = modelCursorProvider;
    	
    	m_formsTypeMappingUtils = new FormsTypeMappingUtils(serviceClassDefinitions);
	}
	
	/**
	 * Publication comes before the terminal check, so terminal messages still reach the log even
	 * though they add nothing to either model.
	 */
	public void run(RecordedModel recordedModel, StepModel stepModel)
	{
		if(m_recordedLog!=null)
			m_recordedLog.publish(m_message);

		if (m_message instanceof ITerminalMessageHandler)
		{
			ITerminalMessageHandler msg = (ITerminalMessageHandler) m_message;
			return;
		}
		
		//recorded
		RecordedElement rec = createAndAddRecordedFormsLTElement(recordedModel, m_message);
		
		//step
		StepElement stepElement = createStepElementFrom(rec, stepModel, m_message);
		// Both elements must exist before anything is added; for example a wrapped server message
		// yields a recorded element but a null step, so neither element is kept.
		if(stepElement!=null && rec!=null)
		{
			//copy attributes
			for(String attrName : stepElement.getAttributeNames())
			{
				// Runs after the step element is fully populated, so the recorded element carries
				// the same attribute values as the step.
				rec.setAttribute(attrName, stepElement.getAttribute(attrName));
			}
			
			// The step goes wherever the provider's cursor points, while the recorded element is
			// appended at the end of the root; by now addMessagesToRecordedElement has already run
			// while rec was outside the model.
			IModelCursor cursor = m_proxyModelCursorProvider.getModelCursor(stepModel);
			cursor.add(stepElement);
			
			recordedModel.getRootModelElement().add(rec);
		}
	}
	
	/**
	 * Builds the recorded element for the message type but does not insert it. A connect event
	 * counts only in connection mode 0, and other modes give null. Unknown message types also give
	 * null. Wrapped messages also get a snapshot, a screenshot and their timestamps.
	 */
	private RecordedElement createAndAddRecordedFormsLTElement(RecordedModel recModel, IHandler message)
	{
		if (message instanceof FormsConnectEvent)
		{
			FormsConnectEvent fce = (FormsConnectEvent) message;
			if (fce.getConnMode() == 0)
			{
				RecordedFormsConnectElement rec = new RecordedFormsConnectElement(recModel);
				return rec;
			}else
				return null;
		}
		else if (message instanceof ValidateStatusTextEvent)
		{
			RecordedFormsValidateStatusTextElement rec = new RecordedFormsValidateStatusTextElement(recModel); 
			return rec;
		}
		else if (message instanceof FormsDisconnectEvent)
		{
			RecordedFormsDisconnectElement rec = new RecordedFormsDisconnectElement(recModel);
			return rec;
		}
		else if (message instanceof WrappedMessage)
		{
			WrappedMessage msg = (WrappedMessage) message;
			RecordedFormsLTComponentActionElement rec = new RecordedFormsLTComponentActionElement(recModel);
			
			if(msg instanceof FormWindowClass) {
				FormWindowClass window = (FormWindowClass) msg;
				// A screenshot is taken only for a client message that reports window activation.
				if(FormsID.WINDOW_ACTIVATED.equals(window.getActionType()) && msg.isClientMessage()) {
					setScreenShot(rec, msg.getScreenshotFile());
				}
			}
			
			// Only client messages carry a snapshot, which is stored as XML using the short class
			// names from the type mapping.
			if(msg.isClientMessage()) {
				SnapshotNode node = msg.getSnapshot();
				if(node!=null)
					rec.setSnapshot(node.getXMLRepresentation(m_formsTypeMappingUtils.getNiceClassNamesMapping()));
			}
			
			//Set begin and end TS to currently performed action in Recorded Model
			rec.setTimestampBegin(msg.getStartTS());
			rec.setTimestampEnd(msg.getEndTS());
			return rec;
		}
		return null;
	}
	
	private static String DEFAULT_IMG_FORMAT = "jpg";
	
	/**
	 * Reads the image file and re-encodes it as JPEG bytes on the element. Any exception,
	 * including one from an unreadable image, is printed, and the element is left without a
	 * screenshot.
	 */
	private void setScreenShot(RecordedFormsLTComponentActionElement recordedElem, String screenShotFile) {
		if(screenShotFile == null)
			return;
		try	{
		    BufferedImage img = ImageIO.read(new File(screenShotFile));
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();
		    ImageIO.write(img, DEFAULT_IMG_FORMAT, baos);
		    byte[] imgBytes = baos.toByteArray();
		    recordedElem.setScreenShot(imgBytes);  
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null for anything that must not become a script step; rec is only dereferenced on
	 * paths where the matching recorded element was built.
	 */
	private StepElement createStepElementFrom(RecordedElement rec, StepModel stepModel, IHandler message)
	{
		if (message instanceof FormsConnectEvent)
		{
			FormsConnectEvent conn = (FormsConnectEvent) message;
			
			//we are getting also network events
			if (conn.getConnMode() != 0)
				return null;
			
			FormsConnectElement element = new FormsConnectElement(stepModel);
			
			// Set to 0 directly because the check above lets only mode 0 through.
			element.setConnMode(0);
			element.setServerHost(conn.getServerHost());
			element.setServerPort(conn.getServerPort());
			element.setFormsUrl(conn.getFormsUrl());
			element.setRecordedId(rec.getId());
			
			return element;
		}
		else if (message instanceof FormsDisconnectEvent)
		{
			FormsDisconnectElement element = new FormsDisconnectElement(stepModel);
			element.setRecordedId(rec.getId());
			
			addMessagesToRecordedElement(rec);
			
			return element;
		}
		else if (message instanceof ValidateStatusTextEvent)
		{
			ValidateStatusTextEvent validateStatus = (ValidateStatusTextEvent) message;
			FormsValidateStatusTextElement element = new FormsValidateStatusTextElement(stepModel);
			element.setTestName("FormsLT AutoValidation: Verify StatusBar text value"); //$NON-NLS-1$
			element.setStatusText(validateStatus.getStatusTextToVerify());			
			// Status text verification is recorded as an exact match.
			element.setMatchOption(MatchOption.Exact.ordinal());
			element.setRecordedId(rec.getId());
			
			return element;
		}
		else
		{
			// Three gates follow: the message must come from the client, have action code 2, and
			// not be hidden; otherwise no step is produced.
			if (! (message instanceof WrappedMessage))
				return null;

			WrappedMessage wm = (WrappedMessage) message;
			
			//forget about it if it is ! the client request
			if (!wm.isClientMessage())
				return null;
			
			//don't care about anything else but the SEND CLIENT EVENT to the server
			if (wm.getActionCode() != 2)
				return null;
			
			//hidden messages are not recorded
			if (wm.isHidden())
				return null;
			
			// A component class with no class mapping becomes a generic message step that holds
			// the message's full XML instead of a typed method call.
			if(m_formsTypeMappingUtils.getClassMapping(wm.getClass().getSimpleName())==null) {

				FormsMessageElement genericSendElement = new FormsMessageElement(stepModel);
				
				genericSendElement.setMessage(wm.toXML());								
				genericSendElement.setRecordedId(rec.getId());
				addMessagesToRecordedElement(rec);
				return genericSendElement;
			}
			
			// Looks up the key "simpleClassName.actionType"; a class that is mapped but has no
			// method for this action type is dropped.
			MethodDefinition mapping = m_formsTypeMappingUtils.getTypeMapping(wm.getClass().getSimpleName(), wm.getActionType().toString());

			if (mapping == null)
				return null;
		
			ClassMethodDefinition cmd = mapping.getClassDefinition();
			
			FormsLTComponentActionElement element = new FormsLTComponentActionElement(stepModel);
			
			element.setObjectClassName(cmd.getObjectClassName());
			element.setMethodName(mapping.getMethodName());
			element.setPath(wm.getLogicalName());
			element.setRecordedId(rec.getId());
			
			//copy all parameters except TERMINAL_MESSAGES
			String[] attributeNames = mapping.getParameters();
			
			// If the method declares a terminalMessages parameter, an empty placeholder is
			// appended through getAttributes so the count check below can match the declared
			// parameters.
			for (String attr: attributeNames)
				if (PARAM_TERMINALMESSAGE.equals(attr))
				{
					wm.getAttributes().add(""); //$NON-NLS-1$
					break;
				}
			
			List<Object> attributes = wm.getAttributes();
					
			Class<?>[] paramTypes = mapping.getParameterTypes();
				
			
			// For sendMessage, when the first parameter is description and one value is missing,
			// an empty description is inserted at the front; for example, parameters [description,
			// x, y] with values [x, y] become values ["", x, y].
			if (mapping.getMethodName().equals(METHOD_SENDMESSAGE) && 
				attributeNames[0].equals(PARAM_DESCRIPTION) && 
				attributeNames.length == attributes.size() + 1)
			{
				attributes.add(0, "");
			}
			

			// Names, values and types must all have the same count because they are paired by
			// position below; any mismatch is logged and the message is dropped.
			if (attributeNames.length != attributes.size() || 
					attributeNames.length != paramTypes.length)
			{
				m_logger.error("Not enough parameters defined for formsLT element type: " + element.getObjectClassName() + "." + element.getMethodName() + //$NON-NLS-1$ //$NON-NLS-2$ 
						" Cause:" + attributeNames.length + "-" + attributes.size() + "-" + paramTypes.length + "-" + attributeNames.length); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				return null;
			}
			
			// The terminalMessages placeholder is skipped here, so it never becomes a step
			// attribute.
			for(int i=0; i<paramTypes.length;i++)
			{
				if (!PARAM_TERMINALMESSAGE.equals(attributeNames[i]))
				{
					element.setAttribute(attributeNames[i], getParamExpression(paramTypes[i], attributes.get(i)));
				}	
			}
			
			if (rec instanceof RecordedFormsLTComponentActionElement) {
				((RecordedFormsLTComponentActionElement)rec).setOwnerPath(wm.getOwnerPath());
			}
			
			addMessagesToRecordedElement(rec);			
			
			return element;
		}
	}
	
	/**
	 * Takes the pending messages from the log at most once. The current text goes onto rec when
	 * rec is a component action or message element. The previous text is appended, after a CRLF,
	 * to any message log already on the last earlier component action element.
	 */
	private void addMessagesToRecordedElement(RecordedElement rec) {
		if (m_recordedLog == null)
			return;
		RecordedMessages msgs = null;
		if (rec instanceof RecordedFormsLTComponentActionElement) {
		   msgs = m_recordedLog.takeMessages();
		   ((RecordedFormsLTComponentActionElement)rec).setMessageLog(msgs.currentMessage.toString());
		}
		else if (rec instanceof RecordedFormsMessageElement) {
		   msgs = m_recordedLog.takeMessages();
		   ((RecordedFormsMessageElement)rec).setMessage(msgs.currentMessage.toString());
		}
		
		//set messageLog of previous recorded message
		RecordedFormsLTComponentActionElement prevRecMsg = this.getPrevRecordedMessage((RecordedModel) rec.getModel());
		if (prevRecMsg != null) {
		   //concatenate current messages from previous recorded message with previous messages from current message
		   if (msgs == null)
			  msgs = m_recordedLog.takeMessages();
		   String prevMsgs = msgs.previousMessages.toString();
		   String curMsgs = prevRecMsg.getMessageLog();
		   if (curMsgs != null)
			  prevMsgs = curMsgs + "\r\n" + prevMsgs;
		   prevRecMsg.setMessageLog(prevMsgs);
		}
	}
	
	/**
	 * Walks backwards from the root's last child and checks only the root's direct children; it
	 * returns null if none is a component action element.
	 */
	private RecordedFormsLTComponentActionElement getPrevRecordedMessage(RecordedModel recModel) {
		ModelElement recElement = recModel.getRootModelElement().findLastChild();
		while (recElement != null) {
			if (recElement instanceof RecordedFormsLTComponentActionElement)
				return (RecordedFormsLTComponentActionElement)recElement;
			recElement = recElement.findPreviousSibling();
		}
		return null;
	}
	
	/**
	 * The declared type and the runtime value type must both agree. For example, a declared int
	 * with a Long value of 5 logs an error and becomes the string literal "5". A null value yields
	 * a null attribute.
	 */
	private Expression getParamExpression(Class<?> paramClass, Object param)
	{
		if (param == null)
			return null;
		
		if (paramClass == String.class && param instanceof String)
			return new Literal((String) param);
		
		if ((paramClass == int.class || paramClass == Integer.class) && param instanceof Integer)
			return new LiteralInt((Integer) param);
		
		if ((paramClass == long.class || paramClass == Long.class) && param instanceof Long)
			return new LiteralLong((Long) param);
		 
		if ((paramClass == boolean.class || paramClass == Boolean.class) && param instanceof Boolean)
			return new LiteralBoolean((Boolean) param);
		
		//unsupported type: fall back to its string form
		m_logger.error("Invalid OracleForms parameter type: " + param.getClass()); //$NON-NLS-1$
		
		return new Literal(param.toString());
	}
}
