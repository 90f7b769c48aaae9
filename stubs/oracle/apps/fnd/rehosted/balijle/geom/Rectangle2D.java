/* Stand-in for the rehosted geometry library's double rectangle (outside code, not available here). */
package oracle.apps.fnd.rehosted.balijle.geom;

public class Rectangle2D
{
  private double mX, mY, mWidth, mHeight;

  public double getX() { return mX; }
  public double getY() { return mY; }
  public double getWidth() { return mWidth; }
  public double getHeight() { return mHeight; }

  public void setBounds(double x, double y, double width, double height)
  {
    mX = x;
    mY = y;
    mWidth = width;
    mHeight = height;
  }
}
