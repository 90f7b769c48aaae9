/* Stand-in for the form runtime's item handler interface (outside code, not available here): what
 * an item view may ask of the handler that owns it; also the applet stub of an applet bean. */
package oracle.forms.handler;

import java.applet.AppletStub;

import oracle.forms.api.FException;
import oracle.forms.properties.ID;

public interface IHandler extends AppletStub {
  void setProperty(ID id, Object value) throws FException;

  Object getProperty(ID id);
}
