/* The lightweight toolkit's colour scheme: a
 * named base colour. */
package oracle.ewt;

import java.awt.Color;

public class ColorScheme {
  private final String _name;
  private final Color _color;

  public ColorScheme(String name, Color color) {
    _name = name;
    _color = color;
  }

  public String getName() {
    return _name;
  }

  /**
   * The base colour; LookAndFeel.initDefaults derives the control colours from it.
   */
  public Color getColor() {
    return _color;
  }
}
