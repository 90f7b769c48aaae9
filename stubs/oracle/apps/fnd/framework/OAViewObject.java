// Stand-in for the page framework's view object interface (host framework): called members only.
package oracle.apps.fnd.framework;

import oracle.jbo.AttributeList;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.ViewObject;

public interface OAViewObject extends ViewObject
{
  void setWhereClauseParams(Object[] values);

  void reset();

  boolean isPreparedForExecution();

  int getFetchedRowCount();

  Row createRow();

  Row createAndInitRow(AttributeList attributes);

  void insertRow(Row row);

  Row first();

  Row last();

  boolean hasNext();

  Row getCurrentRow();

  boolean setCurrentRow(Row row);

  Row[] getAllRowsInRange();

  RowSetIterator createRowSetIterator(String name);
}
