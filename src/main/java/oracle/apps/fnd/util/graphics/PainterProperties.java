package oracle.apps.fnd.util.graphics;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * Interface for accessing configured paint contexts.
 *
 * <p>This interface (and the associated PainterProperties.ConfiguredContext)
 * lets a paint context be configured with a given set of painter
 * properties in one well-defined place.
 *
 */
public interface PainterProperties
{
  /**
   * Return a paint context that is consistent with the paint properties.
   */
    public PaintContext getConfiguredPaintContext(PaintContext defaultContext);

    /**
     * Paint data key under which the PainterProperties instance
     * is returned by a ConfiguredContext.
     */
    public static final String PAINTER_PROPERTIES =
      "Painter Properties";

  /**
   * A paint context decorator that allows for a given painter properties
   * to be set on the paint context.
   */
  public static class ConfiguredContext  extends PaintContextProxy
  {
    /**
     * Binds a fixed set of painter properties to a wrapped paint context; the properties are
     * exposed only through getPaintData under PAINTER_PROPERTIES.
     */
    public ConfiguredContext(PainterProperties properties,
                             PaintContext paintContext)
    {
      _properties = properties;
      setPaintContext(paintContext);
    }


    public PainterProperties getProperties()
    {
      return _properties;
    }

    /**
     * Replaces the wrapped context without touching the bound properties, so one ConfiguredContext
     * can be repointed at another context.
     */
    public void setPaintContext(PaintContext context)
    {
      _defaultContext = context;
    }


    public PaintContext getPaintContext()
    {
      return _defaultContext;
    }

    /**
     * Only the PAINTER_PROPERTIES key is answered here; every other key falls through to the
     * wrapped context. A null key throws NullPointerException before any delegation.
     */
    public Object getPaintData(Object key)
    {
      if (key.equals(PAINTER_PROPERTIES))
        return _properties;
      else
        return super.getPaintData(key);
    }

    /**
     * Kept private so a ConfiguredContext is never built without its properties and context.
     */
    private ConfiguredContext() { }

    private PainterProperties _properties;
    private PaintContext _defaultContext;
  }

///////////////////////////////////////////////////////////////////////////
// Distribution and Version Information
///////////////////////////////////////////////////////////////////////////
    /** $Header: PainterProperties.java 120.0 2005/05/07 11:20:48 appldev ship $ */
    public static final String RCS_ID = "$Header: PainterProperties.java 120.0 2005/05/07 11:20:48 appldev ship $";
    /** This static method causes the ID to be recorded with the VersionManager */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.graphics");
}
