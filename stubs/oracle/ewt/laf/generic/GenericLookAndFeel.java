/* Stand-in for the lightweight toolkit's generic look and feel (outside code, not available
 * here), loaded by name through UIManager: the platform's system colours, one scheme. */
package oracle.ewt.laf.generic;

import java.awt.SystemColor;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;

public class GenericLookAndFeel extends LookAndFeel {
  private static final ColorScheme[] _SCHEMES = { new ColorScheme("Generic", SystemColor.control) };

  public ColorScheme[] getColorSchemes() {
    return _SCHEMES;
  }
}
