package oracle.oats.scripting.modules.formslt.recorder.core;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import oracle.oats.scripting.models.IModelCursor;
import oracle.oats.scripting.models.ModelElement;
import oracle.oats.scripting.models.RecordedElement;
import oracle.oats.scripting.models.RecordedModel;
import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.basic.api.MatchOption;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedFormsValidateStatusTextElement;
import oracle.oats.scripting.modules.formsLT.modelElements.recorded.RecordedTerminalMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsConnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsDisconnectElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsMessageElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.FormsValidateStatusTextElement;
import oracle.oats.scripting.modules.formsLT.modelElements.step.TerminalMessageElement;
import oracle.oats.scripting.modules.formsLT.shared.IHandler;
import oracle.oats.scripting.modules.formsLT.shared.events.FormsConnectEvent;
import oracle.oats.scripting.modules.formsLT.shared.events.FormsDisconnectEvent;
import oracle.oats.scripting.modules.formsLT.shared.events.ValidateStatusTextEvent;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedMessage;
import oracle.oats.scripting.modules.formsLT.shared.messages.WrappedTerminalMessage;
import oracle.oats.scripting.modules.formslt.recorder.core.log.IRecordedMessageLogger;
import oracle.oats.scripting.modules.http.proxyrecorder.core.IProxyRecorderModelCursorProvider;
import oracle.oats.scripting.modules.http.proxyrecorder.core.robot.RobotUtil;
import oracle.oats.scripting.recorders.core.queue.IQueueRunnable;

import org.apache.log4j.Logger;

/**
 * This class will be used to do house-keeping activities  
 * upon receiving the forms message.
 */
public class FormsVerboseQueueRunnable implements IQueueRunnable {
    
    private IHandler m_message;
    
    private static final Logger m_logger = Logger.getLogger(FormsVerboseQueueRunnable.class.getName());
    
    /**
     * Logger to which each handled message is published.
     */
    private IRecordedMessageLogger m_recordedLog;    
    
    private final IProxyRecorderModelCursorProvider m_proxyModelCursorProvider;

    
    public FormsVerboseQueueRunnable(
        IHandler message, 
        IRecordedMessageLogger recordedLog,
        IProxyRecorderModelCursorProvider modelCursorProvider) {
        m_message = message;
        m_recordedLog = recordedLog;
        m_proxyModelCursorProvider = modelCursorProvider;
    }
    
    /**
     * (non-Javadoc)
     * @see oracle.oats.scripting.recorders.core.queue.IQueueRunnable#run(oracle.oats.scripting.models.RecordedModel, oracle.oats.scripting.models.StepModel)
     */
    public void run(RecordedModel recordedModel, StepModel stepModel) {  
        // created recorded model for the message
        final RecordedElement rec = createAndAddRecordFormsMessageElement(recordedModel, m_message);
        
        // created corresponding step model for the message
        final StepElement stepElement = createStepElementFrom(rec, stepModel, m_message);
        // The step is added only when both a step element and a cursor exist. Otherwise the
        // recorded element stays in the model with no matching step.
        if (stepElement != null) {
            final IModelCursor cursor = m_proxyModelCursorProvider.getModelCursor(stepModel);
            if (cursor != null) {
                cursor.add(stepElement);
            }
        }
        
        // logging suppose to be last
        if (m_recordedLog != null) {
            // Publishing runs after both models are updated. If creating either element throws,
            // the message is not published.
            m_recordedLog.publish(m_message);
        }
    }
    
    /**
     * Creates the recorded model from the Forms message and adds to the 
     * given {@link RecordedModel} object.
     * 
     * @param recModel the {@link RecordedModel} object to which the model is added
     * @param message the Forms mesage for which the recorded model is created
     * @return the recorded model created
     */
      private RecordedElement createAndAddRecordFormsMessageElement(
        RecordedModel recModel, IHandler message) {
        // Client messages become new children of the root; server messages are nested under the
        // most recent client terminal element. So a server message that arrives before any client
        // terminal message cannot be placed, and recording of it fails with an exception.
        if (message instanceof WrappedMessage) {
            WrappedMessage wmsg =(WrappedMessage)message;    
            RecordedFormsMessageElement rec = new RecordedFormsMessageElement(recModel);
            
            rec.setMessage(wmsg.toXML());
            rec.setTimestampBegin(System.currentTimeMillis());
            rec.setTimestampEnd(System.currentTimeMillis());
            rec.setIsClientMessage(wmsg.isClientMessage());
            
            // change the hierarchy of the recorded model
            if (wmsg.isClientMessage() == true) {
                // that is a client message. No parent element
                // Add it as sibling
                recModel.getRootModelElement().add(rec);
            } else {// is not client message           
                // find last sibling in the tree, that is a client message                  
                RecordedFormsMessageElement sendTerminalRecElement = findLastSendTerminalRecElement(recModel);
                if (sendTerminalRecElement != null) {
                    // add it as child
                    sendTerminalRecElement.add(rec);
                } else {                    
                    // A server response with no prior client terminal element is a hard failure
                    // here. The step element is never created and the message is not published to
                    // the recorded log.
                    throw new IllegalStateException(
                        "No client terminal message found to match incoming server response message");
                }
            }            
            return rec;
        } else if (message instanceof WrappedTerminalMessage) {           
            WrappedTerminalMessage wtmsg = (WrappedTerminalMessage) message;
            RecordedTerminalMessageElement rec = 
                new RecordedTerminalMessageElement(recModel);
            // A screenshot is only taken for client terminal messages, and setScreenShot does
            // nothing when the rectangle is null.
            if (wtmsg.isClientMessage()) { 
                 setScreenShot(rec, wtmsg.getScreenShotRec());
            }
            rec.setMessage(wtmsg.toXML());
            rec.setTimestampBegin(System.currentTimeMillis());
            rec.setTimestampEnd(System.currentTimeMillis());
            rec.setIsClientMessage(wtmsg.isClientMessage());
            if (wtmsg.isClientMessage()) {
                // add it to the root element
                recModel.getRootModelElement().add(rec);
            } else {
                // find last sibling in the tree, that is a client message
                RecordedFormsMessageElement sendTerminalRecElement =
                    findLastSendTerminalRecElement(recModel);
                if (sendTerminalRecElement != null) {
                    // add it as child
                    sendTerminalRecElement.add(rec);
                } else {
                    throw new IllegalStateException(
                        "No client terminal message found to match incoming server response message");
                }
            }            
            return rec;
        } else if (message instanceof FormsConnectEvent) {
            // Connect, disconnect and status-validation events get a bare recorded element. It is
            // returned without being added to the recorded model, so it only supplies an id to the
            // step element.
            return new RecordedFormsConnectElement(recModel);
        } else if (message instanceof FormsDisconnectEvent) { 
            return new RecordedFormsDisconnectElement(recModel);
        } else if (message instanceof ValidateStatusTextEvent) {
            RecordedFormsValidateStatusTextElement rec = new RecordedFormsValidateStatusTextElement(recModel);
            return rec;
        }

        // Keeping it as last else
        String errMsg = new StringBuilder("Fail to create recorded model for: ")
            .append(message).toString();
        m_logger.error(errMsg);
        throw new RuntimeException(errMsg);
    }
    
