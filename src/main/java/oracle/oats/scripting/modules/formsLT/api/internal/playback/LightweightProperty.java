package oracle.oats.scripting.modules.formsLT.api.internal.playback;

import oracle.oats.scripting.modules.formsLT.shared.FormsID;

/**
 * One property of a LightweightMessage: a version-independent id and its value.
 */
public class LightweightProperty {
	private final FormsID mPropId;
	private final Object mValue;

	/**
	 * Neither id nor value is checked; null is stored as given.
	 */
	public LightweightProperty(FormsID propId, Object value) {
		mPropId = propId;
		mValue = value;
	}

	public FormsID getPropId() {
		return mPropId;
	}

	public Object getValue() {
		return mValue;
	}
}
