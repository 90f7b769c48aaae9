package oracle.apps.fnd.util;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/*******************************************************************
 *  Generic Red-Black Tree Implementation
 * ******************************************************************
 *  @see  RedBlackNode
 */
public class RedBlackTree implements Serializable
{
    public static final String RCS_ID="$Header: RedBlackTree.java 120.0 2005/05/07 11:20:12 devbuild ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util");

  /**
   * Colors are stored as booleans, so a null child read through colorOf counts as BLACK.
   */
  private final static boolean BLACK = false;
  private final static boolean RED = true;

  private RedBlackNode root = null;
  private int size;
  /**
   * Number of edges walked from the root by the most recent insert, before any rebalancing
   * rotation.
   */
  private int lastInsertHeight;

  public RedBlackTree() {
    lastInsertHeight = 0;
    root = null;
  }

  /*******************************************************************
   *  Method to find the size of the red and black tree
   * ******************************************************************
   *
   *  @return       The size of the tree
   */
  public int size()
  {
    return size;
  }

  /*******************************************************************
   *  Method to test whether or not the tree is empty
   * ******************************************************************
   *
   *  @return       Whether or not the tree is empty
   */
  public boolean isEmpty()
  {
    return root == null;
  }

  /*******************************************************************
   *  Method to find if a key falls within some bound
   * ******************************************************************
   *
   *  @param key    The key that tests whether an upperbound
   *                exists to fit that key in a given tree
   *  @return       Node closest to upperbound if it exists
   */
  public RedBlackNode searchAsUpperBound(Comparable key)
  {
    return searchLessThanOrEqualTo(key);
  }

  /*******************************************************************
   *  Method to find an appropriate node less than or equal to key
   * ******************************************************************
   *
   *  @param key    The key that tests whether an node less than
   *                or equal to exists
   *  @return       Node closest to upperbound adjustment if it exists
   *                otherwise return null
   */

  public RedBlackNode searchLessThanOrEqualTo(Comparable key)
  {
      RedBlackNode p = root;
      // the greatest node passed so far whose key is less than the key
      RedBlackNode candidate = null;

      /* A implementation of a standard binary tree simple search. */
      while (p != null)
      {
          // Only the key's compareTo is used, so keys must be mutually comparable and must not be
          // null.
          int cmp = key.compareTo(p.key);
          if (cmp == 0)
              return p;
          else if(cmp < 0)
              p = p.left;
          else
          {
              candidate = p;
              p = p.right;
          }
      }
      return candidate;
  }

  /*******************************************************************
   *  Method to find a node with the given key
   * ******************************************************************
   *
   *  @param key    The key to be checked against
   *  @return       Leftmost node with the key, or null
   */
  public RedBlackNode search(Comparable key)
  {
    return _search(root, key);
  }

  /*******************************************************************
   *  Method to find a node with the given key in the subtree of p
   * ******************************************************************
   *
   *  @param key    The key to be checked against
   *  @return       Leftmost node with the key, or null
   */
  protected RedBlackNode _search(RedBlackNode p, Comparable key)
  {
    if(p != null)
    {
        int cmp = key.compareTo(p.key);
        if (cmp == 0)
        {
            // Equal keys are kept in both subtrees, so an equal node may still have an equal key
            // further left; recursing left yields the leftmost match.
            RedBlackNode final_result = _search(p.left, key);
            if(final_result == null)
                return p;
            else
                return final_result;
        }
        else if(cmp < 0)
            return _search(p.left, key);
        else
            return _search(p.right, key);
    }
    return p;
  }

  /*******************************************************************
   *  Method to find the first node whose key is not less than key
   * ******************************************************************
   *
   *  @param key    The key to be checked against
   *  @return       Leftmost node with a key greater than or equal
   *                to the given key, or null
   */
  public RedBlackNode searchAsLowerBound(Comparable key)
  {
    return _searchAsLowerBound(root, key);
  }

  /*******************************************************************
   *  Method to find the first node whose key is not less than key
   *  in the subtree of p
   * ******************************************************************
   *
   *  @param key    The key to be checked against
   *  @return       Leftmost node with a key greater than or equal
   *                to the given key, or null
   */
  protected RedBlackNode _searchAsLowerBound(RedBlackNode p, Comparable key)
  {
    if(p != null)
    {
        int cmp = key.compareTo(p.key);
        // An equal key also qualifies as a lower bound, so equality keeps searching left like a
        // smaller key does.
        if (cmp <= 0)
        {
            RedBlackNode final_result = _searchAsLowerBound(p.left, key);
            if(final_result == null)
                return p;
            else
                return final_result;
        }
        else
            return _searchAsLowerBound(p.right, key);
    }
    return p;
  }

  /*******************************************************************
   *  Method to find an appropriate node based on the given key
   *  and data
   * ******************************************************************
   *
   *  @param key    The key to be checked against
   *  @param data   The data to be checked
   *  @return       Node matching the key and data
   */
  public RedBlackNode search(Comparable key, Object data)
  {
    // Starts at the leftmost node with the key and walks successors in key order until one holds
    // equal data.
    RedBlackNode result = search(key);

    // Data must be non-null on every visited node, since equals is called on it.
    while (result != null && !result.data.equals(data))
    {
        RedBlackNode succ = getSuccessor(result);
        if (succ == null)
            return null;
        // Once the successor has a different key, the run of equal keys has ended.
        if (key.compareTo(succ.key) != 0)
            return null;
        result = succ;
    }
    return result;
  }

  /*******************************************************************
   *  Method to insert a node into the red-black tree
   * ******************************************************************
   *
   *  @param x      RedBlackNode to insert
   */
  public void insert(RedBlackNode x)
  {
    // A node with children or an owning tree is taken as already placed; this stops one node from
    // being linked into two positions.
    if(((x.left != null) || (x.right != null)) || (x.rt != null)) {
        throw new IllegalStateException("RedBlack node already inserted.");
    }
    // Size is bumped before the node is linked, so it counts the node even if a compareTo call
    // below throws.
    size++;
    x.rt = this;
    RedBlackNode y = null;
    RedBlackNode t = root;
    lastInsertHeight = 0;

    //standard binary tree insert method
    while(t != null)
    {
        y = t;
        // Equal keys go right, so nodes with the same key keep their insertion order in an
        // in-order walk.
        if(x.key.compareTo(t.key) < 0)
            t = t.left;
        else
            t = t.right;
        // For example, an insert that passes root, then a child, then lands below it leaves
        // lastInsertHeight at 2.
        lastInsertHeight++;
    }
    x.parent = y;
    if(y == null)
        root = x;
    else
        if(x.key.compareTo(y.key) < 0)
            y.left = x;
        else
            y.right = x;


    //Normal binary tree insertion is done, binary tree balancing now occurs.
    RedBlackNode z = x;
    // A new node is red, so black heights stay unchanged and only a red parent can break the
    // rules.
    z.color = RED;
    while((z != null) && (z != root) && (z.parent.color == RED))
        if(parentOf(z) == leftOf(parentOf(parentOf(z))))
        {
            RedBlackNode uncle = rightOf(parentOf(parentOf(z)));
            // A red uncle is fixed by recoloring alone and the check moves two levels up;
            // otherwise at most two rotations finish the loop.
            if(colorOf(uncle) == RED)
            {
                setColor(parentOf(z), BLACK);
                setColor(uncle, BLACK);
                setColor(parentOf(parentOf(z)), RED);
                z = parentOf(parentOf(z));
            } else
            {
                // An inner grandchild is first rotated to the outside so that one rotation at the
                // grandparent restores balance.
                if(z == rightOf(parentOf(z)))
                {
                    z = parentOf(z);
                    leftRotate(z);
                }
                setColor(parentOf(z), BLACK);
                setColor(parentOf(parentOf(z)), RED);
                if(parentOf(parentOf(z)) != null)
                    rightRotate(parentOf(parentOf(z)));
            }
        } else
        {
            // Mirror image of the branch above with left and right swapped.
            RedBlackNode uncle = leftOf(parentOf(parentOf(z)));
            if(colorOf(uncle) == RED)
            {
                setColor(parentOf(z), BLACK);
                setColor(uncle, BLACK);
                setColor(parentOf(parentOf(z)), RED);
                z = parentOf(parentOf(z));
            } else
            {
                if(z == leftOf(parentOf(z)))
                {
                    z = parentOf(z);
                    rightRotate(z);
                }
                setColor(parentOf(z), BLACK);
                setColor(parentOf(parentOf(z)), RED);
                if(parentOf(parentOf(z)) != null)
                    leftRotate(parentOf(parentOf(z)));
            }
        }
      // The root is always forced black; this is what ends a red-red chain that has reached the
      // top.
      root.color = BLACK;
  }

  /*******************************************************************
   *  Method to delete a given node.
   * ******************************************************************
   *
   *  @param z      RedBlackNode to be deleted
   */
  public void delete(RedBlackNode z)
  {
    // parent of the removed position when the replacing child x is null
    RedBlackNode xParent = null;

    // The argument must be a node of this tree; nothing here checks that, and size drops
    // regardless.
    size--;
    RedBlackNode y;
    // A node with two children is not unlinked itself; its in-order successor, which has at most
    // one child, is removed in its place.
    if((leftOf(z) == null) || (rightOf(z) == null))
        y = z;
    else
        y = getSuccessor(z);
    RedBlackNode x;
    if(leftOf(y) != null)
        x = leftOf(y);
    else
        x = rightOf(y);
    if(x != null)
        x.parent = parentOf(y);
    else
        xParent = parentOf(y);
    if(parentOf(y) == null)
        root = x;
      else
        if(y == leftOf(parentOf(y)))
        y.parent.left = x;
    else
        y.parent.right = x;
    if(y != z)
    {
        // The successor's key and data are copied into z, so after this call z holds other
        // contents and the successor object leaves the tree.
        z.key = y.key;
        z.data = y.data;
    }
    // Removing a red node changes no black height, so the fix-up runs only when the removed node
    // was black.
    if(!colorOf(y))
    {
        while((x != root) && (colorOf(x) == BLACK))
        {
            RedBlackNode xp = x == null ? xParent : parentOf(x);
            if(x == leftOf(xp))
            {
                RedBlackNode w = rightOf(xp);
                // A red sibling is rotated up so that the sibling checked next is black.
                if(colorOf(w) == RED)
                {
                    setColor(w, BLACK);
                    setColor(xp, RED);
                    leftRotate(xp);
                    w = rightOf(xp);
                }
                // A black sibling with two black children is recolored red, which moves the extra
                // black up to the parent.
                if((colorOf(leftOf(w)) == BLACK) && (colorOf(rightOf(w)) == BLACK))
                {
                    setColor(w, RED);
                    x = xp;
                } else
                {
                    // An inner red nephew is rotated to the outside so the last rotation can
                    // absorb the extra black.
                    if(colorOf(rightOf(w)) == BLACK)
                    {
                        setColor(leftOf(w), BLACK);
                        setColor(w, RED);
                        rightRotate(w);
                        w = rightOf(xp);
                    }
                    setColor(w, colorOf(xp));
                    setColor(xp, BLACK);
                    setColor(rightOf(w), BLACK);
                    leftRotate(xp);
                    // Setting x to root ends the loop once the tree is balanced again.
                    x = root;
                }
            } else
            {
                // Mirror image of the branch above with left and right swapped.
                RedBlackNode w = leftOf(xp);
                if(colorOf(w) == RED)
                {
                    setColor(w, BLACK);
                    setColor(xp, RED);
                    rightRotate(xp);
                    w = leftOf(xp);
                }
                if(colorOf(rightOf(w)) == BLACK && colorOf(leftOf(w)) == BLACK)
                {
                    setColor(w, RED);
                    x = xp;
                } else
                {
                    if(colorOf(leftOf(w)) == BLACK)
                    {
                        setColor(rightOf(w), BLACK);
                        setColor(w, RED);
                        leftRotate(w);
                        w = leftOf(xp);
                    }
                    setColor(w, colorOf(xp));
                    setColor(xp, BLACK);
                    setColor(leftOf(w), BLACK);
                    rightRotate(xp);
                    x = root;
                }
            }
        }
        setColor(x, BLACK);
    }
  }

  /**
   * These null-tolerant helpers let the fix-up loops step through absent nodes and nil leaves
   * without explicit checks.
   */
  private static boolean colorOf(RedBlackNode p)
  {
        return p != null ? p.color : BLACK;
  }

  private static RedBlackNode parentOf(RedBlackNode p)
  {
        return p != null ? p.parent : null;
  }

  private static void setColor(RedBlackNode p, boolean c)
  {
        if(p != null)
            p.color = c;
  }

  private static RedBlackNode leftOf(RedBlackNode p)
  {
        return p != null ? p.left : null;
  }

  private static RedBlackNode rightOf(RedBlackNode p)
  {
        return p != null ? p.right : null;
  }

  /*******************************************************************
   *  Method to find the successor node of a given node
   * ******************************************************************
   *
   *  @param p      RedBlackNode to get the successor node of
   *  @return       Successor of given RedBlackNode, or null
   */
  public RedBlackNode getSuccessor(RedBlackNode p)
  {
        // With a right subtree, the successor is that subtree's minimum; otherwise it is the first
        // ancestor reached from a left child.
        if(p.right != null)
            return getMinimum(p.right);
        RedBlackNode q = p.parent;
        while(q != null && p == q.right)
        {
            p = q;
            q = q.parent;
        }
        return q;
  }

  /*******************************************************************
   *  Method to find the predecessor of a node
   * ******************************************************************
   *
   *  @param p      RedBlackNode to get the predecessor node of
   *  @return       Predecessor of given RedBlackNode, or null
   */
  public RedBlackNode getPredecessor(RedBlackNode p)
  {
        // Mirror of getSuccessor: the maximum of the left subtree, or the first ancestor reached
        // from a right child.
        if(p.left != null)
            return getMaximum(p.left);
        RedBlackNode q = p.parent;
        while(q != null && p == q.left)
        {
            p = q;
            q = q.parent;
        }
        return q;
  }

  /*******************************************************************
   *  Method to find the node with the smallest key of the subtree
   *  denoted by the root p
   * ******************************************************************
   *
   *  @param p      Root node of subtree
   *  @return       Node with the smallest key, or null
   */
  public RedBlackNode getMinimum(RedBlackNode p)
  {
    if(p == null)
        return null;
    while(p.left != null)
        p = p.left;
    return p;
  }

  /*******************************************************************
   *  Method to find the node with the smallest key of the tree
   * ******************************************************************
   *
   *  @return       Node with the smallest key, or null
   */
  public RedBlackNode getMinimum()
  {
     return getMinimum(root);
  }

  /*******************************************************************
   *  Method to find the node with the greatest key of the subtree
   *  denoted by the root p
   * ******************************************************************
   *
   *  @param p      Root node of subtree
   *  @return       Node with the greatest key, or null
   */
  public RedBlackNode getMaximum(RedBlackNode p)
  {
    if(p == null)
        return null;
    while(p.right != null)
        p = p.right;
    return p;
  }

  /*******************************************************************
   *  Method to find the node with the greatest key of the tree
   * ******************************************************************
   *
   *  @return       Node with the greatest key, or null
   */
  public RedBlackNode getMaximum()
  {
    return getMaximum(root);
  }

  /**
   * left rotation around rotNode
   **/
  private void leftRotate(RedBlackNode rotNode)
  {
        // The right child must be non-null; it becomes the new subtree root and rotNode becomes
        // its left child.
        RedBlackNode temp = rotNode.right;

        rotNode.right = temp.left;
        if(temp.left != null)
            temp.left.parent = rotNode;
        temp.parent = rotNode.parent;
        if(rotNode.parent == null)
            root = temp;
          else
        if(rotNode.parent.left == rotNode) {
            rotNode.parent.left = temp;
        } else {
            rotNode.parent.right = temp;
        }
        temp.left = rotNode;
        rotNode.parent = temp;
  }

  protected Comparable max(Comparable key1, Comparable key2)
  {
    if(key1 == null)
        return key2;
    if(key2 == null)
        return key1;
    // When the keys compare equal, key2 is returned; a null argument makes the other one win.
    return key1.compareTo(key2) <= 0 ? key2 : key1;
  }

  /**
   * Right rotation around rotNode
   **/
  private void rightRotate(RedBlackNode rotNode)
  {
        // The left child must be non-null; it becomes the new subtree root and rotNode becomes its
        // right child.
        RedBlackNode temp = rotNode.left;

        rotNode.left = temp.right;
        if(temp.right != null)
            temp.right.parent = rotNode;
        temp.parent = rotNode.parent;
        if(rotNode.parent == null)
            root = temp;
          else
        if(rotNode.parent.right == rotNode) {
            rotNode.parent.right = temp;
        } else {
            rotNode.parent.left = temp;
        }
        temp.right = rotNode;
        rotNode.parent = temp;
  }

  /**
   * Returns the root of this tree structure.
   */
  public RedBlackNode getRoot() {
    return root;
  }

  /**
   * Returns the height of last inserted node measured from the root of the tree.
   * The root has a height of 0
   */
  public int getLastInsertHeight()
  {
    return lastInsertHeight;
  }
}
