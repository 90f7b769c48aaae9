// Stand-in for the business-components framework's attribute list (host framework): names and
// values handed to a new row or entity.
package oracle.jbo;

public interface AttributeList
{
  Object getAttribute(String name);

  String[] getAttributeNames();
}
