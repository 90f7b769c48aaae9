/*
 * Parses one tab-delimited transition record into endpoints, a label and a polyline, and draws it
 * as connected segments that end in a filled arrowhead. The constructor tokenizes the record.
 * parseGeometry then reads the semicolon-separated arrow geometry: setLabelInfo takes the label
 * settings from its first five fields, and the sixth field is a colon-separated point list. That
 * list is stored in points_ and also widens the caller's minCoord/maxCoord bounds. drawSelf walks
 * points_ pairwise through drawSegment, which trims the segment ends, adds the arrowhead on the
 * last segment and places the label on the chosen segment. Visited transitions, which are flagged
 * only in view mode "I", are drawn green and thicker.
 */
package oracle.apps.fnd.flow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class Transition extends WorkFlowObject {
	public static final String RCS_ID = "$Header: Transition.java 120.1 2005/11/01 15:55:16 rou ship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo
			.recordClassVersion(RCS_ID, "oracle.apps.fnd.flow");

	/*
	 * Transition data (tab-delimited):
	 * fromGeometry, fromInstanceId, label, toGeometry, toInstanceId,
	 * arrowGeometry [, visited flag in instance view mode]
	 */
	protected String fromGeometry_;
	protected String fromInstanceId_;
	protected String label_;
	protected String toGeometry_;
	protected String toInstanceId_;
	protected String arrowGeometry_;
	/**
	 * Set only from the seventh record field, when viewMode_ is "I" and that field is "T"; it
	 * drives both the green colour and the thickened line.
	 */
	protected boolean isVisited_ = false;
	protected Color color_;
	/**
	 * Ordered polyline vertices from the geometry point list; drawSelf reads element 0, so it
	 * needs at least one.
	 */
	protected Vector points_;

	// Label properties
	protected boolean hideLabel_;
	/**
	 * Zero-based index of the segment that carries the label; drawSegment compares it with
	 * segmentNo - 1 because segments are numbered from 1.
	 */
	protected int labelOnSegmentNo_;
	/**
	 * Fraction along the labelled segment where drawLabel anchors the label when a flag case
	 * matches.
	 */
	protected double segmentPercent_;
	protected String labelFlags_;

	/**
	 * Constructor
	 * 
	 * @param input
	 *            String delimited by tabs
	 */
	public Transition(String input, TaskFlow taskFlow, Coordinate minCoord, Coordinate maxCoord, 
						Font font, Color hlColor, Color bgColor, String viewMode) {
		super(taskFlow, font, hlColor, bgColor, viewMode);
		StringTokenizer stk = new StringTokenizer(input, "\t");
		try {
			fromGeometry_ = stk.nextToken();
			fromInstanceId_ = stk.nextToken();
			label_ = stk.nextToken();
			toGeometry_ = stk.nextToken();
			toInstanceId_ = stk.nextToken();
			arrowGeometry_ = stk.nextToken();
			// The visited flag is read only in instance view mode; in other modes reading stops
			// after the six fields.
			if (viewMode_.equals("I")) {
				String bIsVisited = stk.nextToken();
				if (bIsVisited.equals("T")) isVisited_ = true;
			}
		} catch (NoSuchElementException nse) {
			// Missing trailing fields are ignored
		}
		
		// parseGeometry both fills points_ and grows minCoord/maxCoord in place, so callers that
		// share those objects get bounds covering every transition parsed.
		parseGeometry(arrowGeometry_, minCoord, maxCoord);
		
		if (isVisited_) color_ = new Color(0, 220, 0);
		else color_ = Color.black;
	}		

	/**
	 *  Draw self
	 */
	@Override
	public void drawSelf(Graphics g, int offsetX, int offsetY) {
		Color oldColor = g.getColor();
		g.setColor(color_);

		// Get the arrow border points.
		Coordinate prevPoint = (Coordinate) points_.elementAt(0);
		int pointCnt = points_.size();
		for (int ii = 1; ii < pointCnt; ii++) {
			Coordinate curPoint = (Coordinate) points_.elementAt(ii);
			if (ii == pointCnt - 1) {
				drawSegment(prevPoint, curPoint, ii, g, offsetX, offsetY, true);
			} else {
				drawSegment(prevPoint, curPoint, ii, g, offsetX, offsetY, false);
			}
			prevPoint = curPoint;
		}

		// Restores the caller's colour so later drawing on g is unaffected.
		g.setColor(oldColor);
	}

	/************************** Protected Methods ***************************/
	protected void parseGeometry(String geometry, Coordinate minCoord, Coordinate maxCoord) {
		StringTokenizer stk = new StringTokenizer(geometry, ";");
		// setLabelInfo re-tokenizes the same string and reads fields 0 to 4, which the loop below
		// skips.
		setLabelInfo(geometry);
		for (int ii = 0; ii < 5; ii++)
			stk.nextToken();

		// The sixth field holds the vertices, separated by colons; each vertex is parsed by
		// Coordinate.
		String point_list = new String(stk.nextToken());
		StringTokenizer stk2 = new StringTokenizer(point_list, ":");

		points_ = new Vector(5, 2);
		while (stk2.hasMoreTokens()) {
			String pt = stk2.nextToken();
			Coordinate oldPoint = new Coordinate(pt);
			points_.addElement(oldPoint);			
			
			// Each point widens the shared bounding box held in minCoord and maxCoord.
			if (oldPoint.x < minCoord.x) minCoord.x = oldPoint.x;
			if (oldPoint.y < minCoord.y) minCoord.y = oldPoint.y;
			if (oldPoint.x > maxCoord.x) maxCoord.x = oldPoint.x;
			if (oldPoint.y > maxCoord.y) maxCoord.y = oldPoint.y;
		}
	}

	protected void setLabelInfo(String geometry) {
		StringTokenizer stk = new StringTokenizer(geometry, ";");
		String showLabel = stk.nextToken();
		// A first field of "0" shows the label; any other value hides it.
		if (showLabel.equals("0"))
			hideLabel_ = false;
		else
			hideLabel_ = true;

		// The second field is skipped.
		stk.nextToken();
		labelFlags_ = stk.nextToken();
		labelOnSegmentNo_ = Integer.parseInt(stk.nextToken());
		segmentPercent_ = Double.valueOf(stk.nextToken()).doubleValue();
	}

	protected void drawSegment(Coordinate startPoint, Coordinate endPoint,
			int segmentNo, Graphics g, int offsetX, int offsetY, boolean isArrow) {
		// Zero-length segments are skipped, which also keeps ratioCeiling from receiving dx and dy
		// both zero.
		if (startPoint.x == endPoint.x && startPoint.y == endPoint.y) {
			return;
		}
		int x1 = startPoint.x + offsetX;
		int y1 = startPoint.y + offsetY;
		int x2 = endPoint.x + offsetX;
		int y2 = endPoint.y + offsetY;
		int dx = x2 - x1;
		int dy = y2 - y1;

		// The per-axis steps are clamped to [-1, 1]. For dx=30, dy=10, xPercent is 1.0 and
		// yPercent is about 0.333, so each 16-unit trim below moves 16 px in x and 5 px in y.
		double xPercent = ratioCeiling(dx, dy);
		double yPercent = ratioCeiling(dy, dx);

		// The first segment starts 16 units along the line from its first vertex.
		if (segmentNo == 1) {
			x1 = (int) (x1 + xPercent * 16.0);
			y1 = (int) (y1 + yPercent * 16.0);
		}

		// The arrow segment ends 16 units short of the last vertex, and the arrowhead tip is
		// placed at that trimmed end.
		if (isArrow) {
			x2 = (int) (x2 - xPercent * 16.0);
			y2 = (int) (y2 - yPercent * 16.0);
			// For segments heading mostly upward (yPercent below -0.5), the arrowhead tip moves a
			// further 15 units back along the segment.
			if (yPercent < -0.5)
				drawArrowHead(x1, y1, x2 - (int) (xPercent * 15.0), y2
						- (int) (yPercent * 15.0), g, offsetX, offsetY);
			else {
				drawArrowHead(x1, y1, x2, y2, g, offsetX, offsetY);
			}
		}
		g.drawLine(x1, y1, x2, y2);
		// Visited lines are thickened by four copies, each offset by one pixel.
		if (isVisited_) {
			g.drawLine(x1, y1 + 1, x2, y2 + 1);
			g.drawLine(x1, y1 - 1, x2, y2 - 1);		
			g.drawLine(x1 - 1, y1, x2 - 1, y2);
			g.drawLine(x1 + 1, y1, x2 + 1, y2);
		}
		// The label goes on exactly one segment, the one whose zero-based index matches
		// labelOnSegmentNo_.
		if (!hideLabel_ && labelOnSegmentNo_ == segmentNo - 1) {
			Coordinate pt1 = new Coordinate(x1, y1);
			Coordinate pt2 = new Coordinate(x2, y2);
			drawLabel(g, label_, pt1, pt2, labelFlags_, segmentPercent_);
		}
	}

	protected void drawLabel(Graphics g, String label, Coordinate pt1,
			Coordinate pt2, String flags, double segmentPercent) {
		if (fm_ == null) {
			fm_ = g.getFontMetrics(font_);
		}
		// By default the label is centred on the segment midpoint, one line height above it; the
		// flag cases below override this.
		int labelWidth = fm_.stringWidth(label_);
		int labelHeight = fm_.getHeight();
		int x1 = pt1.x;
		int y1 = pt1.y;
		int x2 = pt2.x;
		int y2 = pt2.y;
		int xLabel = (x1 + x2 - labelWidth) / 2;
		int yLabel = (y1 + y2) / 2 - labelHeight;

		// For a horizontal segment, "0" puts the label below the line and "8" just above it, at
		// segmentPercent from x1; for example, x1=100, x2=300 and 0.25 give xLabel 150.
		if (y1 == y2) {
			// The following replaces default position of the label
			if (flags.equals("0")) {
				xLabel = (int) (x1 + (x2 - x1) * segmentPercent);
				yLabel = y1 + labelHeight - 2;
			}
			if (flags.equals("8")) {
				xLabel = (int) (x1 + (x2 - x1) * segmentPercent);
				yLabel = y1 - 2;
			}
		} else if (x1 == x2) {
			// The following replace default position of label
			if (flags.equals("0")) {
				// For a vertical segment, "0" places the label 3 px right of the line and "2" ends
				// it 2 px left; the height follows segmentPercent along y.
				xLabel = x1 + 3;
				yLabel = (int) (y1 + (y2 - y1) * segmentPercent + labelHeight)
						- 2;
			}
			if (flags.equals("2")) {
				xLabel = x1 - labelWidth - 2;
				yLabel = (int) (y1 + (y2 - y1) * segmentPercent + labelHeight)
						- 2;
			}
		} else {
			// The following replaces default position of label
			if (flags.equals("0")) {
				// For a sloped segment, "0" and "2" put the label below the anchor point, "8" and
				// "10" put it above, with even pairs to the right and the others to the left; any
				// other flag keeps the default.
				xLabel = (int) (x1 + (x2 - x1) * segmentPercent) + 2;
				yLabel = (int) (y1 + (y2 - y1) * segmentPercent + labelHeight);
			} else if (flags.equals("2")) {
				xLabel = (int) (x1 + (x2 - x1) * segmentPercent - labelWidth);
				yLabel = (int) (y1 + (y2 - y1) * segmentPercent + labelHeight);
			} else if (flags.equals("8")) {
				xLabel = (int) (x1 + (x2 - x1) * segmentPercent) + 2;
				yLabel = (int) (y1 + (y2 - y1) * segmentPercent);
			} else if (flags.equals("10")) {
				xLabel = (int) (x1 + (x2 - x1) * segmentPercent - labelWidth)
						- 2;
				yLabel = (int) (y1 + (y2 - y1) * segmentPercent);
			}
		}
		g.drawString(label, xLabel, yLabel);
		
	}

	/**
	 * Builds a triangle whose tip is at (x2,y2), with its base 8 px back along the direction from
	 * (x1,y1) and 4 px to each side. For dx=100, dy=0 the corners are (x2,y2), (x2-8,y2-4) and
	 * (x2-8,y2+4).
	 */
	protected void drawArrowHead(int x1, int y1, int x2, int y2, Graphics g,
			int offsetX, int offsetY) {
		int xPoints[] = new int[3];
		int yPoints[] = new int[3];
		int arrow_width = 8;
		int head_width = 4;
		int dx = x2 - x1;
		int dy = y2 - y1;
		double arrow_length = Math.sqrt(Math.pow(dx, 2) + Math.pow(dy, 2));
		int tail_x = x2 - (int) Math.round(dx * arrow_width / arrow_length);
		int tail_y = y2 - (int) Math.round(dy * arrow_width / arrow_length);
		xPoints[0] = x2;
		yPoints[0] = y2;
		xPoints[1] = tail_x
				+ (int) Math.round(dy * head_width / arrow_length);
		yPoints[1] = tail_y
				- (int) Math.round(dx * head_width / arrow_length);
		xPoints[2] = tail_x
				- (int) Math.round(dy * head_width / arrow_length);
		yPoints[2] = tail_y
				+ (int) Math.round(dx * head_width / arrow_length);
		g.fillPolygon(xPoints, yPoints, 3);
	}

	/**
	 * Returns dx divided by |dy|, clamped to [-1, 1]. When dy is 0, integer division yields the
	 * sign of dx as ±1.0.
	 */
	protected double ratioCeiling(int dx, int dy) {
		double returnRatio;
		if (dy == 0) {
			returnRatio = (double) (dx / Math.abs(dx));
		} else {
			double tempRatio = dx / (double) (Math.abs(dy));
			if (tempRatio < 0) {
				returnRatio = Math.max(tempRatio, -1.0);
			} else {
				returnRatio = Math.min(tempRatio, 1.0);
			}
		}
		return returnRatio;
	}

}
