/* Stand-in for the lightweight toolkit's image painter (outside code, not available here): draws
 * one image at the top left of its rectangle. */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class FixedImagePainter extends AbstractPainter {
  private final Image _image;

  public FixedImagePainter(Image image) {
    _image = image;
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height) {
    if (_image != null)
      g.drawImage(_image, x, y, null);
  }

  public Dimension getMinimumSize(PaintContext context) {
    if (_image == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, _image.getWidth(null)), Math.max(0, _image.getHeight(null)));
  }

  public boolean isTransparent(PaintContext context) {
    return false;
  }
}
