/*
 * Turns the two raw byte streams of a connection into Message and TerminalMessage objects and
 * passes them to the listener. Callers append bytes with toServer and fromServer, then call
 * processClientStream or processServerStream to decode what has been buffered. An 8-byte client
 * packet supplies one key half and the matching 8-byte server reply supplies the other. After
 * that, both directions are decrypted through an EncryptedInputStream that reads from a
 * CircularBufferOut/CircularBufferIn pipe. Bytes of a record cut off at the end of a batch are
 * kept in clientRest or serverRest and placed in front of the next batch. Client messages carry
 * send timestamps recorded with their bytes, while server messages carry the time of decoding.
 */
package oracle.oats.scripting.modules.formslt.recorder.core.forms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.forms.net.EncryptedInputStream;
import oracle.oats.scripting.modules.formsLT.shared.envelope.MessageEnvelope;
import oracle.oats.scripting.modules.formsLT.shared.envelope.TerminalMessageEnvelope;

import org.apache.log4j.Logger;

public class MessageStreamDecoder {
    private static final Logger logger = Logger.getLogger(MessageStreamDecoder.class.getName());
	private final IMessageStreamDecoderListener m_listener;

	/**
	 * Values of the first int of the 8-byte negotiation packets; NEG_SEND is matched on the client
	 * side and NEG_RESPONSE on the server side.
	 */
	private static final int NEG_SEND = 1195663737;
	private static final int NEG_RESPONSE = 1298232421;

	/**
	 * Only set from the client negotiation packet, so it is still 0 if the server response is
	 * decoded before that packet.
	 */
	private int clientKey;
	private int clientCache;
	private int serverCache;
	/**
	 * Null until the server negotiation response is seen; until then both directions are decoded
	 * as plain bytes.
	 */
	private EncryptedInputStream clientEncryptedStream;
	private EncryptedInputStream serverEncryptedStream;
	/**
	 * Write ends of the decryption pipes; they become usable only once the CircularBufferIn built
	 * for each at negotiation connects to them.
	 */
	private CircularBufferOut clientEncryptedOut = new CircularBufferOut();
	private CircularBufferOut serverEncryptedOut = new CircularBufferOut();
	/**
	 * Bytes appended since the last successful process call; the client buffer also keeps the
	 * before and after send timestamps of each write.
	 */
	private ByteArrayOutputStream serverStream = new ByteArrayOutputStream();
    private TimestampedByteArrayOutputStream clientStream = new TimestampedByteArrayOutputStream();
    // Decoded bytes of a record that the bytes so far leave incomplete, one for each direction.
    private TimestampedByteArrayOutputStream clientRest = new TimestampedByteArrayOutputStream();
    private ByteArrayOutputStream serverRest = new ByteArrayOutputStream();

	public MessageStreamDecoder(IMessageStreamDecoderListener listener) {
		m_listener = listener;
		clientCache = Message.createMessageCache();
		serverCache = Message.createMessageCache();
	}

	public void fromServer(byte[] bytes, int off, int len) {
		serverStream.write(bytes, off, len);
	}
	
	public void toServer(byte[] bytes, int off, int len, long beforeByteSentTS, long afterByteSentTS) {
	    clientStream.write(bytes, off, len, beforeByteSentTS, afterByteSentTS);
	}

	/**
	 * Reads a big-endian int from the four bytes at pos; bytes 00 00 01 02 give 258. Fewer than
	 * four remaining bytes throw EOFException.
	 */
	private int readInt(byte[] stream, int pos) throws IOException {
		if (pos < 0) {
			throw new IllegalArgumentException();
		}

		if (stream.length < (pos + 4)) {
			throw new EOFException();
		}

		// Masking with 0xff turns each signed byte into 0..255 before shifting, so 0xFF adds 255
		// rather than -1.
		int i1 = stream[pos++] & 0xff;
		int i2 = stream[pos++] & 0xff;
		int i3 = stream[pos++] & 0xff;
		int i4 = stream[pos] & 0xff;

		return ((i1 << 24) + (i2 << 16) + (i3 << 8) + i4);
	}
	
	/**
	 * A record that the bytes so far leave incomplete waits, decoded, for the next bytes; called
	 * again with no new bytes, the stream was cut inside that record. On another exception the
	 * buffered bytes stay buffered.
	 */
	public void processClientStream() throws MessageStreamDecoderException {
	    try {
    	    if (clientStream.size() > 0) {
    	        processClientStream(clientStream);
    	        clientStream.reset();
    	    } else if (clientRest.size() > 0) {
    	        throw new EOFException();
    	    }
	    } catch (EOFException e) {
	        throw new MessageStreamDecoderException("EOF from client when processing client stream", e);
	    } catch (IOException e) {
	        throw new MessageStreamDecoderException("Failed to process client stream", e);
	    } catch (IllegalArgumentException e) {
	        throw new MessageStreamDecoderException("Failed to process client stream", e);
	    }
	}

