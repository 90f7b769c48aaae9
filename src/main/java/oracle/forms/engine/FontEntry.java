package oracle.forms.engine;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * One font of the server's font table. Sizes are in hundredths of a point; style bits are
 * Runform.FONT_STYLE_ITALIC, FONT_UNDERLINE and FONT_OVERSTRIKE, weights FONT_WEIGHT_BOLD and up
 * are bold. getFont(true) maps the server's font name through the registry's fontMap.
 */
public class FontEntry
{
    String mName;
    int mSize;
    byte mStyle;
    byte mWeight;
    byte mWeight2;
    int mCharset;
    private final Runform mRunform;
    private Font mFont;
    private Font mMappedFont;

    public FontEntry(String name, int size, byte style, byte weight, byte weight2, int charset, Runform runform)
    {
        mName = name;
        mSize = size;
        mStyle = style;
        mWeight = weight;
        mWeight2 = weight2;
        mCharset = charset;
        mRunform = runform;
    }

    public Font getFont(boolean mapName)
    {
        // Keeps a separate cache for each value of mapName, each built on its first call.
        if (mapName ? mMappedFont != null : mFont != null)
            return mapName ? mMappedFont : mFont;
        String name = mapName ? mRunform.getJavaFontName(mName) : mName;
        int style = Font.PLAIN;
        if ((mStyle & Runform.FONT_STYLE_ITALIC) != 0)
            style |= Font.ITALIC;
        if (mWeight >= Runform.FONT_WEIGHT_BOLD)
            style |= Font.BOLD;
        // Hundredths of a point are rounded to whole points, with a minimum of 1: 1050 gives 11,
        // 1049 gives 10, and 0 gives 1.
        int points = Math.max(1, (mSize + 50) / 100);
        Font font = new Font(name, style, points);
        Map attrs = new HashMap();
        if ((mStyle & Runform.FONT_UNDERLINE) != 0)
            attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
        if ((mStyle & Runform.FONT_OVERSTRIKE) != 0)
            attrs.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
        // Derives a new font only when an attribute is set, so a plain font stays as constructed.
        if (!attrs.isEmpty())
            font = font.deriveFont(attrs);
        if (mapName)
            mMappedFont = font;
        else
            mFont = font;
        return font;
    }
}
