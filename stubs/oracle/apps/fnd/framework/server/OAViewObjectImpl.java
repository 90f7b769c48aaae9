// Stand-in for the page framework's view object (host framework). The view definitions (their
// XML and SQL) are not in the tree, so a view object holds its rows in memory: rows that the
// code creates and inserts, and those its query returns where it has one (setQuery, or a module's
// createViewObjectFromQueryStmt) and its module's transaction has a JDBC connection. The host
// names the entity class behind a view object whose rows have no entity getter (setEntityClass).
package oracle.apps.fnd.framework.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.jbo.AttributeList;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.server.EntityImpl;
import oracle.jbo.server.ViewRowImpl;

public class OAViewObjectImpl implements OAViewObject
{
  String mName;
  OAApplicationModuleImpl mModule;
  final List<Row> mRows = new ArrayList<>();
  final List<Row> mRemoved = new ArrayList<>();
  private int mCurrent = -1;
  private String mWhereClause;
  private String mOrderBy;
  private String mQuery;
  private Class<? extends EntityImpl> mEntityType;
  private final List<Object> mParams = new ArrayList<>();
  private int mMaxFetch = -1;
  private boolean mPrepared;

  public OAApplicationModuleImpl getRootApplicationModule()
  {
    return mModule;
  }

  public void setWhereClause(String clause)
  {
    mWhereClause = clause;
    mPrepared = false;
  }

  public void setWhereClauseParams(Object[] values)
  {
    mParams.clear();
    if (values != null)
      for (Object v : values)
        mParams.add(v);
    mPrepared = false;
  }

  public void setWhereClauseParam(int index, Object value)
  {
    while (mParams.size() <= index)
      mParams.add(null);
    mParams.set(index, value);
    mPrepared = false;
  }

  public Object[] getWhereClauseParams()
  {
    return mParams.toArray();
  }

  public void setOrderByClause(String orderBy)
  {
    mOrderBy = orderBy;
  }

  /**
   * Ignored here; in the framework the mode sets how the where and order by clauses join the
   * query.
   */
  public void setFullSqlMode(int mode)
  {
  }

  public void setQuery(String query)
  {
    mQuery = query;
    mPrepared = false;
  }

  public String getQuery()
  {
    return mQuery;
  }

  /** The entity class behind this view object, as its component XML (not in the tree) would name it. */
  public void setEntityClass(Class<? extends EntityImpl> type)
  {
    mEntityType = type;
  }

  public void setMaxFetchSize(int size)
  {
    mMaxFetch = size;
  }

  public boolean isPreparedForExecution()
  {
    return mPrepared;
  }

  /** As the framework does, new rows not yet posted stay in the row set; the fetched rows follow them. */
  public void executeQuery()
  {
    mRows.removeIf(r -> ((ViewRowImpl)r).getEntity(0).getPostState() != Row.STATUS_NEW
                        && ((ViewRowImpl)r).getEntity(0).getPostState() != Row.STATUS_INITIALIZED);
    int kept = mRows.size();
    mCurrent = -1;
    mPrepared = true;
    Connection conn = mModule == null ? null : mModule.getOADBTransaction().getJdbcConnection();
    if (mQuery == null || conn == null || mMaxFetch == 0)
      return;
    // The clauses are appended to the query text as it is; the framework wraps an expert-mode
    // query in an inline view first.
    String sql = mQuery + (mWhereClause != null ? " WHERE " + mWhereClause : "")
                 + (mOrderBy != null ? " ORDER BY " + mOrderBy : "");
    try (PreparedStatement ps = conn.prepareStatement(sql))
    {
      for (int i = 0; i < mParams.size(); i++)
        ps.setObject(i + 1, mParams.get(i));
      try (ResultSet rs = ps.executeQuery())
      {
        ResultSetMetaData md = rs.getMetaData();
        while ((mMaxFetch < 0 || mRows.size() - kept < mMaxFetch) && rs.next())
        {
          ViewRowImpl row = newRow();
          String[] names = new String[md.getColumnCount()];
          Object[] values = new Object[names.length];
          for (int c = 0; c < names.length; c++)
          {
            names[c] = md.getColumnLabel(c + 1);
            values[c] = rs.getObject(c + 1);
          }
          row.load(names, values);
          mRows.add(row);
        }
      }
    }
    catch (SQLException | ReflectiveOperationException e)
    {
      throw new OAException(null, e.getMessage(), e);
    }
  }

