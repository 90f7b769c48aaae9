// Stand-in for the business-components framework's attribute list (host framework): ordered
// name/value pairs.
package oracle.jbo.server;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jbo.AttributeList;

public class AttributeListImpl implements AttributeList
{
  private final Map<String, Object> mValues = new LinkedHashMap<>();

  public void setAttribute(String name, Object value)
  {
    mValues.put(name, value);
  }

  public Object getAttribute(String name)
  {
    return mValues.get(name);
  }

  public String[] getAttributeNames()
  {
    return mValues.keySet().toArray(new String[0]);
  }
}
