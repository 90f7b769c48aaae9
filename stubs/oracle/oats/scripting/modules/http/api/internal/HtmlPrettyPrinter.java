/*
 * Stand-in for the scripting IDE's HTTP module: writes a page's markup one tag a line.
 */
package oracle.oats.scripting.modules.http.api.internal;

import java.io.IOException;
import java.io.Writer;

public class HtmlPrettyPrinter
{
    public void prettyPrintDocument(String html, Writer out)
    {
        try
        {
            out.write(html.replaceAll(">\\s*<", ">\n<"));
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
