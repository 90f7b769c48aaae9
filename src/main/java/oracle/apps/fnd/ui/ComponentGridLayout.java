/*
 * Lays out three linked panels as one grid: a top header row with one component per column, a side
 * header column with one component per row, and a center panel holding the cells in row-major
 * order. One instance serves all three panels and branches on which panel it is asked about.
 * measureSizes takes the row count from the side panel and the column count from the top panel. It
 * sets each row height and column width to the largest preferred size among the header and center
 * components in that row or column, and caches the results until invalidateLayout clears the flag.
 * Each layout pass places only the requested panel's components from those shared arrays, so
 * headers line up with center cells, and mirrors x positions when the layout is right to left.
 */
package oracle.apps.fnd.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWContainer;

/**
 * Layout algoritm which lays components out in a grid.
 * Each component has its own cell.  The grid is made up  
 * of a top whose cells match the center's columns, a side 
 * panel whose cells match the center's rows, and the center 
 * panel.  <BR>
 * <BR> 
 * This is NOT a general purpose layout manager for grids of
 * components.  This is designed for use only with ComponentGrid,
 * as short cuts have been made which do not work when there are 
 * dissimilar types of containers.  Sharing this LayoutManager
 * between more than one type of Container (like the top and
 * center container of a ComponentGrid) is NOT supported.
 * <BR>
 *
 */
class ComponentGridLayout implements LayoutManager2    
{
     public final static String RCS_ID =                   
    "$Header: ComponentGridLayout.java 120.0 2005/05/07 11:13:46 appldev ship $";
    /**
     * Evaluated once at class initialisation, recording this class's version string under the
     * package name.
     */
    public final static boolean RCS_ID_RECORDED = 
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    /**
     * The three panels sized together; requests are matched against them by reference, and a
     * container that is none of them gets only its insets and no layout.
     */
    private LWContainer m_sidePanel;
    private LWContainer m_topPanel;
    private LWContainer m_centerPanel;

    /**
     * Rows come from the side panel's component count and columns from the top panel's, set in
     * measureSizes; center components beyond rows times columns are neither measured nor placed.
     */
    private int         m_nrows;    
    private int         m_ncols;  

    private int         m_sideWidth;
    private int         m_topHeight;
    private int         m_centerWidth;
    private int         m_centerHeight;
    /**
     * Tallest entry in m_rowHeights, used by minimumLayoutSize.
     */
    private int         m_highestRow;

    /**
     * Per-column widths and per-row heights from the last measurement; they are reallocated only
     * when too short, so they can be longer than the current counts.
     */
    private int         m_colWidths[]; 
    private int         m_rowHeights[];
    private int         m_rowSpacing = 0;
    private int         m_colSpacing = 0;
    private boolean     m_leftToRight = true;

    /**
     * m_cached is true from the end of measureSizes until invalidateLayout; m_invalidating blocks
     * re-entry while invalidateLayout invalidates the sibling panels.
     */
    private boolean     m_cached = false;
    private boolean     m_invalidating = false;

    ComponentGridLayout(LWContainer topPanel, 
                        LWContainer sidePanel, 
                        LWContainer centerPanel,
                        boolean leftToRight)
    {
        m_topPanel = topPanel;
        m_sidePanel = sidePanel;
        m_centerPanel = centerPanel;
        m_leftToRight = leftToRight;
    }

    /**
     * Components are read from the panels by index at measure and layout time, so adding or
     * removing needs no bookkeeping here.
     */
    public void addLayoutComponent(String name, Component comp) 
    {       
    }

    public void removeLayoutComponent(Component comp) 
    {
    }

    /**
     * Always re-measures, unlike the minimum and layout paths, then adds to the insets the part of
     * the grid this panel shows: side width by center height, center width by top height, or the
     * full center size. For example, column widths 60 and 80 with column spacing 5 give a top or
     * center preferred width of 145 plus insets.
     */
    public Dimension preferredLayoutSize(Container parent) 
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("LAYOUT","parent is " + parent);
        measureSizes();

