package oracle.oats.scripting.modules.formsLT.api.internal.playback;

/**
 * Playback of forms scripts. Only the helper its listeners use is here; the playback engine itself
 * is not part of the recording path.
 */
public class OracleFormsPlayback {

	/** The bytes as text, one character per byte (ISO-8859-1). */
	public static String getByteArrayAsString(byte[] bytes) {
		// ISO-8859-1 maps each byte 0..255 to one char, so {0x41, 0xE9} gives "Aé"; null stays
		// null.
		return bytes == null ? null : new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
	}
}
