// Stand-in for the business-components framework's message bundle base (host framework):
// a list bundle that can merge a subclass's entries over its parent's.
package oracle.jbo.common;

import java.util.LinkedHashMap;
import java.util.ListResourceBundle;
import java.util.Map;

public abstract class JboResourceBundle extends ListResourceBundle
{
  protected Object[][] getContents()
  {
    return new Object[0][];
  }

  protected Object[][] getMergedArray(Object[][] base, Object[][] over)
  {
    Map<Object, Object> merged = new LinkedHashMap<>();
    for (Object[][] list : new Object[][][] { base, over })
      if (list != null)
        for (Object[] entry : list)
          merged.put(entry[0], entry[1]);
    Object[][] result = new Object[merged.size()][];
    int i = 0;
    for (Map.Entry<Object, Object> e : merged.entrySet())
      result[i++] = new Object[] { e.getKey(), e.getValue() };
    return result;
  }
}
