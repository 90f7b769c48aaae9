// Stand-in for the business-components framework's row key (host framework): the entities'
// createPrimaryKey makes one; nothing reads it.
package oracle.jbo;

public class Key
{
  /**
   * Values are dropped here; the framework's Key keeps them.
   */
  public Key(Object[] values)
  {
  }
}
