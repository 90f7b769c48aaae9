/* The lightweight toolkit's table of look and feel defaults: a Hashtable with typed getters. */
package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * Each typed getter returns null both for a missing key and for a value of another type, so
 * callers cannot tell these cases apart.
 */
public class UIDefaults extends Hashtable {
  /**
   * Hashtable throws on a null value; here a null value removes the key instead and returns its
   * previous value.
   */
  public Object put(Object key, Object value) {
    if (value == null)
      return remove(key);
    return super.put(key, value);
  }

  public Color getColor(Object key) {
    Object v = get(key);
    return (v instanceof Color) ? (Color)v : null;
  }

  public Font getFont(Object key) {
    Object v = get(key);
    return (v instanceof Font) ? (Font)v : null;
  }

  public Image getImage(Object key) {
    Object v = get(key);
    return (v instanceof Image) ? (Image)v : null;
  }

  public String getString(Object key) {
    Object v = get(key);
    return (v instanceof String) ? (String)v : null;
  }

  public Painter getPainter(Object key) {
    Object v = get(key);
    return (v instanceof Painter) ? (Painter)v : null;
  }

  public BorderPainter getBorderPainter(Object key) {
    Object v = get(key);
    return (v instanceof BorderPainter) ? (BorderPainter)v : null;
  }

  public ImageFilter getImageFilter(Object key) {
    Object v = get(key);
    return (v instanceof ImageFilter) ? (ImageFilter)v : null;
  }
}
