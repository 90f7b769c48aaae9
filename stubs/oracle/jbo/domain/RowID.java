// Stand-in for the business-components framework's row id domain (host framework): type only.
package oracle.jbo.domain;

public class RowID
{
}
