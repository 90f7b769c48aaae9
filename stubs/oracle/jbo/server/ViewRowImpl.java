// Stand-in for the business-components framework's view row (host framework): attribute values
// by position and name, its new-row state, its entity and the module it belongs to. The
// attributes a row is given are given to its entity too, by name.
package oracle.jbo.server;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;

public class ViewRowImpl implements Row
{
  private final Attributes mAttributes = new Attributes();
  private byte mState = EntityImpl.STATUS_UNMODIFIED;
  private EntityImpl mEntity;
  private Class<? extends EntityImpl> mEntityType;
  private ApplicationModule mModule;
  private Runnable mOnRemove;

  /** Called by the stand-in view object that makes or fetches this row; entityType is the one it names. */
  public void attach(ApplicationModule module, Class<? extends EntityImpl> entityType, Runnable onRemove)
  {
    mModule = module;
    mEntityType = entityType;
    mOnRemove = onRemove;
  }

  /**
   * Called by the stand-in view object with a fetched row's column names and values; a value is
   * made the domain type (Number, Date, ...) the row's getter for it returns.
   */
  public void load(String[] names, Object[] values) throws ReflectiveOperationException
  {
    for (int i = 0; i < values.length; i++)
    {
      for (Method m : getClass().getMethods())
        if (m.getName().equalsIgnoreCase("get" + names[i]) && m.getParameterCount() == 0
            && m.getReturnType().getPackage() == oracle.jbo.domain.Number.class.getPackage())
          for (Constructor<?> c : m.getReturnType().getConstructors())
            if (values[i] != null && !m.getReturnType().isInstance(values[i])
                && c.getParameterCount() == 1 && c.getParameterTypes()[0].isInstance(values[i]))
              values[i] = c.newInstance(values[i]);
      int index = Attributes.indexOf(getClass(), names[i]);
      mAttributes.put(index >= 0 ? index : i, values[i]);
      if (index < 0)
        mAttributes.put(names[i], values[i]);
    }
    mState = EntityImpl.STATUS_UNMODIFIED;
  }

  public ApplicationModule getApplicationModule()
  {
    return mModule;
  }

  public Object getAttribute(String name)
  {
    int index = Attributes.indexOf(getClass(), name);
    return index >= 0 ? getAttribute(index) : mAttributes.get(name);
  }

  public Object getAttribute(int index)
  {
    try
    {
      return getAttrInvokeAccessor(index, null);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  public void setAttribute(String name, Object value)
  {
    int index = Attributes.indexOf(getClass(), name);
    EntityImpl entity = getEntity(0);
    try
    {
      // as the framework does, text, a Java number or a driver NUMBER given for a number attribute (its
      // setter, or its entity's, takes one) is converted
      for (Class<?> c : new Class<?>[] { getClass(), entity.getClass() })
        for (Method m : c.getMethods())
          if ((value instanceof String || value instanceof java.lang.Number || value instanceof oracle.sql.NUMBER)
              && !(value instanceof oracle.jbo.domain.Number) && m.getName().equals("set" + name)
              && m.getParameterCount() == 1 && m.getParameterTypes()[0] == oracle.jbo.domain.Number.class)
            value = new oracle.jbo.domain.Number(value.toString());
      if (index >= 0)
        setAttrInvokeAccessor(index, value, null);
      else
        mAttributes.put(name, value);
      entity.setAttribute(name, value);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
    if (mState == STATUS_INITIALIZED)
      setNewRowState(STATUS_NEW);
    else if (mState == EntityImpl.STATUS_UNMODIFIED)
      setNewRowState(EntityImpl.STATUS_MODIFIED);
  }

  public void setNewRowState(byte state)
  {
    mState = state;
    if (mEntity != null)
      mEntity.setPostState(state);
  }

  /** Takes the row out of its view and marks its entity deleted, so commit posts the delete. */
  public void remove()
  {
    getEntity(0).remove();
    if (mOnRemove != null)
      mOnRemove.run();
  }

  /** The entity behind this row: the type its own entity getter declares, else the one its view names, else a plain one. */
  public EntityImpl getEntity(int index)
  {
    // index is ignored here, so every index gives the one entity; the framework's getEntity
    // returns the entity of that usage index.
    if (mEntity == null)
    {
      Class<? extends EntityImpl> type = mEntityType != null ? mEntityType : EntityImpl.class;
      for (Method m : getClass().getMethods())
        if (m.getParameterCount() == 0 && EntityImpl.class.isAssignableFrom(m.getReturnType()))
          type = m.getReturnType().asSubclass(EntityImpl.class);
      try
      {
        mEntity = type.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        mEntity = new EntityImpl();
      }
      mEntity.setPostState(mState);
    }
    return mEntity;
  }

  protected Object getAttributeInternal(int index)
  {
    return mAttributes.get(index);
  }

  protected void setAttributeInternal(int index, Object value)
  {
    mAttributes.put(index, value);
  }

  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    return getAttributeInternal(index);
  }

  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    setAttributeInternal(index, value);
  }
}
