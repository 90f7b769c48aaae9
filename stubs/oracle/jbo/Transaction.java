// Stand-in for the business-components framework's transaction (host framework): called members only.
package oracle.jbo;

public interface Transaction
{
  void commit();

  void rollback();

  boolean isDirty();
}
