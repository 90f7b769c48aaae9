package oracle.oats.scripting.modules.formsLT.correlationRules.variables;

import oracle.oats.scripting.modules.formsLT.api.FormsService;
import oracle.oats.scripting.modules.http.api.HTTPService;
import oracle.oats.scripting.modules.http.transformRules.correlation.CorrelationRuleFindPart;
import oracle.oats.scripting.transforms.CorrelationRuleInstance;

/**
 * This class is an instance of the {@link CorrelationRuleFindPart} base
 * class in the region of the FormsLT variable substitution correlation rule. It
 * contains fields for the "find" part of the correlation rule, along with
 * getters and setters for these fields.
 */
public class FormsLTVariableSubstitutionRuleFindPart extends
		CorrelationRuleFindPart {
	/**
	 * Field names used to read values from the rule instance; each value is stored as a string.
	 */
	public static final String FIELD_ENCODING = "encodeOption";
	/**
	 * The string representation of the {@link FormsService.NcaSource} enumeration in the world of
	 * Transform Rules.
	 */
	public static final String FIELD_SOURCE = "sourceType";
	/**
	 * The string representation of the <code>pattern</code> field used by the
	 * {@link FormsLTSourceVariable} object.
	 */
	public static final String FIELD_PATTERN = "pattern";
	/**
	 * The string representation of the <code>resultIndex</code> field used by
	 * the {@link FormsLTSourceVariable} object.
	 */
	public static final String FIELD_RESULT_INDEX = "resultIndex";

	private String pattern;
	private Integer m_resultIndex;
	private FormsService.NcaSource m_source = FormsService.NcaSource.RequestsAndResponses;
	private HTTPService.EncodeOptions m_encodeOperation = HTTPService.EncodeOptions.None;

	public FormsLTVariableSubstitutionRuleFindPart(CorrelationRuleInstance rule)
	{
		super(rule);
		// The encode option is stored as an ordinal string, for example "1" selects values()[1]; a
		// missing, non-numeric or out-of-range value falls back to None instead of failing
		// construction.
		try
        {
	        HTTPService.EncodeOptions[] encodeOptions = HTTPService.EncodeOptions.values();
	        String str = (String) rule.getFieldValue(FIELD_ENCODING);
	        int encodingOption = Integer.parseInt(str);
	        setEncodeOperation(encodeOptions[encodingOption]);
        }
        catch (Exception e)
        {
	        setEncodeOperation(HTTPService.EncodeOptions.None);
        }
		
		// Same scheme for the source: an unparsable or out-of-range ordinal falls back to
		// RequestsAndResponses.
		try
		{
			
			FormsService.NcaSource[] sources = FormsService.NcaSource.values();
			String str = (String) rule.getFieldValue(FIELD_SOURCE);
			int sourceOption = Integer.parseInt(str);
			setSource(sources[sourceOption]);
		}
		catch(Exception e)
		{
			setSource(FormsService.NcaSource.RequestsAndResponses);
		}
		
		// Not guarded, so a stored value that is not a String throws ClassCastException out of the
		// constructor; a missing value leaves the pattern null.
		setPattern((String) rule.getFieldValue(FIELD_PATTERN));

		// A missing or non-numeric index, for example null or "abc", falls back to 0.
		try
		{
			String idxObj = (String) rule.getFieldValue(FIELD_RESULT_INDEX);
			setResultIndex(Integer.valueOf(idxObj));
		} catch (Exception e)
		{
			setResultIndex(0);
		}

	}

	/**
	 * @param pattern
	 *            the pattern to set
	 */
	public void setPattern(String pattern)
	{
		this.pattern = pattern;
	}

	/**
	 * @return the pattern
	 */
	public String getPattern()
	{
		return pattern;
	}
	
	/**
	 * Gets the encode operation for this rule
	 * @return The encode option for this rule
	 */
	public HTTPService.EncodeOptions getEncodeOperation()
	{
		return this.m_encodeOperation;
	}
	
	/**
	 * Sets the encode operation for this rule
	 * @param encodeOperation The new encode option for this rule
	 */
	public void setEncodeOperation(HTTPService.EncodeOptions encodeOperation)
	{
        // Rejects null so the getter always returns a usable option.
        if (encodeOperation == null)
            throw new NullPointerException("encodeOperation");
		this.m_encodeOperation = encodeOperation;
	}

	/**
	 * @return the m_source
	 */
	public FormsService.NcaSource getSource() 
	{
		return m_source;
	}

	/**
	 * @param source
	 *            the m_source to set
	 */
	public void setSource(FormsService.NcaSource source)
	{
        if (source == null)
            throw new NullPointerException("source");
		this.m_source = source;
	}
	
	/**
	 * @return the resultIndex
	 */
	public Integer getResultIndex()
	{
		return m_resultIndex;
	}

	/**
	 * @param resultIndex
	 *            the resultIndex to set
	 */
	public void setResultIndex(Integer resultIndex)
	{
		this.m_resultIndex = resultIndex;
	}
}