    private void setScreenShot(RecordedTerminalMessageElement recordedElem, 
        final Rectangle screenShot) {
        if (screenShot == null) {
            return;  
        }
        // The captured image is kept on recordedElem as JPEG bytes; without a display there is none.
        BufferedImage img = RobotUtil.createScreenCapture(screenShot);
        if (img == null) {
            return;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(img, "jpg", baos);
            recordedElem.setScreenShot(baos.toByteArray());
        } catch (IOException e) {
            m_logger.error("Fail to keep the screenshot", e);
        }
    }
    
    /**
     * Walks the root's children backwards from the last one and returns the first
     * RecordedTerminalMessageElement. It returns null when the root has none. Only direct children
     * of the root are examined, never nested elements.
     */
    private static RecordedTerminalMessageElement findLastSendTerminalRecElement(
        RecordedModel recModel) {
        // find last terminal message element among the root's children
        ModelElement recElement = recModel.getRootModelElement().findLastChild();
        while (recElement != null) {
            if (recElement instanceof RecordedTerminalMessageElement) {
                return (RecordedTerminalMessageElement)recElement;
            }
            recElement = recElement.findPreviousSibling();
        }
        return null;
    }
    
     /**
     * Creates {@link StepElement} from the Recorded elements and the forms message.
     * 
     * @param rec the corresponding recorded element for the step element
     * @param stepModel the step model of the XML 
     * @param message the corresponding message received over the socket.
     * @return the step element created from the parameters.
     */
    private StepElement createStepElementFrom(
        RecordedElement rec, StepModel stepModel, IHandler message) {
        // A null return means no step is written for this message. That happens for connect events
        // with a non-zero mode, for server-side messages, and for unknown types.
        if (message instanceof FormsConnectEvent) {
            FormsConnectEvent conn = (FormsConnectEvent)message;
            // Only connection mode 0 produces a connect step, so the mode is set to the constant 0
            // rather than copied.
            if (conn.getConnMode() != 0) {
                return null;
            } 
            FormsConnectElement element =  new FormsConnectElement(stepModel);
            element.setConnMode(0);
            element.setServerHost(conn.getServerHost());
            element.setServerPort(conn.getServerPort());
            element.setFormsUrl(conn.getFormsUrl());
            element.setRecordedId(rec.getId());
            return element;
        } else if (message instanceof FormsDisconnectEvent) {
            FormsDisconnectElement element = new FormsDisconnectElement(stepModel);
            return element;        
        } else if (message instanceof WrappedMessage) {
            WrappedMessage wm = (WrappedMessage)message;
            // Server responses exist only in the recorded model; the step model records just what
            // the client sent.
            if (!wm.isClientMessage()) {
                return null;
            }  
            FormsMessageElement genericSendElement = new FormsMessageElement(stepModel);
            genericSendElement.setMessage(wm.toXML());
            genericSendElement.setRecordedId(rec.getId());
            return genericSendElement;
        } else if (message instanceof WrappedTerminalMessage) {
            WrappedTerminalMessage wtm = (WrappedTerminalMessage)message;
            if (!wtm.isClientMessage()) {
                return null;
            }
            TerminalMessageElement terminalSendElement = new TerminalMessageElement(stepModel);
            terminalSendElement.setResponseCode(wtm.getResponseCode());            
            terminalSendElement.setRecordedId(rec.getId());
            return terminalSendElement;
        } else if (message instanceof ValidateStatusTextEvent) {
            ValidateStatusTextEvent validateStatus = (ValidateStatusTextEvent) message;
            FormsValidateStatusTextElement element = new FormsValidateStatusTextElement(stepModel);
            element.setTestName("FormsLT Auto Validation");
            element.setStatusText(validateStatus.getStatusTextToVerify());
            // The match option is stored as the enum's ordinal, so reordering MatchOption would
            // change the meaning of saved steps.
            element.setMatchOption(MatchOption.Exact.ordinal());            
            element.setRecordedId(rec.getId());
            return element;
        }
        return null;
    }
}
