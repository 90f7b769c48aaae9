/*
 * Display-only prompt that takes its background from its parent and picks black or white text for
 * contrast, ignoring colors set from outside. Colors are applied when the prompt is shown, but
 * only once the parent is visible. If the parent is still hidden, showing is deferred by listening
 * to the parent until componentShown applies the colors, shows the prompt and unregisters.
 */
package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/** 
 * DynamicPrompt - a display-only prompt whose colors follow its
 * parent's background.
 */

public class DynamicPrompt extends DisplayItem implements ComponentListener
{
    public final static String RCS_ID = 
               "$Header: DynamicPrompt.java 120.1 2005/09/28 12:49:18 rnix ship $";
    public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.ui");

    private Cursor m_cursor;
    /**
     * Set when the deferred listener is registered; after that, setVisible passes straight to the
     * superclass without recomputing colors.
     */
    private boolean mColorsSet;
    
    public void init( IHandler iHandler )
    {
        super.init(iHandler);
    }

    public DynamicPrompt()
    {
        this.setFill( UIManager.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    }

    /**
     * Check to make sure parent isVisible() before  display prompts with visible
     * colors.
     */
    public void setVisible(boolean visible)
    {
        Component parent = getParent();

        if (parent != null && !mColorsSet && visible)
        {
            if (parent.isVisible())
            {
                setColors();
                super.setVisible(visible);
            }
            else
            {
                mColorsSet = true;
                parent.addComponentListener(this);
            }
        }
        else
        {
            super.setVisible(visible);
        }
    }

    private void setColors()
    {
        Color parentBg = getParent().getBackground();
        // The channel average decides contrast: light gray 200,200,200 averages 200 and gets black
        // text, navy 0,0,128 averages 42 and gets white.
        int avg = (parentBg.getRed() + parentBg.getBlue() + parentBg.getGreen())/3;
        Color newFg = (avg > 180 ? Color.black : Color.white);
        // super calls are required because this class's own color setters do nothing.
        super.setForeground(newFg);
        super.setBackground(parentBg);
    }

    public boolean setProperty(ID propertyID, Object value)
    {
        return super.setProperty(propertyID, value);
    }

    // Colors are only taken from the parent, in setColors().
    public void setForeground(Color c)
    {
    }

    public void setBackground(Color c)
    {
    }

    public void componentResized(ComponentEvent e) {}
    public void componentMoved(ComponentEvent e) {}
    public void componentShown(ComponentEvent e)
    {
        setColors();
        super.setVisible(true);
        // Removing the listener makes the deferral one-shot, so later shows of the parent leave
        // the prompt alone.
        getParent().removeComponentListener(this);
    }
    public void componentHidden(ComponentEvent e) {}

}