  public void reset()
  {
    mCurrent = -1;
  }

  public void clearCache()
  {
    mRows.clear();
    mCurrent = -1;
    mPrepared = false;
  }

  public int getFetchedRowCount()
  {
    return mRows.size();
  }

  /** A row of this view's own row class (XVOImpl -> XVORowImpl), else a plain one. */
  ViewRowImpl newRow()
  {
    ViewRowImpl row;
    String name = getClass().getName();
    try
    {
      row = (ViewRowImpl)Class.forName(name.substring(0, name.length() - 4) + "RowImpl")
                             .getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException | ClassCastException | StringIndexOutOfBoundsException e)
    {
      row = new OAViewRowImpl();
    }
    final ViewRowImpl r = row;
    row.attach(mModule, mEntityType, () ->
    {
      int i = mRows.indexOf(r);
      if (i < 0)
        return;
      mRows.remove(i);
      mRemoved.add(r);
      if (i <= mCurrent) // as the framework's row set does, the current position moves back with it
        mCurrent--;
    });
    return row;
  }

  public Row createRow()
  {
    ViewRowImpl row = newRow();
    row.setNewRowState(Row.STATUS_NEW);
    return row;
  }

  public Row createAndInitRow(AttributeList attributes)
  {
    Row row = createRow();
    for (String name : attributes.getAttributeNames())
      row.setAttribute(name, attributes.getAttribute(name));
    return row;
  }

  public void insertRow(Row row)
  {
    insertRowAtRangeIndex(Math.max(mCurrent, 0), row);
  }

  public void insertRowAtRangeIndex(int index, Row row)
  {
    mRows.add(Math.min(index, mRows.size()), row);
    mCurrent = mRows.indexOf(row);
  }

  public Row first()
  {
    mCurrent = mRows.isEmpty() ? -1 : 0;
    return getCurrentRow();
  }

  public Row last()
  {
    mCurrent = mRows.size() - 1;
    return getCurrentRow();
  }

  public Row next()
  {
    if (mCurrent + 1 >= mRows.size())
    {
      mCurrent = mRows.size(); // past the last row: a row inserted now goes after it
      return null;
    }
    return mRows.get(++mCurrent);
  }

  public boolean hasNext()
  {
    return mCurrent + 1 < mRows.size();
  }

  public Row getCurrentRow()
  {
    return mCurrent >= 0 && mCurrent < mRows.size() ? mRows.get(mCurrent) : null;
  }

  public boolean setCurrentRow(Row row)
  {
    mCurrent = mRows.indexOf(row);
    return mCurrent >= 0;
  }

  public Row[] getAllRowsInRange()
  {
    return mRows.toArray(new Row[0]);
  }

  public RowSetIterator createRowSetIterator(String name)
  {
    return new RowSetIterator()
    {
      private int mStart;
      private int mSize = -1;

      public Row getRowAtRangeIndex(int index)
      {
        int i = mStart + index;
        return (mSize < 0 || index < mSize) && i < mRows.size() ? mRows.get(i) : null;
      }

      public int setRangeStart(int start)
      {
        return mStart = start;
      }

      public int setRangeSize(int size)
      {
        return mSize = size;
      }

      public void closeRowSetIterator()
      {
      }
    };
  }

  public void remove()
  {
    if (mModule != null)
      mModule.mViewObjects.remove(mName);
  }
}
