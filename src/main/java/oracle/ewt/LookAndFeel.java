/* The lightweight toolkit's look and feel base class. Holds a table of defaults (colours, fonts, painters, UI delegates) built on AWT system
 * colours; subclasses name the colour schemes they offer. */
package oracle.ewt;

import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;

import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.DesktopUI;

/**
 * Defaults are built once, on the first getDefaults call. They are then shared until
 * setDefaultColorScheme discards them, and the next request rebuilds them for the new scheme.
 */
public abstract class LookAndFeel {
  public static final String CONTROL = "control";
  public static final String DARK_INTENSITY = "darkIntensity";
  public static final String NORMAL_INTENSITY = "normalIntensity";
  public static final String VERY_DARK_INTENSITY = "veryDarkIntensity";
  public static final String PINSTRIPE1 = "pinstripe1";
  public static final String PINSTRIPE2 = "pinstripe2";
  public static final String PINSTRIPE3 = "pinstripe3";
  public static final String PINSTRIPE4 = "pinstripe4";
  public static final String DESKTOP = "desktop";
  public static final String BACKGROUND_PAINTER = "backgroundPainter";

  /**
   * Null means the table has to be rebuilt on the next getDefaults call.
   */
  private UIDefaults _defaults;
  private ColorScheme _scheme;

  public UIDefaults getDefaults() {
    return getDefaults(null);
  }

  /**
   * The context argument has no effect, so every caller gets the same cached table. The method is
   * synchronized so that two first calls cannot build two tables.
   */
  public synchronized UIDefaults getDefaults(PaintContext context) {
    if (_defaults == null) {
      _defaults = new UIDefaults();
      initDefaults(_defaults, getDefaultColorScheme());
    }
    return _defaults;
  }

  /** Fills the table; the scheme's base colour tints the control colours. */
  protected void initDefaults(UIDefaults d, ColorScheme scheme) {
    // This class offers no schemes, so without a subclass the base colour is the AWT control
    // colour.
    Color base = scheme != null ? scheme.getColor() : SystemColor.control;
    d.put(CONTROL, base);
    // AWT's darker() scales each RGB component by 0.7. A base component of 200 becomes 140 here
    // and 98 for DARK_INTENSITY.
    d.put(NORMAL_INTENSITY, base.darker());
    d.put(DARK_INTENSITY, base.darker().darker());
    d.put(VERY_DARK_INTENSITY, SystemColor.controlDkShadow);
    // Pinstripes 1 to 3 step from brighter, to the base, to darker; pinstripe 4 uses the system
    // selection highlight.
    d.put(PINSTRIPE1, base.brighter());
    d.put(PINSTRIPE2, base);
    d.put(PINSTRIPE3, base.darker());
    d.put(PINSTRIPE4, SystemColor.textHighlight);
    d.put(DESKTOP, SystemColor.desktop);
    d.put(BACKGROUND_PAINTER, new NullPainter());
    d.put("DefaultFont", new Font("Dialog", Font.PLAIN, 12));
    d.put("DesktopUI", new DesktopUI() {});
  }

  public ColorScheme[] getColorSchemes() {
    return new ColorScheme[0];
  }

  /**
   * Caches the first scheme from getColorSchemes. If none is offered it returns null, and the
   * schemes are asked for again on each call.
   */
  public ColorScheme getDefaultColorScheme() {
    if (_scheme == null) {
      ColorScheme[] all = getColorSchemes();
      if (all.length > 0)
        _scheme = all[0];
    }
    return _scheme;
  }

  /**
   * Setting null makes the next lookup fall back to the first offered scheme.
   */
  public synchronized void setDefaultColorScheme(ColorScheme scheme) {
    _scheme = scheme;
    _defaults = null;
  }

  public BorderPainter createGroupBoxPainter(String title) {
    return createGroupBoxPainter(null, title);
  }

  public BorderPainter createGroupBoxPainter(Painter painter) {
    return createGroupBoxPainter(painter, (String)null);
  }

  /**
   * Passes a null title, so the result is the same as createGroupBoxPainter(painter).
   */
  public BorderPainter createGroupBoxPainter(Painter painter, Painter titlePainterTemplate) {
    return createGroupBoxPainter(painter, (String)null);
  }

  public BorderPainter createGroupBoxPainter(Painter painter, String title) {
    return new GroupBox(painter, title);
  }

  public boolean isGroupBoxPainter(BorderPainter painter) {
    return painter instanceof GroupBox;
  }

  /**
   * Returns null both for a painter of another kind and for a group box made without a title.
   */
  public String getGroupBoxTitle(BorderPainter painter) {
    return (painter instanceof GroupBox) ? ((GroupBox)painter)._title : null;
  }

  /** An etched frame with the title drawn into its top edge. */
  private static class GroupBox extends AbstractBorderPainter {
    final String _title;

    GroupBox(Painter inner, String title) {
      super(inner);
      _title = title;
    }

    protected void paintBorder(PaintContext c, java.awt.Graphics g, int x, int y, int w, int h) {
      // The frame line starts 8 pixels below y so that the title, drawn from y, sits across it.
      // With y=0 and h=100, the rectangle spans rows 8 to 98.
      int top = y + 8;
      g.setColor(c.getPaintBackground() != null ? c.getPaintBackground().darker() : Color.gray);
      g.drawRect(x, top, w - 2, h - 10);
      if (_title != null) {
        java.awt.FontMetrics fm = g.getFontMetrics();
        g.setColor(c.getPaintBackground() != null ? c.getPaintBackground() : Color.lightGray);
        // Fills behind the title with the background so the frame line does not show through the
        // text. The patch starts 2 pixels left of the text and is 4 pixels wider than the text.
        g.fillRect(x + 6, y, fm.stringWidth(_title) + 4, fm.getHeight());
        g.setColor(c.getPaintForeground() != null ? c.getPaintForeground() : Color.black);
        g.drawString(_title, x + 8, y + fm.getAscent());
      }
    }

    protected oracle.ewt.util.ImmInsets getOwnInsets(PaintContext c) {
      return new oracle.ewt.util.ImmInsets(18, 6, 6, 6);
    }
  }
}