        Insets insets = parent.getInsets();
        Dimension d = new Dimension(insets.left + insets.right, 
                                    insets.top + insets.bottom);

        AOLDebug.tracePrint("LAYOUT","Base dimensions are " +
                              d.width + "x" + d.height);

        if (parent == m_sidePanel)
        {
            d = addToDimensions(d, m_sideWidth, m_centerHeight);
            AOLDebug.tracePrint("LAYOUT","Side panel adds " +
                                  m_sideWidth + "x" + m_centerHeight);
        }
        else if (parent == m_topPanel)
        {
            d = addToDimensions(d, m_centerWidth, m_topHeight);
            AOLDebug.tracePrint("LAYOUT","Top panel adds " +
                                m_centerWidth + "x" + m_topHeight);
        }
        else if (parent == m_centerPanel)
        {
            d = addToDimensions(d, m_centerWidth, m_centerHeight);
            AOLDebug.tracePrint("LAYOUT","Center panel adds " +
                                m_centerWidth + "x" + m_centerHeight);
        }

        AOLDebug.tracePrint("LAYOUT","Final dimensions are " +
                              d.width + "x" + d.height);
        
        AOLDebug.traceExit();
        return d;
    }


    /**
     * Reuses cached sizes when present. Each dimension gets m_highestRow except the header's own
     * fixed side, so a side panel with side width 60 and tallest row 30 asks for 60 by 30 plus
     * insets.
     */
    public Dimension minimumLayoutSize(Container parent) 
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("LAYOUT","parent is " + parent);

        if (!m_cached)
            measureSizes(); 

        Insets insets = parent.getInsets();
        Dimension d = new Dimension(insets.left + insets.right, 
                                    insets.top + insets.bottom);

        AOLDebug.tracePrint("LAYOUT","Base dimensions are " +
                              d.width + "x" + d.height);

        if (parent == m_sidePanel)
        {
            d = addToDimensions(d, m_sideWidth, m_highestRow);
        }
        else if (parent == m_topPanel)
        {
            d = addToDimensions(d, m_highestRow, m_topHeight);
        }
        else if (parent == m_centerPanel)
        {
            d = addToDimensions(d, m_highestRow, m_highestRow);
        }

        AOLDebug.tracePrint("LAYOUT","Final dimensions are " +
                              d.width + "x" + d.height);

        AOLDebug.traceExit();
        return d;
    }


    public void layoutContainer(Container parent) 
    { 
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("LAYOUT", "parent is " + parent);

        // Measuring here when nothing is cached means all three panels are placed from one
        // consistent set of widths and heights.
        if (!m_cached)
            measureSizes();

        // Only the panel being laid out is positioned.
        if (parent == m_topPanel)
            layoutTopPanel();
                
        if (parent == m_sidePanel)
            layoutSidePanel();      
            
        if (parent == m_centerPanel)
            layoutCenterPanel();

        AOLDebug.traceExit();
    }

    public void addLayoutComponent(Component comp, Object constraints) 
    {
        AOLDebug.traceCall();
    }


    /**
     * The maximum equals the preferred size, so the grid is never offered more room than it
     * prefers.
     */
    public Dimension maximumLayoutSize(Container target) 
    {
        AOLDebug.traceEntry();
        Dimension d = preferredLayoutSize(target);
        AOLDebug.traceExit();
        return d;
    }

    public float getLayoutAlignmentX(Container target) 
    {
        AOLDebug.traceCall();
        return 0.0f;
    }

    public float getLayoutAlignmentY(Container target) 
    {
        AOLDebug.traceCall();
        return 0.0f;
    }

    /**
     * Invalidating one panel also invalidates the other two, because any size change alters the
     * shared widths and heights; the cache flag is then cleared so the next size or layout request
     * re-measures.
     */
    public void invalidateLayout(Container target) 
    {
        AOLDebug.traceEntry();
        AOLDebug.tracePrint("LAYOUT","target is " + target);

        // Guard against re-entry while invalidating the other panels.
        if (!m_invalidating)
        {
            m_invalidating = true;
            
            if (m_topPanel != null && target != m_topPanel)
            {
                AOLDebug.tracePrint("LAYOUT", 
                                    "Invalidating top panel layout");
                m_topPanel.invalidate();
            }

            if (m_sidePanel != null && target != m_sidePanel)
            {
                AOLDebug.tracePrint("LAYOUT", 
                                    "Invalidating side panel layout");
                m_sidePanel.invalidate();
            }

            if (m_centerPanel != null && target != m_centerPanel)
            {
                AOLDebug.tracePrint("LAYOUT", 
                                    "Invalidating center panel layout");
                m_centerPanel.invalidate();
            }
            
            m_cached = false;
            m_invalidating = false;
        }
        AOLDebug.traceExit();
    }


    /**
     * Spacing of rows (in pixels).  This is the
     * space between the components in a column.
     * 
     *
     * @exception IllegalArgumentException    If less than 0.
     */
    void setRowSpacing(int spacing) 
        throws IllegalArgumentException
    {
        AOLDebug.traceEntry();
        
        if (spacing < 0)
        {
            AOLDebug.traceExit();
            throw new IllegalArgumentException("Row spacing must be >= 0");
        }
        
        // The new gap is added between rows at the next measureSizes; invalidating the center
        // panel requests that new pass.
        m_rowSpacing = spacing;
        m_centerPanel.invalidate();
        AOLDebug.traceExit();
    }

    int getRowSpacing() 
    {
        return m_rowSpacing;
    }


    /**
     * Spacing of columns (in pixels).  This is the
     * space between the components in a row.
     * 
     *
     * @exception IllegalArgumentException    If less than 0.
     */
    void setColumnSpacing(int spacing) 
        throws IllegalArgumentException
    {
        if (spacing < 0)
            throw new IllegalArgumentException(
              "Column spacing must be >= 0");

        // Takes effect at the next measurement, which adds one gap per column after the first to
        // the center width.
        m_colSpacing = spacing;
        m_centerPanel.invalidate();
    }

    int getColumnSpacing() 
    {
        return m_colSpacing;
    }


    
    //================================================================
    // service routines
    //
    //


    private void layoutTopPanel()
    {
        // Places header c at the left edge of column c, m_colWidths[c] wide and m_topHeight tall.
        // x advances by column width plus spacing even for an invisible header, keeping later
        // headers over their center columns. Right to left mirrors each cell: in a 300-pixel panel
        // the first column of width 60 starts at 300 - 60 - 0 = 240.
        AOLDebug.traceEntry();

        int topY = m_topPanel.getInsets().top;
        int comstartX = m_topPanel.getInsets().left;
        int ncomponents = m_topPanel.getComponentCount() ;
        int panelWidth = (int)
            (m_topPanel.getSize().getWidth());
        int x = comstartX;

        // The column count comes from the last measurement; the count check skips any column whose
        // header has since been removed.
        for (int c = 0; c < m_ncols; c++)
        {
            if( c < ncomponents )
            {
                int cWidth = m_colWidths[c];

                Component comp = m_topPanel.getComponent(c);

                int newX = (m_leftToRight ? x : 
                        panelWidth - cWidth - x);

                if (comp != null && comp.isVisible())
                {
                    AOLDebug.tracePrint("LAYOUT", 
                                          "Laying out col " + c + " at " + 
                                          topY +    
                                          ", " + newX);

                    comp.setBounds(newX, 
                                   topY,
                                   cWidth,
                                   m_topHeight);
                }

                x = x + cWidth + m_colSpacing;
            }
        }

        AOLDebug.traceExit();
    }


    private void layoutSidePanel()
    {
        // Stacks one header per row at the left inset, each m_sideWidth wide and as tall as its
        // row, moving down by row height plus row spacing so each header matches its center row.
        // Right to left changes only x, putting every header against the right edge less the left
        // inset.
        AOLDebug.traceEntry();

        int sidePanelTopY = m_sidePanel.getInsets().top;
        int sidePanelStartX = m_sidePanel.getInsets().left;
        int ncomponents = m_sidePanel.getComponentCount() ;
        int panelWidth = (int)
            (m_sidePanel.getSize().getWidth());
        int y = sidePanelTopY;


        for (int r = 0; r < m_nrows; r++)
        {
            if( r < ncomponents )
            {
                Component comp = m_sidePanel.getComponent(r);
                int rHeight = m_rowHeights[r];
                int x;
                if (comp != null && comp.isVisible())
                {

                    x = (m_leftToRight ? 
                                sidePanelStartX :
                                panelWidth - sidePanelStartX - m_sideWidth);

                    AOLDebug.tracePrint("LAYOUT", 
                                  "Laying out row " + r + " at " + x + ", " + y);

                    comp.setBounds(x, 
                                   y,
                                   m_sideWidth,
                                   rHeight);
                }

                y = y + rHeight + m_rowSpacing;
            }
        }
        
        AOLDebug.traceExit();
    }

    private void layoutCenterPanel()
    {
        // Walks components in row-major order, so the cell at row r, column c holds component r *
        // m_ncols + c, sized to the full cell. compNumber advances for every cell, even past the
        // last component, so this mapping never shifts; x restarts at the left inset each row and
        // y moves down by row height plus spacing.
        AOLDebug.traceEntry();

        int startY = m_centerPanel.getInsets().top;
        int startX = m_centerPanel.getInsets().left;
        int ncomponents = m_centerPanel.getComponentCount() ;
        int panelWidth = (int)
            (m_centerPanel.getSize().getWidth());
        int compNumber = 0;

        int x;
        int y = startY;

        for (int r = 0; r < m_nrows; r++)
        {
            x = startX;

            for (int c = 0; c < m_ncols; c++)
            {
                if( compNumber < ncomponents )
                {
                    int cWidth = m_colWidths[c];

                    Component comp = m_centerPanel.getComponent(compNumber);

                    if (comp != null && comp.isVisible())
                    {
                        int newX = (m_leftToRight ? x : 
                                panelWidth - x - cWidth);
                        AOLDebug.tracePrint("LAYOUT", 
                                    "Laying out comp " + compNumber + 
                                    " at " + newX +
                                    ", " + y);

                        comp.setBounds(newX, 
                                       y,
                                       cWidth,
                                       m_rowHeights[r]);
                    }

                    x = x + cWidth + m_colSpacing;
                }
                compNumber++;
            }
            y = y + m_rowHeights[r] + m_rowSpacing;
        }

        AOLDebug.traceExit();
    }

    private void measureSizes()
    {
        // Three passes: side headers set the side width and seed each row height, top headers set
        // the top height and seed each column width, then each center component can only widen its
        // column or heighten its row. Invisible or null headers seed 0. Example: side heights 20
        // and 25, top widths 50 and 70, center components 60x22, 30x10, 40x30 and 80x12 give rows
        // 22 and 30 and columns 60 and 80; with spacing 5 the center size is 145 by 57.
        AOLDebug.traceEntry();

        m_nrows = m_sidePanel.getComponentCount();
        m_ncols = m_topPanel.getComponentCount();
        
        //allocate cached arrays (we may need to do this again
        //if they have been invalidated)
        if ((m_rowHeights == null) || (m_rowHeights.length < m_nrows))
        {
            AOLDebug.
                tracePrint("LAYOUT", 
                                  "Allocating rowHeights for " + 
                                  m_nrows + " rows.");
            m_rowHeights = new int[m_nrows];
        }
        if ((m_colWidths == null) || (m_colWidths.length < m_ncols))
        {
            AOLDebug.tracePrint(
                "LAYOUT", 
                "Allocating colWidths for " + 
                m_ncols + " columns.");
            m_colWidths = new int[m_ncols];
        }

        //calculate side width
        m_sideWidth = 0;
        for (int r = 0; r < m_nrows; r++)
        {
            // Every index below m_nrows exists, since the count was just read from this same
            // panel.
            Component comp = m_sidePanel.getComponent(r);

            if (comp != null && comp.isVisible())
            {
                Dimension d = comp.getPreferredSize();

                if (d.width > m_sideWidth)
                    m_sideWidth = d.width;
                m_rowHeights[r] = d.height;
            }
            else
            {
                m_rowHeights[r] = 0;
            }
        }

        //calculate top height
        m_topHeight = 0;
        for (int c = 0; c < m_ncols; c++)
        {
            Component comp = m_topPanel.getComponent(c);

            if (comp != null && comp.isVisible())
            {
                Dimension d = comp.getPreferredSize();

                if (d.height > m_topHeight)
                    m_topHeight = d.height;
                m_colWidths[c] = d.width;
            }
            else
            {
                m_colWidths[c] = 0;
            }
        }

        int compNumber = 0;
        int ncomponents = m_centerPanel.getComponentCount() ;

        for (int r = 0; r < m_nrows; r++)
        {
            for (int c = 0; c < m_ncols; c++)
            {
                if( compNumber < ncomponents)
                {
                    Component comp = m_centerPanel.getComponent(compNumber);

                    if (comp != null && comp.isVisible())
                    {
                        Dimension d = comp.getPreferredSize();
                        AOLDebug.tracePrint("LAYOUT", 
                                              "comp " + compNumber + 
                                              ":  " + 
                                              r + ", " + c + 
                                              " is " + d.width + " by " +
                                              d.height);

                        if (d.width > m_colWidths[c])
                            m_colWidths[c] = d.width;
                        if (d.height > m_rowHeights[r])
                            m_rowHeights[r] = d.height;
                    }
                }
                compNumber++;
            }
        }
        m_centerHeight = sumIntArray(m_rowHeights, m_nrows);
        m_centerWidth = sumIntArray(m_colWidths, m_ncols);
        // The tallest row feeds minimumLayoutSize.
        m_highestRow = 0;
        for( int r = m_rowHeights.length-1; r >= 0; r--)
        {
            m_highestRow = Math.max( m_highestRow, m_rowHeights[r]);
        }

        // Spacing sits only between cells, so n rows or columns add n - 1 gaps and an empty grid
        // adds none.
        if( m_nrows > 0)
            m_centerHeight += (m_nrows-1) * m_rowSpacing;
        if( m_ncols > 0)
            m_centerWidth += (m_ncols-1) * m_colSpacing;

        // From here until invalidateLayout the minimum and layout paths reuse these values.
        m_cached = true;

        if (AOLDebug.showFor("LAYOUT"))
        {
            AOLDebug.tracePrint("LAYOUT", "Resulting Layout:");
            for (int c = 0; c < m_ncols; c++)
            {
                AOLDebug.tracePrint("LAYOUT", 
                    "   Column Width (" + c + ") = " + m_colWidths[c]);
            }

            for (int r = 0; r < m_nrows; r++)
            {
                AOLDebug.tracePrint("LAYOUT", 
                    "   Row Height (" + r + ") = " + m_rowHeights[r]);
            }
        }
        AOLDebug.traceExit();
    }

    /**
     * Sums only the first n entries, since the arrays can be longer than the current counts.
     */
    private int sumIntArray(int d[], int n)
    {
        int s = 0;
        for (int i = 0; i < n; i++)
        {
            s = s + d[i];
        }

        return s;
    }

    /**
     * Grows the given Dimension in place and returns that same object.
     */
    private Dimension addToDimensions(Dimension old, int width, int height)
    {
        old.width += width;
        old.height += height;

        return old;
    }
}
