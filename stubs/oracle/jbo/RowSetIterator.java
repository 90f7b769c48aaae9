// Stand-in for the business-components framework's row set iterator (host framework): called members only.
package oracle.jbo;

public interface RowSetIterator
{
  Row getRowAtRangeIndex(int index);

  int setRangeStart(int start);

  int setRangeSize(int size);

  void closeRowSetIterator();
}
