// Stand-in for oracle.fnd.util.AppsConcurrentHashMap (outside code, no served package): a
// concurrent map, as java.util.concurrent.ConcurrentHashMap.
package oracle.fnd.util;

import java.util.concurrent.ConcurrentHashMap;

public class AppsConcurrentHashMap extends ConcurrentHashMap
{
  public AppsConcurrentHashMap()
  {
  }
}
