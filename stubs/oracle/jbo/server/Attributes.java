// Part of the business-components stand-in (host framework): attribute values of a row or
// entity, by position and by name. A name maps to the position constant its class declares
// (ApplicationId -> APPLICATIONID), as the missing definition XML would.
package oracle.jbo.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

final class Attributes
{
  private final Map<Object, Object> mValues = new HashMap<>();

  static int indexOf(Class<?> owner, String name)
  {
    for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass())
    {
      try
      {
        Field f = c.getDeclaredField(name.toUpperCase());
        if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class)
        {
          f.setAccessible(true);
          return f.getInt(null);
        }
      }
      catch (NoSuchFieldException | IllegalAccessException e)
      {
        // not declared here; look in the superclass
      }
    }
    return -1;
  }

  Object get(Object key)
  {
    return mValues.get(key);
  }

  void put(Object key, Object value)
  {
    mValues.put(key, value);
  }
}