	@SuppressWarnings("resource")
    private void processClientStream(TimestampedByteArrayOutputStream currentStream) throws IOException {
		int size = currentStream.size();
		/*
		 * Check for CLIENT side NS packet, which carries the client's
		 * half of the encryption key.
		 */
		if (size == 8) {
		    // Exactly 8 bytes are tested for the client marker; any other 8-byte packet falls
		    // through and is decoded as data.
		    byte[] currentArray = currentStream.toByteArray();
			int clientNeg = readInt(currentArray, 0);
			int ck = readInt(currentArray, 4);

			if (clientNeg == NEG_SEND) {
				clientKey = ck;
				return;
			}
		}
		
		if (clientEncryptedStream != null) {
		    TimestampedByteArrayInputStream encryptedTSData = new TimestampedByteArrayInputStream(currentStream);
		    TimestampedByteArrayOutputStream decryptedTSData = new TimestampedByteArrayOutputStream();
            // Encrypted bytes go through the pipe in chunks of at most 1000, below the 1024-byte
            // pipe buffer. Each chunk is read back through the decrypting stream before the next
            // one is written, and it keeps its encrypted chunk's timestamps.
            int bufLen = 1000;
            byte[] encryptedBuf = new byte[bufLen];
            byte[] decryptedBuf = new byte[bufLen];
            int numRead = 0;
            while ((numRead = encryptedTSData.read(encryptedBuf, 0, bufLen)) != -1) {
                clientEncryptedOut.write(encryptedBuf, 0, numRead);
                clientEncryptedOut.flush();
                clientEncryptedStream.read(decryptedBuf, 0, numRead);
                decryptedTSData.write(decryptedBuf, 0, numRead, encryptedTSData.getLastReadFirstByteTS(), encryptedTSData.getLastReadLastByteTS());
            }
			currentStream = decryptedTSData;
		}
		// Leftover bytes from the previous batch go first. The new bytes are appended to
		// clientRest with their own timestamps, that stream becomes the input, and a fresh
		// clientRest collects any new leftover.
		if (clientRest.size() > 0) {
			byte[] bytes = currentStream.toByteArray();
			for (TimestampedByteArray a : currentStream.toTimestampedByteArray()) {
				clientRest.write(bytes, a.getRange().offset, a.getRange().len, a.getFirstByteTS(), a.getLastByteTS());
			}
			currentStream = clientRest;
			clientRest = new TimestampedByteArrayOutputStream();
		}
		
        TimestampedByteArrayInputStream tsInput = new TimestampedByteArrayInputStream(currentStream);
	    DataInputStream stream = new DataInputStream(tsInput);
		// Searching for message headers.
		while (stream.available() > 0) {
	        long firstByteTS = 0L;
	        long lastByteTS = 0L;
	        // Offset of the record about to be read; for example, a size of 50 with 20 bytes still
	        // available gives start 30.
	        int start = currentStream.size() - stream.available();
			Message msg;
			TerminalMessage tmsg = null;
			try {
				msg = Message.readDetails(clientCache, stream);
				if (msg == null) {
					tmsg = TerminalMessage.readDetails(stream);
				}
			} catch (EOFException e) {
				// Running out of bytes mid-record copies everything from start onward into
				// clientRest and stops; the next call decodes it together with the new bytes.
				byte[] bytes = currentStream.toByteArray();
				clientRest.write(bytes, start, bytes.length - start, tsInput.getLastReadFirstByteTS(), tsInput.getLastReadLastByteTS());
				return;
			}

			// Got a potential message.
			if (msg != null) {
			    firstByteTS = tsInput.getLastReadFirstByteTS();
			    lastByteTS = tsInput.getLastReadLastByteTS();
				m_listener.toServer(new MessageEnvelope(msg, firstByteTS, lastByteTS));
			} else {
				// The Terminal Message header, if found, was read above.

				// Pass the TerminalMessage to the listener.
				if (tmsg != null) {
				    firstByteTS = tsInput.getLastReadFirstByteTS();
				    lastByteTS = tsInput.getLastReadLastByteTS();
					m_listener.toServer(new TerminalMessageEnvelope(tmsg, firstByteTS, lastByteTS));
				}
			}
		}
	}
	
