package oracle.oats.scripting.modules.formsLT.correlationRules.variables;

import oracle.oats.scripting.models.StepElement;
import oracle.oats.scripting.models.StepModel;
import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.formsLT.modelElements.step.VarElement;
import oracle.oats.scripting.modules.http.transformRules.variables.ISourceVariable;
import oracle.oats.scripting.ui.models.util.ModelElementUtil;

/**
 * This class is a wrapper for a Forms variable. This class contains fields for
 * the variable name, pattern, index and source; as well methods for adding the
 * variable to the Step Model and managing the variable's contribution status.
 */
public class FormsLTSourceVariable implements ISourceVariable
{
	/**
	 * Declared although this class does not itself implement Serializable here.
	 */
	public static final long serialVersionUID = 1L;
	
	private boolean m_isContributed = false;
	
	private String m_rootName;

	private final StepModel m_stepModel;

	/**
	 * -1 marks a variable whose source step has not been collected yet; contribute() then finds no
	 * step element and leaves the variable uncontributed, so it can be retried later.
	 */
	private int m_sourceRecId = -1;

	private String m_varName;

	private String m_varPattern;

	private String m_varLastValue;

	private boolean m_varIsOptional;

	private int m_varResultIndex;

	private String m_varErrorMsg;
	
	private long m_requestTime;
	
	/**
	 * Holds the ordinal of an encode option, passed through unchanged to the VarElement.
	 */
	private int m_encodOption;

	private FormsService.NcaSource m_source;

	public FormsLTSourceVariable(StepModel stepModel)
	{
		m_stepModel = stepModel;
	}

	/**
	 * @param recid
	 *            The record id of the step in the Step Model where the
	 *            variable source exists.
	 */
	public void collected(int recid)
	{
		this.m_sourceRecId = recid;
	}
	
	/**
	 * Autoboxes the int, so this never returns null; -1 means not yet collected.
	 */
	public Integer getSourceRecId()
	{
		return this.m_sourceRecId;
	}

	/**
	 * This function add the variable to the Step Model.
	 */
	public void contribute()
	{
		// Guards against adding the same VarElement twice: once it has been attached to a step,
		// later calls do nothing.
		if (!m_isContributed)
		{
			if( m_stepModel != null)
			{
				VarElement newVar = 
					new VarElement(m_stepModel);
				newVar.setName(this.m_varName);
				newVar.setPattern(this.m_varPattern);
				// The source must be set before contributing, otherwise this dereference throws
				// NullPointerException; the stored value is the enum ordinal, so reordering
				// NcaSource constants changes the meaning of saved variables.
				newVar.setSourceType(m_source.ordinal());
				newVar.setIsOptional(this.m_varIsOptional);
				newVar.setErrorMsg(this.m_varErrorMsg);
				newVar.setResultIndex(Integer.valueOf(m_varResultIndex));
				newVar.setEncodeOption(this.m_encodOption);

				// The step is looked up by the record id passed to collected(); if no step
				// matches, the variable is not attached and m_isContributed stays false.
				StepElement source = ModelElementUtil.findStepElement(this.m_stepModel, this.m_sourceRecId);
				
				if (source != null)
				{
					source.add(newVar);
					// Set only after a successful add, so a failed lookup leaves the variable
					// eligible for another attempt.
					m_isContributed = true;
				}
			}
		}
	}
	
	public void setEncodeOption(int encodingOption)
	{
		m_encodOption = encodingOption;
	}
	
	public int getEncodeOption()
	{
		return m_encodOption;
	}

	/**
	 * @return Returns boolean value indicating whether the variable has been
	 *         added to the Step Model or yet.
	 */
	public boolean getIsContributed()
	{
		return m_isContributed;
	}

	/**
	 * @param Name
	 *            Root name of the variable
	 */
	public void setRootName(String Name)
	{
		this.m_rootName = Name;
	}

	/**
	 * @return Returns the root name of the variable
	 */
	public String getRootName()
	{
		return m_rootName;
	}
	
	/**
	 * @return Returns the name of the variable.
	 */
	public String toString()
	{
		return m_varName;
	}

	/**
	 * If the variable pattern is not found in the session, this message will be
	 * thrown.
	 * 
	 * @return descriptive message
	 */
	public String getVarErrorMsg()
	{
		return m_varErrorMsg;
	}

	/**
	 * This message will be thrown if the variable pattern does not exist in
	 * the session aka not found.
	 * 
	 * @param errorMsg
	 *            descriptive message
	 */
	public void setVarErrorMsg(String errorMsg)
	{
		this.m_varErrorMsg = errorMsg;
	}

	/**
	 * @return boolean value indicating whether the variable is optional.
	 */
	public boolean varIsOptional()
	{
		return m_varIsOptional;
	}

	/**
	 * @param isOptional
	 *            whether the variable is optional.
	 */
	public void setVarIsOptional(boolean isOptional)
	{
		this.m_varIsOptional = isOptional;
	}

	/**
	 * @return The last resolved value of the variable.
	 */
	public String getVarLastValue()
	{
		return m_varLastValue;
	}

	/**
	 * @param varValue
	 *            The last resolved value of the variable.
	 */
	public void setVarLastValue(String varValue)
	{
		m_varLastValue = varValue;
	}

	/**
	 * @return Variable name.
	 */
	public String getVarName()
	{
		return m_varName;
	}

	/**
	 * @param varName
	 *            Variable name.
	 */
	public void setVarName(String varName)
	{
		this.m_varName = varName;
	}

	/**
	 * @return pattern for the variable.
	 */
	public String getVarPattern()
	{
		return m_varPattern;
	}

	/**
	 * @param varPattern
	 *            pattern for the variable.
	 */
	public void setVarPattern(String varPattern)
	{
		this.m_varPattern = varPattern;
	}

	/**
	 * @return the varResultIndex
	 */
	public int getVarResultIndex()
	{
		return m_varResultIndex;
	}

	/**
	 * @param varResultIndex
	 *            the varResultIndex to set
	 */
	public void setVarResultIndex(int varResultIndex)
	{
		this.m_varResultIndex = varResultIndex;
	}
	
	/**
	 * Sets the variable source type.
	 * @param source The variable source.
	 */
	public void setSource(FormsService.NcaSource source)
	{
		m_source = source;
	}
	
	/**
	 * Gets the variable source type.
	 * @return The variable source.
	 */
	public FormsService.NcaSource getSource()
	{
		return m_source;
	}

	public void setRequestTime(long time)
	{
		m_requestTime = time;
	}
	
	public long getRequestTime()
	{
		return m_requestTime;
	}
}
