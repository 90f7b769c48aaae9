// Stand-in for the business-components framework's entity base (host framework): attribute
// values, post state and the hooks the project's entities override.
package oracle.jbo.server;

import oracle.jbo.AttributeList;
import oracle.jbo.Row;

public class EntityImpl
{
  public static final int DML_INSERT = 1;
  public static final int DML_UPDATE = 2;
  public static final int DML_DELETE = 3;

  public static final byte STATUS_UNMODIFIED = 1;
  public static final byte STATUS_MODIFIED = 2;
  public static final byte STATUS_DELETED = 3;
  public static final byte STATUS_DEAD = 4;

  private final Attributes mAttributes = new Attributes();
  private byte mPostState = STATUS_UNMODIFIED;

  protected void create(AttributeList attributes)
  {
    mPostState = Row.STATUS_NEW;
    if (attributes != null)
      for (String name : attributes.getAttributeNames())
        setAttribute(name, attributes.getAttribute(name));
  }

  /**
   * Empty here, whereas the framework runs the entity-level validators.
   */
  protected void validateEntity()
  {
  }

  /**
   * Empty in this stub, whereas the framework's doDML posts the insert, update or delete to the
   * database.
   */
  protected void doDML(int operation, TransactionEvent event)
  {
  }

  /**
   * Empty here, whereas the framework locks the entity's database row.
   */
  public void lock()
  {
  }

  public void remove()
  {
    mPostState = mPostState == Row.STATUS_NEW || mPostState == Row.STATUS_INITIALIZED ? STATUS_DEAD : STATUS_DELETED;
  }

  public byte getPostState()
  {
    return mPostState;
  }

  void setPostState(byte state)
  {
    mPostState = state;
  }

  public Object getAttribute(String name)
  {
    int index = Attributes.indexOf(getClass(), name);
    try
    {
      return index >= 0 ? getAttrInvokeAccessor(index, null) : mAttributes.get(name);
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
      if (index >= 0)
        setAttrInvokeAccessor(index, value, null);
      else
        mAttributes.put(name, value);
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  protected Object getAttributeInternal(int index)
  {
    return mAttributes.get(index);
  }

  protected void setAttributeInternal(int index, Object value)
  {
    mAttributes.put(index, value);
    if (mPostState == STATUS_UNMODIFIED)
      mPostState = STATUS_MODIFIED;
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
