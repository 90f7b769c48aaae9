// Stand-in for the page framework's application module (host framework). Its view object
// instances are made on first use, as the missing module XML would declare them: of the view
// object class the module's own getter for the instance returns, else from their name
// (FndDescrFlexVO1 -> FndDescrFlexVOImpl in the module's package); invokeMethod calls the
// module's public method of that name.
package oracle.apps.fnd.framework.server;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.jbo.Row;
import oracle.jbo.Transaction;
import oracle.jbo.ViewObject;

public class OAApplicationModuleImpl implements OAApplicationModule
{
  final Map<String, OAViewObjectImpl> mViewObjects = new LinkedHashMap<>();
  private OADBTransactionImpl mTransaction;

  /** The host hands in the transaction (and its JDBC connection) the module works in. */
  public void setDBTransaction(OADBTransactionImpl transaction)
  {
    mTransaction = transaction;
    transaction.mModule = this;
  }

  public OADBTransaction getDBTransaction()
  {
    if (mTransaction == null)
      setDBTransaction(new OADBTransactionImpl(null));
    return mTransaction;
  }

  public OADBTransaction getOADBTransaction()
  {
    return getDBTransaction();
  }

  public Transaction getTransaction()
  {
    return getDBTransaction();
  }

  public OAApplicationModuleImpl getRootApplicationModule()
  {
    return this;
  }

  /**
   * An unknown name gets a new instance here; the framework's findViewObject returns null for it.
   */
  public ViewObject findViewObject(String name)
  {
    OAViewObjectImpl vo = mViewObjects.get(name);
    if (vo == null)
    {
      String type = getClass().getPackage().getName() + "." + name.replaceAll("\\d+$", "") + "Impl";
      try
      {
        for (Method m : getClass().getMethods())
          if (m.getName().equals("get" + name) && m.getParameterCount() == 0
              && OAViewObjectImpl.class.isAssignableFrom(m.getReturnType()) && m.getReturnType() != OAViewObjectImpl.class)
            type = m.getReturnType().getName();
        vo = (OAViewObjectImpl)Class.forName(type).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        vo = new OAViewObjectImpl();
      }
      add(name, vo);
    }
    return vo;
  }

  private void add(String name, OAViewObjectImpl vo)
  {
    vo.mName = name;
    vo.mModule = this;
    mViewObjects.put(name, vo);
  }

  public ViewObject createViewObjectFromQueryStmt(String name, String sql)
  {
    OAViewObjectImpl vo = new OAViewObjectImpl();
    vo.setQuery(sql);
    add(name, vo);
    return vo;
  }

  /** A row reference is the view object instance name and the row's index: "FndDefCtxFldsVO1:0". */
  public Row findRowByRef(String rowRef)
  {
    int colon = rowRef == null ? -1 : rowRef.lastIndexOf(':');
    OAViewObjectImpl vo = colon < 0 ? null : mViewObjects.get(rowRef.substring(0, colon));
    if (vo == null)
      return null;
    int index = Integer.parseInt(rowRef.substring(colon + 1));
    return index < vo.mRows.size() ? vo.mRows.get(index) : null;
  }

  public Serializable invokeMethod(String name)
  {
    return invokeMethod(name, new Serializable[0], null);
  }

  public Serializable invokeMethod(String name, Serializable[] args)
  {
    return invokeMethod(name, args, null);
  }

  public Serializable invokeMethod(String name, Serializable[] args, Class[] types)
  {
    Object[] values = args == null ? new Object[0] : args;
    try
    {
      Method method = null;
      if (types != null)
        method = getClass().getMethod(name, types);
      else
        for (Method m : getClass().getMethods())
          if (m.getName().equals(name) && m.getParameterCount() == values.length)
            method = m;
      if (method == null)
        throw new OAException(null, "No method " + name + " with " + values.length
                              + " arguments in " + getClass().getName());
      return (Serializable)method.invoke(this, values);
    }
    catch (InvocationTargetException e)
    {
      if (e.getCause() instanceof RuntimeException)
        throw (RuntimeException)e.getCause();
      throw OAException.wrapperException((Exception)e.getCause());
    }
    catch (ReflectiveOperationException e)
    {
      throw OAException.wrapperException(e);
    }
  }

  /** The business components tester is a desktop tool of the framework, not available here. */
  public static void launchTester(String packageName, String configurationName)
  {
    System.err.println("Business components tester not available: " + packageName + "."
                       + configurationName);
  }
}
