/*
 * Supplies the Forms error recovery settings: the constructor builds five definitions, each
 * pairing an NcaErrorRecovery constant with that constant written out as text and a localized
 * label. getDefinitions returns the same list object each time rather than a copy, and
 * getErrorRecoveryClass names NcaErrorRecovery as the class holding the constants.
 */
package oracle.oats.scripting.modules.formsLT.errorRecovery;

import java.util.ArrayList;
import java.util.List;

import oracle.oats.scripting.modules.formsLT.api.NcaErrorRecovery;
import oracle.oats.scripting.modules.formsLT.i18n.FormsLTMessages;
import oracle.oats.scripting.ui.errorRecovery.ErrorRecoveryDefinition;
import oracle.oats.scripting.ui.errorRecovery.IErrorRecoveryDefinitions;

public class FormsLTErrorRecoveryDefinitions implements IErrorRecoveryDefinitions {
	public FormsLTErrorRecoveryDefinitions() {
		// The second argument spells the constant as "NcaErrorRecovery.NAME" and must stay in step
		// with the first when a constant is added or renamed.
		m_definitions.add(new ErrorRecoveryDefinition(NcaErrorRecovery.CONNECT_ERROR, "NcaErrorRecovery.CONNECT_ERROR",
				FormsLTMessages.FormsLTErrorRecoveryDefinitions_ConnectError));

		m_definitions.add(new ErrorRecoveryDefinition(NcaErrorRecovery.IO_ERROR, "NcaErrorRecovery.IO_ERROR",
				FormsLTMessages.FormsLTErrorRecoveryDefinitions_IOError));

		m_definitions.add(new ErrorRecoveryDefinition(NcaErrorRecovery.MATCH_ERROR, "NcaErrorRecovery.MATCH_ERROR",
				FormsLTMessages.FormsLTErrorRecoveryDefinitions_MatchError));

		m_definitions.add(new ErrorRecoveryDefinition(NcaErrorRecovery.PLAYBACK_ERROR, "NcaErrorRecovery.PLAYBACK_ERROR",
				FormsLTMessages.FormsLTErrorRecoveryDefinitions_PlaybackError));

		m_definitions.add(new ErrorRecoveryDefinition(NcaErrorRecovery.COMPONENT_NOT_FOUND, "NcaErrorRecovery.COMPONENT_NOT_FOUND",
				FormsLTMessages.FormsLTErrorRecoveryDefinitions_ComponentNotFound));
	}
	
	public List<ErrorRecoveryDefinition> getDefinitions() {
		return m_definitions;
	}
	
	public Class<?> getErrorRecoveryClass() {
		return NcaErrorRecovery.class;
	}

	/**
	 * Filled once per instance by the constructor, in the order connect, IO, match, playback,
	 * component not found.
	 */
	private List<ErrorRecoveryDefinition> m_definitions = new ArrayList<ErrorRecoveryDefinition>();
}
