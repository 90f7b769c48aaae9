/* Stand-in for the lightweight toolkit's image display (outside code, not available here). */
package oracle.ewt.imageCanvas;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;

public class ImageCanvas extends LWComponent {
  private Image _image;

  public ImageCanvas(Image image) {
    _image = image;
  }

  public void setImage(Image image) {
    _image = image;
    invalidate();
    repaint();
  }

  public Image getImage() {
    return _image;
  }

  public Dimension getPreferredSize() {
    if (_image == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(0, _image.getWidth(this)), Math.max(0, _image.getHeight(this)));
  }

  public void paint(Graphics g) {
    super.paint(g);
    if (_image != null)
      g.drawImage(_image, 0, 0, this);
  }
}
