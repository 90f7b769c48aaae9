/*
 * Base class for drawable flow elements. It holds the shared drawing settings (owning TaskFlow,
 * font, highlight and background colours, view mode) and offers label helpers to subclasses, which
 * implement drawSelf. Font metrics are fetched lazily from the first Graphics passed in and cached
 * in fm_. Labels are centred horizontally on a point, with their top at the given y. For
 * ProcessActivity instances, labels wider than 80 px wrap at spaces through drawMultiLineLabel or
 * highlightMultiLineLabel, which recurse one font height down per line and use lastWhiteSpace to
 * choose each break.
 */
package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.apps.fnd.common.VersionInfo;

public abstract class WorkFlowObject {
	public static final String RCS_ID = "$Header: WorkFlowObject.java 120.0 2005/05/07 08:19:59 appldev ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");
	/**
	 * Tab, the same separator Transition uses to split its records.
	 */
	public static final String DELIMITER = "\t";
	protected static final double LABEL_WRAP_SIZE = 2.5;
	protected WorkFlowObject() { }

	protected String viewMode_;
	protected TaskFlow theHandle_;
	protected Font font_;
	/**
	 * Cached on first use by the label helpers; lastWhiteSpace reads it directly, so it must
	 * already be set.
	 */
	protected FontMetrics fm_ = null;
	protected Color hlColor_;
	protected Color bgColor_;
	
	public WorkFlowObject(TaskFlow handle, Font font, Color hlColor, Color bgColor, String viewMode) {
		theHandle_ = handle;
		font_ = font;
		hlColor_ = hlColor;
		bgColor_ = bgColor;
		viewMode_ = viewMode;
	}
	
	public abstract void drawSelf(Graphics g, int offsetX, int offsetY);

	/********* Protected Methods *********/
	protected void drawLabel(Graphics g, String label, Coordinate pt) {
		drawLabel(g, label, pt.x, pt.y);
	}
	
	protected void drawLabel(Graphics g, String label, int offsetX,
			int offsetY) {
		if (fm_ == null) fm_ = g.getFontMetrics(font_);		
		int labelWidth = fm_.stringWidth(label);
		// Using the ascent puts the baseline one ascent below offsetY, so offsetY marks the text's
		// top.
		int labelHeight = fm_.getAscent();

		int labelX = offsetX - labelWidth / 2;
		int labelY = offsetY + labelHeight;
		
		// Only ProcessActivity labels get an opaque background box and wrapping; all other labels
		// are drawn plainly.
		if (this instanceof ProcessActivity) {
			// Label wrapping size
			int labelWrap = 80;
			if (labelWidth > labelWrap) {
				drawMultiLineLabel(g, label, labelWrap, offsetX, offsetY);
				return;
			} 
			else {
				Color oldColor = g.getColor();
				g.setColor(bgColor_);				
				// The box spans the full font height from the text top and is filled before
				// drawString, so the text sits on top of it.
				g.fillRect(labelX, labelY - labelHeight, labelWidth, (int)fm_.getHeight());
				g.setColor(oldColor);
				g.drawString(label, labelX, labelY);
			}			
		}
		else {
			g.drawString(label, labelX, labelY);
		}					
	}

	protected void highlightLabel(Graphics g, String label, int offsetX, int offsetY) {
		// A zoom of 1 leaves the highlight rectangle unscaled.
		highlightLabel(g, label, offsetX, offsetY, 1);
	}
	
	protected void highlightLabel(Graphics g, String label, int offsetX, int offsetY, double zoomFactor) {
		if (fm_ == null) fm_ = g.getFontMetrics(font_);		
		int labelWidth = fm_.stringWidth(label);
		int labelHeight = fm_.getAscent();

		int labelX = offsetX - labelWidth / 2;
		int labelY = offsetY + labelHeight;
		
		// Only ProcessActivity labels are highlighted, using an XOR fill in hlColor_ against
		// white; for other objects nothing is drawn.
		if (this instanceof ProcessActivity) {
			// Label wrapping size
			int labelWrap = 80;
			if (labelWidth > labelWrap) {
				highlightMultiLineLabel(g, label, labelWrap, offsetX, offsetY, zoomFactor);
				return;
			} 
			else {
				Color oldColor = g.getColor();
				g.setColor(hlColor_);
				g.setXORMode(Color.white);					
				// Width and position are computed in unscaled units; only the filled rectangle is
				// multiplied by zoomFactor.
				g.fillRect((int)(labelX * zoomFactor), (int)((labelY - labelHeight) * zoomFactor), (int)(labelWidth * zoomFactor), (int)(fm_.getHeight() * zoomFactor));
				g.setColor(oldColor);
			}			
		}
									
	}	
		
	protected void drawMultiLineLabel(Graphics g, String label, int labelWrap, int offsetX, int offsetY) {
		if (fm_ == null) fm_ = g.getFontMetrics(font_);	
		int labelWidth = fm_.stringWidth(label);
		int labelHeight = fm_.getAscent();
		int blankPos = label.indexOf(" ");
		int labelX = offsetX - labelWidth / 2;
		int labelY = offsetY + labelHeight;
						 
		// Wrapping happens only when the text is too wide and contains a space; otherwise it is
		// drawn as a single line.
		if (labelWidth > labelWrap && blankPos != -1) {
			int lastWhiteSpace = lastWhiteSpace(label, labelWrap);
			// If no space leaves a prefix narrower than the wrap width, the break falls at the
			// first space so each line still gets shorter.
			if (lastWhiteSpace == -1) lastWhiteSpace = blankPos;
			String oneLine = label.substring(0, lastWhiteSpace);			
			labelWidth = fm_.stringWidth(oneLine);
			labelX = offsetX - labelWidth / 2;
						
			Color oldColor = g.getColor();
			g.setColor(bgColor_);
			g.fillRect(labelX, labelY - labelHeight, labelWidth, (int)fm_.getHeight());
			g.setColor(oldColor);
			g.drawString(oneLine, labelX, labelY);
			
			// The rest after the space is drawn one font height lower. Recursion ends once the
			// remainder fits or has no space.
			drawMultiLineLabel(g, label.substring(lastWhiteSpace + 1), labelWrap, offsetX, offsetY + (int)fm_.getHeight());
		}
		else {
			labelX = offsetX - labelWidth / 2;
			Color oldColor = g.getColor();
			g.setColor(bgColor_);
			g.fillRect(labelX, labelY - labelHeight, labelWidth, (int)fm_.getHeight());
			g.setColor(oldColor);
			g.drawString(label, labelX, labelY);
	
		}
	}
	
	protected void highlightMultiLineLabel(Graphics g, String label, int labelWrap, int offsetX, int offsetY, double zoomFactor) {
		if (fm_ == null) fm_ = g.getFontMetrics(font_);	
		int labelWidth = fm_.stringWidth(label);
		int labelHeight = fm_.getAscent();
		int blankPos = label.indexOf(" ");
		int labelX = offsetX - labelWidth / 2;
		int labelY = offsetY + labelHeight;
						 
		if (labelWidth > labelWrap && blankPos != -1) {
			int lastWhiteSpace = lastWhiteSpace(label, labelWrap);
			if (lastWhiteSpace == -1) lastWhiteSpace = blankPos;
			String oneLine = label.substring(0, lastWhiteSpace);			
			labelWidth = fm_.stringWidth(oneLine);
			labelX = offsetX - labelWidth / 2;
						
			Color oldColor = g.getColor();
			g.setColor(hlColor_);
			g.setXORMode(Color.white);
			g.fillRect((int)(labelX * zoomFactor), (int)((labelY - labelHeight) * zoomFactor), (int)(labelWidth * zoomFactor), (int)(fm_.getHeight() * zoomFactor));
			g.setColor(oldColor);
			
			// Same break logic as drawMultiLineLabel, so the highlight rows line up with the drawn
			// lines.
			highlightMultiLineLabel(g, label.substring(lastWhiteSpace + 1), labelWrap, offsetX, offsetY + (int)fm_.getHeight(), zoomFactor);
		}
		else {
			labelX = offsetX - labelWidth / 2;
			Color oldColor = g.getColor();
			g.setColor(hlColor_);
			g.setXORMode(Color.white);
			g.fillRect((int)(labelX * zoomFactor), (int)((labelY - labelHeight) * zoomFactor), (int)(labelWidth * zoomFactor), (int)(fm_.getHeight() * zoomFactor));
			g.setColor(oldColor);
	
		}
	}	
	
	/**
	 * Searches spaces from the end and returns the last one whose preceding text is narrower than
	 * labelWrap, or -1 if there is none. For "Approve Purchase Order" with a wrap of 80, if
	 * "Approve Purchase" is 80 px or wider, the search steps back to the space after "Approve".
	 */
	protected int lastWhiteSpace(String label, int labelWrap) {
		int lastIndex = -1;
		int prevIndex = label.length();
		if (fm_.stringWidth(label) < labelWrap) prevIndex = label.length();
		while (true) {
			lastIndex = label.lastIndexOf(" ", prevIndex);
			if (lastIndex == -1 || fm_.stringWidth(label.substring(0, lastIndex)) < labelWrap) 
				break;
			// Starting one before the found space keeps lastIndexOf from returning that same space
			// again.
			prevIndex = lastIndex - 1;
		}
		return lastIndex;
	}
	
}
