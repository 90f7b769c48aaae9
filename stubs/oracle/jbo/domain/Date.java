// Stand-in for the business-components framework's date domain (host framework): type only.
package oracle.jbo.domain;

public class Date
{
}
