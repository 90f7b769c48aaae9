/*
 * Checks RedBlackTree against java.util.TreeMap as an oracle. Random inserts and deletes must keep
 * the red-black rules, verified by a recursive black-height walk. Floor searches, key lookups,
 * size and the in-order successor walk must all agree with the map. Two small cases pin down a
 * floor search at a node with only a left child, and a lookup by key plus data among equal keys.
 */
package oracle.apps.fnd.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

/** The red-black tree keeps its rules and answers searches right through inserts and deletes. */
class RedBlackTreeTest
{
  /** Black height of the subtree, failing on a red node with a red child or unequal heights. */
  private static int check(RedBlackNode n, RedBlackNode parent)
  {
    // Null children count as black leaves, so an empty tree has black height 1.
    if (n == null)
      return 1;
    assertSame(parent, n.parent);
    // A true color means red here, as the message and the height count, where red adds 0, both
    // show.
    if (n.color)
      assertFalse((n.left != null && n.left.color) || (n.right != null && n.right.color),
                  "red node with a red child");
    int l = check(n.left, n);
    assertEquals(l, check(n.right, n), "black heights differ");
    // For example, a black node over two null children gives 1 + 1 = 2, and a red one gives 1.
    return l + (n.color ? 0 : 1);
  }

  @Test
  void insertSearchDeleteAgainstTreeMap()
  {
    // The fixed seed 7 makes every run insert and delete the same keys.
    Random rnd = new Random(7);
    for (int round = 0; round < 50; round++)
    {
      RedBlackTree tree = new RedBlackTree();
      TreeMap<Integer, RedBlackNode> map = new TreeMap<>();
      for (int i = 0; i < 60; i++)
      {
        int k = rnd.nextInt(500) * 2;           // even keys: odd probes fall between them
        // Repeated keys are skipped so that the tree and the map hold the same key set and the
        // same node objects.
        if (map.containsKey(k))
          continue;
        RedBlackNode n = new RedBlackNode(k, "v" + k);
        tree.insert(n);
        map.put(k, n);
      }
      check(tree.getRoot(), null);
      // Probing -1 through 1001 covers odd values between keys, -1 below every key (expected
      // null), and values above the largest possible key, 998.
      for (int probe = -1; probe < 1002; probe++)
      {
        Integer floor = map.floorKey(probe);
        RedBlackNode found = tree.searchLessThanOrEqualTo(probe);
        assertEquals(floor, found == null ? null : found.getKey(), "floor of " + probe);
      }
      List<Integer> keys = new ArrayList<>(map.keySet());
      for (int i = 0; i < keys.size() / 2; i++)
      {
        // Picks can repeat, and an already removed key is skipped, so fewer than half of the keys
        // may be deleted.
        Integer k = keys.get(rnd.nextInt(keys.size()));
        if (!map.containsKey(k))
          continue;
        tree.delete(tree.search(k));
        map.remove(k);
        check(tree.getRoot(), null);
        assertEquals(map.size(), tree.size());
      }
      for (Integer k : map.keySet())
        assertEquals("v" + k, tree.search(k).getData());
      RedBlackNode n = tree.getMinimum();
      for (Integer k : map.keySet())
      {
        assertEquals(k, n.getKey());
        // The successor walk must visit keys in ascending order and give null after the largest,
        // which the assertion after the loop checks.
        n = tree.getSuccessor(n);
      }
      assertNull(n);
    }
  }

  @Test
  void floorOfNodeWithOnlyLeftChildIsTheNode()
  {
    RedBlackTree tree = new RedBlackTree();
    for (int k : new int[] {20, 10, 30, 5})
      tree.insert(new RedBlackNode(k, null));
    // 10 has only the left child 5; 12 lies between 10 and 20
    assertEquals(10, tree.searchLessThanOrEqualTo(12).getKey());
    assertEquals(20, tree.searchLessThanOrEqualTo(25).getKey());
    assertNull(tree.searchLessThanOrEqualTo(4));
  }

  @Test
  void searchByKeyAndDataFindsNoneWhenTheEqualKeysHoldOtherData()
  {
    RedBlackTree tree = new RedBlackTree();
    for (String d : new String[] {"a", "b", "c"})
      tree.insert(new RedBlackNode(d.equals("c") ? 7 : 5, d));
    assertEquals("b", tree.search(5, "b").getData());
    // The only node with data "c" has key 7, so no key-5 node matches and the search returns null.
    assertNull(tree.search(5, "c"));
  }
}
