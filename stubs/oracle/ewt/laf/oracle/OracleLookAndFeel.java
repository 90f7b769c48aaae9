/* Stand-in for the lightweight toolkit's own look and feel (outside code, not available here),
 * loaded by name through UIManager: the colour schemes the form client accepts. */
package oracle.ewt.laf.oracle;

import java.awt.Color;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;

public class OracleLookAndFeel extends LookAndFeel {
  private static final ColorScheme[] _SCHEMES = {
    new ColorScheme("Teal", new Color(0x66, 0x99, 0x99)),
    new ColorScheme("Titanium", new Color(0xcc, 0xcc, 0xcc)),
    new ColorScheme("Red", new Color(0xcc, 0x99, 0x99)),
    new ColorScheme("Khaki", new Color(0xcc, 0xcc, 0x99)),
    new ColorScheme("Blue", new Color(0x99, 0x99, 0xcc)),
    new ColorScheme("Olive", new Color(0x99, 0x99, 0x66)),
    new ColorScheme("Purple", new Color(0x99, 0x66, 0x99)),
    new ColorScheme("BLAF", new Color(0xcc, 0xcc, 0xcc)),
    new ColorScheme("Swan", new Color(0xe6, 0xe6, 0xe6))
  };

  public ColorScheme[] getColorSchemes() {
    return _SCHEMES;
  }
}
