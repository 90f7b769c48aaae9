package oracle.forms.engine;

import java.awt.Color;

/**
 * An override of the client's colour table, named by the applet parameter colorTable; null means
 * "use the client's own entry".
 */
public interface ColorTable
{
    /**
     * Consulted for each index; a null result leaves the client's own colour in place.
     */
    public Color getColorEntry(int index);
}
