/*
 * A label whose preferred and minimum width is fixed at chars times the width of 'W' in its
 * current font, plus a two-pixel buffer, whatever its text is. Its height comes from the
 * superclass. The font is measured lazily on the first size request and is measured again after
 * each setFont.
 */
package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWLabel;

public class FixedWidthLabel extends LWLabel
{
	private int maxChars = 0;
	private Dimension biggestChar;
	private boolean fontMeasured = false;
	private int extraWidth = 0;
	
	private static final char WIDEST_CHAR = 'W'; // avoid i, l, 1 etc		
	public static final String RCS_ID =
		"$Header: FixedWidthLabel.java 120.0 2005/05/07 11:13:58 appldev ship $";
	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.ui");

	public FixedWidthLabel(String title, int align, int chars)
	{
		super(title, align);
		// With chars zero or negative, maxChars and extraWidth both stay 0, so the preferred width
		// becomes 0.
		if (chars > 0)
		{
			maxChars = chars;
			extraWidth = BUFFER;
		}
	}
	
	public FixedWidthLabel(int align, int chars)
	{
		this("", align, chars);
	}	
	
	public Dimension getMinimumSize()
	{
		return getPreferredSize();
	}
	
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		
		// get the width of each character
		measureFont();
		
		// Example: if 'W' is 8 pixels wide and chars is 10, the width is 8 * 10 + 2 = 82.
		d.width = biggestChar.width * maxChars + extraWidth;
		
		return d;		
	}
	
	public synchronized void setFont(Font f)
	{
		super.setFont(f);
		
		// once the font has been changed, need to remeasure the characters
		//
		fontMeasured = false;
	}
	
	private static final int BUFFER = 2; // add a couple of pixels
	
	private void measureFont()
	{
		if (!fontMeasured) 
		{
			FontMetrics fm = getFontMetrics(getFont());
			biggestChar = new Dimension(fm.charWidth(WIDEST_CHAR), fm.getHeight());
			fontMeasured = true;
		}
	}
}
