/* Stand-in for the lightweight toolkit's paint context (outside code, not available here): what
 * a painter asks of the component it paints for. */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Font;

public interface PaintContext {
  Color getPaintBackground();

  Color getPaintForeground();

  Font getPaintFont();

  Object getPaintData(Object key);
}
