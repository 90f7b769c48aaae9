// Stand-in for the business-components framework's view object interface (host framework):
// called members only.
package oracle.jbo;

public interface ViewObject
{
  void setWhereClause(String clause);

  void setWhereClauseParam(int index, Object value);

  void setMaxFetchSize(int size);

  void executeQuery();

  Row next();

  void remove();
}
