// Stand-in for the business-components framework's view row (host framework): attribute values
// by position and name, its new-row state, its entity and the module it belongs to.
package oracle.jbo.server;

import java.lang.reflect.Method;

import oracle.jbo.ApplicationModule;
import oracle.jbo.Row;

public class ViewRowImpl implements Row
{
  private final Attributes mAttributes = new Attributes();
  private byte mState = EntityImpl.STATUS_UNMODIFIED;
  private EntityImpl mEntity;
  private ApplicationModule mModule;
  private Runnable mOnRemove;

  /** Called by the stand-in view object that makes or fetches this row. */
  public void attach(ApplicationModule module, Runnable onRemove)
  {
    mModule = module;
    mOnRemove = onRemove;
  }

  /** Called by the stand-in view object with a fetched row's column names and values. */
  public void load(String[] names, Object[] values)
  {
    for (int i = 0; i < values.length; i++)
    {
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
    try
    {
      // as the framework does, text given for a number attribute (its setter takes one) is converted
      for (Method m : getClass().getMethods())
        if (value instanceof String && m.getName().equals("set" + name) && m.getParameterCount() == 1
            && m.getParameterTypes()[0] == oracle.jbo.domain.Number.class)
          value = new oracle.jbo.domain.Number((String)value);
      if (index >= 0)
        setAttrInvokeAccessor(index, value, null);
      else
        mAttributes.put(name, value);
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

  public void remove()
  {
    if (mOnRemove != null)
      mOnRemove.run();
  }

  /** The entity behind this row: the type its own entity getter declares, else a plain one. */
  public EntityImpl getEntity(int index)
  {
    if (mEntity == null)
    {
      Class<? extends EntityImpl> type = EntityImpl.class;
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
