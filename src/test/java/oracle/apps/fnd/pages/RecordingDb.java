/*
 * Builds a JDBC Connection out of dynamic proxies that log calls and serve canned rows, so data
 * access code can run without a database. Each statement, result set and metadata object is
 * another proxy made by proxy(), carrying the SQL it was created for. A result set takes its rows
 * at creation from every fragment in results that its SQL contains.
 */
package oracle.apps.fnd.pages;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/**
 * A JDBC connection for the page tests: records each call; a statement answers getCLOB/getString
 * with the set text, and each run of its query with the rows set for a fragment of its SQL.
 */
public class RecordingDb
{
  /**
   * Each entry is the method name plus its arguments; getters, next and close are left out.
   */
  public final List<String> calls = new ArrayList<>();
  public String text = "";
  public int outInt = 1;
  public String[] labels;
  /**
   * Maps an SQL fragment to its rows; a result set copies the matching lists when it is created,
   * so changes made afterwards don't reach it.
   */
  public final Map<String, LinkedList<Object[]>> results = new HashMap<>();

  /**
   * A second call with the same fragment replaces the earlier rows.
   */
  public void rows(String sqlFragment, Object[]... rows)
  {
    results.put(sqlFragment, new LinkedList<>(Arrays.asList(rows)));
  }

  public Connection connection()
  {
    return (Connection)proxy(Connection.class, null);
  }

  /**
   * Statements get the SQL they were prepared with, and their result sets and metadata inherit it;
   * the connection itself has none.
   */
  private Object proxy(Class<?> type, String sql)
  {
    // Holds the current row between next and the getters.
    Object[] row = new Object[1];
    LinkedList<Object[]> rows = new LinkedList<>();
    if (type == OracleResultSet.class)
      results.forEach((fragment, list) -> { if (sql.contains(fragment)) rows.addAll(list); });
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, (p, m, args) ->
    {
      String name = m.getName();
      if (!name.startsWith("get") && !name.equals("next") && !name.equals("close"))
        calls.add(name + (args == null ? "" : " " + Arrays.toString(args)));
      switch (name)
      {
        case "prepareCall": case "prepareStatement": return proxy(OracleCallableStatement.class, (String)args[0]);
        case "executeQuery": return proxy(OracleResultSet.class, sql);
        case "getMetaData": return proxy(ResultSetMetaData.class, sql);
        case "getColumnCount": return labels.length;
        case "getColumnLabel": return labels[(Integer)args[0] - 1];
        case "next":
          // poll returns null once the rows are used up, so next then reports false.
          row[0] = rows.poll();
          return row[0] != null;
        case "getObject": return ((Object[])row[0])[(Integer)args[0] - 1];
        case "getCLOB": return new CLOB(text);
        case "getInt": return outInt;
        // Before the first next, or after the last row, getString returns text; otherwise it
        // returns the column's value as a string.
        case "getString": return row[0] == null ? text : String.valueOf(((Object[])row[0])[(Integer)args[0] - 1]);
        case "hashCode": return System.identityHashCode(p);
        case "equals": return p == args[0];
      }
      Class<?> r = m.getReturnType();
      if (r == boolean.class)
        return false;
      // Any other method returns false, 0 or null according to its return type.
      return r == int.class ? (Object)0 : null;
    });
  }
}
