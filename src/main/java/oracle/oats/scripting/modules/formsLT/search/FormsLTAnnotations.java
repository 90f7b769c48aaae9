/*
 * Stores search hits as an ordered list of type, offset and length entries and exposes them by
 * index through ISearchAnnotations. An index at or past the end returns null for the type and -1
 * for the offset and length. A negative index is not checked and reaches ArrayList.get, which
 * throws IndexOutOfBoundsException. Entries keep the order in which they were added, and
 * clearAnnotations empties the list so the object can be reused.
 */
package oracle.oats.scripting.modules.formsLT.search;

import java.util.ArrayList;

import oracle.oats.scripting.ui.modelElementSearch.ISearchAnnotations;

public class FormsLTAnnotations implements ISearchAnnotations
{
	/**
	 * Collection containing all the annotations
	 */
	private ArrayList<AnnotationInfo> m_lAnnotations = new ArrayList<AnnotationInfo>();
	
	public FormsLTAnnotations()
	{
	}
	
	public void addAnnotation(String type, int offset, int length)
	{
		m_lAnnotations.add(new AnnotationInfo(type, offset, length));
	}
	
	public String getAnnotationType(int index)
	{
		if(index >= m_lAnnotations.size())
			return null;
		
		return ((AnnotationInfo) m_lAnnotations.get(index)).getType();
	}
	public int getAnnotationOffset(int index)
	{
		if(index >= m_lAnnotations.size())
			return -1;
		
		return ((AnnotationInfo) m_lAnnotations.get(index)).getOffset();
	}
	
	public int getAnnotationLength(int index)
	{
		if(index >= m_lAnnotations.size())
			return -1;
		
		return ((AnnotationInfo) m_lAnnotations.get(index)).getLength();
	}
	
	public int getAnnotationsCount()
	{
		return m_lAnnotations.size();
	}
	
	public void clearAnnotations()
	{
		m_lAnnotations.clear();
	}
	
	/**
	 * One stored hit. The offset and length stay -1 only until the constructor assigns the
	 * caller's values.
	 */
	protected class AnnotationInfo
	{
		private String m_sType = null;
		private int m_iOffset = -1;
		private int m_iLength = -1;
		
		public AnnotationInfo(String type, int offset, int length)
		{
			this.m_sType = type;
			this.m_iOffset = offset;
			this.m_iLength = length;
		}
		
		public int getLength()
		{
			return m_iLength;
		}
		public void setLength(int length)
		{
			this.m_iLength = length;
		}
		public int getOffset()
		{
			return m_iOffset;
		}
		public void setOffset(int offset)
		{
			this.m_iOffset = offset;
		}
		public String getType()
		{
			return m_sType;
		}
		public void setType(String type)
		{
			this.m_sType = type;
		}
	}
}
