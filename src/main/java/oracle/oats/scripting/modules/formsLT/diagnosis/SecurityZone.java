package oracle.oats.scripting.modules.formsLT.diagnosis;

/**
 * This class is used to hold information about a particular security zone
 */
public class SecurityZone
{
	/**
	 *  The name of the security zone
	 */
	private final String m_Name;
	
	/**
	 * The Id of the security zone
	 */
	private final int m_id;
	
	/**
	 * Whether or not the XSS Filter is enabled during execution
	 */
	private final boolean m_isXssEnabled;
	
	/**
	 * The id is the 0-based loop position, one less than the registry zone number.
	 */
	public SecurityZone(int id, String name, boolean isXssEnabled)
	{
		m_id = id;
		m_Name = name;
		m_isXssEnabled = isXssEnabled;
	}

	public String getName()
	{
		return m_Name;
	}

	public int getId()
	{
		return m_id;
	}

	public boolean isXssEnabled()
	{
		return m_isXssEnabled;
	}
}
