// Stand-in for the JDK 1.1 collections back-port (outside code, no served package): its hash
// map over java.util.
package com.sun.java.util.collections;

public class HashMap extends java.util.HashMap<Object, Object>
{
  public HashMap()
  {
  }

  public HashMap(int initialCapacity)
  {
    super(initialCapacity);
  }
}
