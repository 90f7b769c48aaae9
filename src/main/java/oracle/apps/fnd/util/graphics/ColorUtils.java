/*
 * Derives dimmed, disabled and hinted variants of a colour by converting to HSB, cutting
 * saturation, reshaping brightness and converting back; the 3D highlight applies the hint twice.
 */
package oracle.apps.fnd.util.graphics;

import java.awt.Color;

import oracle.apps.fnd.common.VersionInfo;

public class ColorUtils
{
  // Do not cleanup !! statement below
  public static final String RCS_ID="$Header: ColorUtils.java 120.0 2005/05/07 11:20:37 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.util.graphics");



  /** Generate a dimmed color from a given color */
  public static Color getDimmedColor(Color col)
  {
    Color newColor;
    int r = col.getRed();
    float b = col.getBlue();
    float g = col.getGreen();

    float[] hsb = new float[3];

    Color.RGBtoHSB(r, (int)g, (int)b, hsb);

    float intensity = getIntensity(col);


    // Saturation drops to 30%; brightness above 0.5 is pulled halfway back toward 0.5, so 1.0
    // becomes 0.75.
    hsb[1] *= 0.30f;

    if (hsb[2] > .5f)
      hsb[2] = .5f + (hsb[2] - .5f) * 0.5f;

    newColor = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);

    return newColor;
  }

  public static Color getDisabledColor(Color col)
  {
    Color newColor;
    int r = col.getRed();
    float b = col.getBlue();
    float g = col.getGreen();

    float[] hsb = new float[3];

    Color.RGBtoHSB(r, (int)g, (int)b, hsb);

    float intensity = getIntensity(col);


    hsb[1] *= 0.10f;

    // Bright values move toward 0.5 (1.0 becomes 0.65) and values below 0.2 are lifted (0.0
    // becomes 0.4), keeping disabled colours mid-tone.
    if (hsb[2] > .5f)
      hsb[2] = .5f + (hsb[2] - .5f) * 0.3f;
    else if (hsb[2] < .2f)
      hsb[2] = 1f - (1f - hsb[2]) * .6f;

    newColor = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);

    return newColor;
  }

  public static Color getHintedColor(Color col)
  {
    Color newColor;
    int r = col.getRed();
    float b = col.getBlue();
    float g = col.getGreen();

    float[] hsb = new float[3];

    Color.RGBtoHSB(r, (int)g, (int)b, hsb);

    float intensity = getIntensity(col);


    hsb[1] *= 0.50f;

    // Dividing by (1/1.1)^2 multiplies by 1.21, so brightness b becomes 0.3 + 0.847*b*b, capped at
    // 1; b = 0.5 gives about 0.51.
    hsb[2] = Math.min(1f, 0.3f + (float)Math.pow(hsb[2], 2.f) * 0.7f /
                      (float)Math.pow(1f/1.1f, 2.f));

    newColor = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);

    // Dark originals (intensity under 0.4) get a further 1.5x brightness, capped at 1.
    if (getIntensity(col) < 0.4)
      hsb[2] = Math.min(1f, hsb[2] * 1.5f);

    newColor = Color.getHSBColor(hsb[0], hsb[1], hsb[2]);

    return newColor;
  }


  public static Color getThreeDHighlightColor(Color col)
  {
    return getHintedColor(getHintedColor(col));
  }


  public static float getIntensity(Color col)
  {
    int r = col.getRed();
    float b = col.getBlue();
    float g = col.getGreen();

    // intensity values

    float i = 0.588f * g;
    float r_i = 0.3f * r;
    float b_i = 0.112f * b;

    // The weights sum to 1, so results run from 0 for black to 1 for white; pure red gives 0.3.
    return (r_i + i + b_i)/255f;
  }
}
