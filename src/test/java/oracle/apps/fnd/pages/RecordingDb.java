package oracle.apps.fnd.pages;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;
import oracle.sql.CLOB;

/** A JDBC connection for the page tests: records each call; statements answer with the set text and rows. */
public class RecordingDb implements InvocationHandler
{
  public final List<String> calls = new ArrayList<>();
  public String text = "";
  public final LinkedList<Object[]> rows = new LinkedList<>();
  public String[] labels;
  private Object[] row;

  public Connection connection()
  {
    return (Connection)proxy(Connection.class);
  }

  private Object proxy(Class<?> type)
  {
    return Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { type }, this);
  }

  public Object invoke(Object proxy, Method m, Object[] args)
  {
    String name = m.getName();
    if (!name.startsWith("get") && !name.equals("next") && !name.equals("close"))
      calls.add(name + (args == null ? "" : " " + Arrays.toString(args)));
    switch (name)
    {
      case "prepareCall": case "prepareStatement": return proxy(OracleCallableStatement.class);
      case "executeQuery": return proxy(OracleResultSet.class);
      case "getMetaData": return proxy(ResultSetMetaData.class);
      case "getColumnCount": return row.length;
      case "getColumnLabel": return labels[(Integer)args[0] - 1];
      case "next": row = rows.poll(); return row != null;
      case "getObject": return row[(Integer)args[0] - 1];
      case "getCLOB": return new CLOB(text);
      case "getString": return text;
      case "hashCode": return System.identityHashCode(proxy);
      case "equals": return proxy == args[0];
    }
    Class<?> r = m.getReturnType();
    if (r == boolean.class)
      return false;
    return r == int.class ? (Object)0 : null;
  }
}
