package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/*******************************************************************
 *  A node of a RedBlackTree: a key, the data stored under it, and
 *  the links and color the tree keeps for it.
 * ******************************************************************
 *  @see  RedBlackTree
 */
public class RedBlackNode implements Serializable
{
  public static final String RCS_ID="$Header: RedBlackNode.java $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Package-private so RedBlackTree can link nodes directly.
   */
  Comparable key;
  Object data;
  RedBlackNode left;
  RedBlackNode right;
  RedBlackNode parent;
  boolean color;
  /** The tree this node is inserted in, or null. */
  RedBlackTree rt;

  public RedBlackNode(Comparable key, Object data)
  {
    // Links, color and rt stay unset until the tree inserts the node.
    this.key = key;
    this.data = data;
  }

  public Comparable getKey()
  {
    return key;
  }

  public Object getData()
  {
    return data;
  }
}