	/**
	 * As with the client stream, an incomplete record waits for the next bytes.
	 */
	public void processServerStream() throws MessageStreamDecoderException {
	    try {
	        byte[] serverBytes = serverStream.toByteArray();
	        if (serverBytes.length > 0) {
	            processServerStream(serverBytes);
	            serverStream.reset();
	        } else if (serverRest.size() > 0) {
	            throw new EOFException();
	        }
	    } catch (EOFException e) {
	        throw new MessageStreamDecoderException("EOF from server when processing server stream", e);
	    } catch (IOException e) {
	        throw new MessageStreamDecoderException("Failed to process server stream", e);
	    } catch (IllegalArgumentException e) {
	        throw new MessageStreamDecoderException("Failed to process server stream", e);
	    }
	}
	
	private void processServerStream(byte[] currentArray) throws IOException {
		// Check for Form server informational message ("ifError" prefix).
		int size = currentArray.length;
		// A batch of at least 8 bytes that starts with this seven-byte prefix is dropped whole
		// without decoding.
		if (size > 7 && currentArray[0] == 0x69 && currentArray[1] == 0x66
				&& currentArray[2] == 0x45 && currentArray[3] == 0x72
				&& currentArray[4] == 0x72 && currentArray[5] == 0x6f
				&& currentArray[6] == 0x72) {
			logger.debug("Skipping Server Informational Message");
			return;
		} 
		
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(currentArray));
		if (size == 8) {
			int serverNeg = readInt(currentArray, 0);
			int serverKey = readInt(currentArray, 4);

			/*
			 * Check for SERVER side NR packet, sent in response
			 * to the client's NS packet.
			 */
			if (serverNeg == NEG_RESPONSE) {
				// The five key bytes come from shifted parts of both key halves plus a fixed byte,
				// so the client packet must have been processed before this reply.
				byte[] targetKey = new byte[5];
				targetKey[0] = (byte) (clientKey >> 8);
				targetKey[1] = (byte) (serverKey >> 4);
				targetKey[2] = (byte) 0xAE;
				targetKey[3] = (byte) (clientKey >> 16);
				targetKey[4] = (byte) (serverKey >> 12);
				
				/*
				 * Create new instances of the encryption stream for the client
				 * and server side communication.
				 */
				clientEncryptedStream = new EncryptedInputStream(new CircularBufferIn(clientEncryptedOut));
				clientEncryptedStream.setEncryptKey(targetKey);
				serverEncryptedStream = new EncryptedInputStream(new CircularBufferIn(serverEncryptedOut));
				serverEncryptedStream.setEncryptKey(targetKey);

				return;
			} else if (serverNeg == 1298232422) {
				return;
			}
		}

		if (serverEncryptedStream != null) {
			ByteArrayOutputStream decodedStream = new ByteArrayOutputStream();
			// prog is the chunk size, and the last chunk takes the remainder, so 2500 bytes go as
			// 1000, 1000 and 500.
			for (int i = 0; i < currentArray.length; i += 1000) {
				int prog = currentArray.length - i;
				if (prog > 1000)
					prog = 1000;
				serverEncryptedOut.write(currentArray, i, prog);
				serverEncryptedOut.flush();
				
				byte[] temp = new byte[prog];
				serverEncryptedStream.read(temp);
				decodedStream.write(temp);
			}
			decodedStream.flush();
			currentArray = decodedStream.toByteArray();
		}
		// Leftover bytes from the previous batch are placed in front of the decrypted bytes before
		// any record is read.
		if (serverRest.size() > 0) {
			serverRest.write(currentArray);
			currentArray = serverRest.toByteArray();
			serverRest.reset();
		}
		stream = new DataInputStream(new ByteArrayInputStream(currentArray));

		// Searching for message headers.
		while (stream.available() > 0) {

			Message msg = null;
			TerminalMessage tmsg = null;
			int start = currentArray.length - stream.available();

			// Validate and read in the FORMS message header.
			try {
				msg = Message.readDetails(serverCache, stream);
				if (msg == null) {
					tmsg = TerminalMessage.readDetails(stream);
				}
			} catch (EOFException e) {
				// An incomplete record is saved from start onward and waits for the next batch.
				serverRest.write(currentArray, start, currentArray.length - start);
				return;
			}

			// Got a potential message.
			if (msg != null) {
				// Pass the Message to the listener. The
				// real time stamp is not used here!!!!
				m_listener.fromServer(new MessageEnvelope(msg, System.currentTimeMillis(), System.currentTimeMillis()));
			} else {
				// The Terminal Message header, if found, was read above.

				// Pass the TerminalMessage to the listener.
				if (tmsg != null) {
					m_listener.fromServer(new TerminalMessageEnvelope(tmsg, System.currentTimeMillis(), System.currentTimeMillis()));
				}
			}
		}
		
	}

}
