package oracle.apps.fnd.util.lock;

import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A node of the lock graph, carrying a mark used while traversing the graph.
 */
abstract class Node {
    
   /**
    * RCS Identification.
    */
   public static final String RCS_ID = "$Header: Node.java 120.0 2005/05/07 11:21:02 builduser ship $";

   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.util.lock");

    /**
     * Marks for a depth-first walk of the lock graph: unvisited, on the current path, and fully
     * explored.
     */
    static final int UNMARKED = 0;
    static final int DISCOVERED = 1;
    static final int FINISHED = 2;
    
    private int _mark = UNMARKED; 
    
    void setMark(int mark) {
        _mark = mark;
    }
    
    int getMark() {
        return _mark;
    }

    /**
     * Edges lead from this node to the nodes it points at in the lock graph.
     */
    abstract Enumeration enumerateOutwardEdges();
}
