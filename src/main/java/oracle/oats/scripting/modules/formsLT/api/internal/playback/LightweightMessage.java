package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * A Forms message described by version-independent property ids, turned into a wire Message
 * once the Forms version is known. Properties keep the order they were added in.
 */
public class LightweightMessage {
	private final byte mMessageType;
	/**
	 * Kept in the order added; getProperties returns this list itself, so adding to the returned
	 * list changes the message.
	 */
	private final List<LightweightProperty> mProperties = new ArrayList<LightweightProperty>();

	public LightweightMessage(byte messageType) {
		mMessageType = messageType;
	}

	/**
	 * Neither id nor value is checked; nulls are stored as given.
	 */
	public void add(FormsID id, Object value) {
		mProperties.add(new LightweightProperty(id, value));
	}

	public byte getMessageType() {
		return mMessageType;
	}

	public List<LightweightProperty> getProperties() {
		return mProperties;
	}
}
