/* Stand-in for the form runtime's message text loader (outside code, not available here): looks
 * the key up in the named resource bundle for the locale and fills {n} with MessageFormat. A key
 * the bundle lacks gives the key itself followed by its arguments. */
package oracle.forms.registry;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageManager {
  private final String mBundleName;

  public MessageManager(String bundleName) {
    mBundleName = bundleName;
  }

  public String getMessage(String key, Locale locale) {
    return getMessage(key, locale, (Object[])null);
  }

  public String getMessage(String key, Locale locale, Object arg1, Object arg2, Object arg3) {
    return getMessage(key, locale, new Object[] { arg1, arg2, arg3 });
  }

  public String getMessage(String key, Locale locale, Object[] args) {
    String text;
    try {
      text = ResourceBundle.getBundle(mBundleName, locale != null ? locale : Locale.getDefault()).getString(key);
    } catch (MissingResourceException e) {
      StringBuilder b = new StringBuilder(key);
      if (args != null)
        for (int i = 0; i < args.length; i++)
          if (args[i] != null)
            b.append(' ').append(args[i]);
      return b.toString();
    }
    return args == null ? text : MessageFormat.format(text, args);
  }
}
