// Stand-in for the business-components framework's row interface (host framework, not available
// here): the members the project's view objects, modules and controllers call.
package oracle.jbo;

public interface Row
{
  byte STATUS_NEW = 0;
  byte STATUS_INITIALIZED = -1;

  Object getAttribute(String name);

  Object getAttribute(int index);

  void setAttribute(String name, Object value);

  void setNewRowState(byte state);

  void remove();
}
