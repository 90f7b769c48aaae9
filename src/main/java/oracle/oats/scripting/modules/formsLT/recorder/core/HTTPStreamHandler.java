/*
 * Feeds Forms traffic carried in HTTP bodies into a MessageStreamDecoder and decides when each
 * direction's buffered data is processed. Each readRequest or readResponse call hands the bytes to
 * the decoder, then either processes that direction's stream or leaves it pending when the body
 * length suggests the message may continue. NULLPOST and NULLRESP bodies are continuation markers
 * that fix the learned length. stopRecording processes whatever remains in both directions.
 */
package oracle.oats.scripting.modules.formslt.recorder.core;

import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoder;
import oracle.oats.scripting.modules.formslt.recorder.core.forms.MessageStreamDecoderException;

import org.apache.log4j.Logger;

public class HTTPStreamHandler
{
    private static final String NULLPOST_STR = "NULLPOST";
    private static final String NULLRESP_STR = "NULLRESP";
    
    public final MessageStreamDecoder m_decoder;
    
    /**
     * Set when the last body in that direction may be incomplete; the next real body from the
     * other direction processes it first, so messages are handled in arrival order.
     */
    private boolean m_responsePending = false;
    private boolean m_requestPending = false;
    
    /**
     * Learned length, 0 until a continuation marker arrives; the candidate field holds the last
     * length isPossibleMaxLength accepted.
     */
    private int m_max_data_Length = 0;
    private int m_candiate_max_data_Length = 0;
    
    /**
     * Data lengths which indicate that a message may continue in the next read.
     * Any length above the largest of them is treated the same way.
     */
    public static final int KNOWN_MAX_DATA_LENGTHS[] = { 
    	64000, 66000
    };

    private static final Logger logger = Logger.getLogger(HTTPStreamHandler.class.getName());
    
    public HTTPStreamHandler(MessageStreamDecoder decoder)	{
    	this.m_decoder = decoder;
    }
    
    /**
     * Passes request data sent by the client to the decoder.
     */
    public void readRequest(byte[] b, long startTS, long endTS)
        throws MessageStreamDecoderException {
        // A null body becomes empty, so the decoder is still called and the client stream is still
        // processed.
        if (b == null) {
            b = new byte[0];
            logger.debug("Post data is null, reading empty bytearray instead of null value");
        }
        // The marker is never passed to the decoder.
        if ((b.length == NULLPOST_STR.length()) && NULLPOST_STR.equals(new String(b))) {
            logger.debug("Continuing to read data from server");
            // Only the first marker fixes the length. For example, a 64000-byte post followed by
            // NULLPOST sets it to 64000.
            if (m_max_data_Length == 0) {
                m_max_data_Length = m_candiate_max_data_Length;
            } 
        } else {
            // Server data held back earlier must be processed before this request is decoded.
            if (m_responsePending) {
                flushServer();
                m_responsePending = false;
            }
            m_decoder.toServer(b, 0, b.length, startTS, endTS);
            // Once a length is learned, only bodies of exactly that size stay pending: with 64000
            // learned, a 64000-byte body waits and a 500-byte body is processed at once.
            if (m_max_data_Length > 0) {
                if (m_max_data_Length == b.length) {
                    m_requestPending = true;
                } else {
                    flushClient();
                    m_requestPending = false;
                }
            } else {
                if (isPossibleMaxLength(b.length)) {
                    m_requestPending = true;
                } else {
                    flushClient();
                    m_requestPending = false;
                }
            }
        }
        
    }
    
    /**
     * Passes response data received from the server to the decoder.
     */
    public void readResponse(byte[] b) throws MessageStreamDecoderException {
        if (b == null) {
            b = new byte[0];
            logger.debug("Response contents are null, reading empty bytearray instead of null value");
        }
        if ((b.length == NULLRESP_STR.length()) && NULLRESP_STR.equals(new String(b))) {
            logger.debug("Continuing to read data from client applet");
            if (m_max_data_Length == 0) {
                m_max_data_Length = m_candiate_max_data_Length;
            } 
        } else {
            // Mirror of readRequest: a pending request is processed before response bytes are
            // decoded.
            if (m_requestPending) {
                flushClient();
                m_requestPending = false;
            }
            m_decoder.fromServer(b, 0, b.length);
            if (m_max_data_Length > 0) {
                if (m_max_data_Length == b.length) {
                    m_responsePending = true;
                } else {
                    flushServer();
                    m_responsePending = false;
                } 
            } else {
                if (isPossibleMaxLength(b.length)) {
                    m_responsePending = true;
                } else {
                    flushServer();
                    m_responsePending = false;
                }
            }
        }
    }
    
    /**
     * Server data is processed before client data; decoder exceptions raised here do not reach the
     * caller.
     */
    public void stopRecording() {
    	try{
	    	m_decoder.processServerStream();
	        m_decoder.processClientStream();
    	}catch(MessageStreamDecoderException e){
    		
    	}
    }

    private void flushClient() throws MessageStreamDecoderException {
    	m_decoder.processClientStream();
    }
    
    private void flushServer() throws MessageStreamDecoderException {
    	 m_decoder.processServerStream();
    }
    
    /**
     * Returns true, and records the length as the candidate, for 64000, 66000 or anything above
     * 66000 such as 70000; 65000 returns false.
     */
    private boolean isPossibleMaxLength(int length)
    {
        // longer than the largest known length
        if (length > KNOWN_MAX_DATA_LENGTHS[KNOWN_MAX_DATA_LENGTHS.length - 1]) {
            m_candiate_max_data_Length = length;
            return true;
        } 
        
        for (int candidate : KNOWN_MAX_DATA_LENGTHS) {
            if (candidate == length) {
                m_candiate_max_data_Length = length;
                return true;
            }
        }
        
        return false;
    }
     
}
