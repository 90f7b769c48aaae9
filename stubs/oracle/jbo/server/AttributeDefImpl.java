// Stand-in for the business-components framework's attribute definition (host framework): type only.
package oracle.jbo.server;

public class AttributeDefImpl
{
}
