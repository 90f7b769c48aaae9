/*
 * Builds a Swing tree node for one menu entry, either a function or a sub-menu, carrying its menu,
 * sub-menu and function ids, prompt, description and web call settings. A node that appears in
 * several places in the tree is tied to its copies through two singly linked chains, one for
 * sub-menu copies and one for function copies, and the node type decides which chain is used.
 * insert puts a child under this node and a clone of it under every copy of this sub-menu, remove
 * detaches a child together with all its copies, and getNumOfOccurrence counts a chain unless a
 * count has been set.
 */
package oracle.apps.fnd.common;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * FunctionObj
 * Class that contains all the fields of the Functions form.  This class also
 * is a DefaultMutableTreeNode for cases when we use this with a Java Tree GUI.
 */
public class FunctionObj extends DefaultMutableTreeNode 
{
  public static final String RCS_ID="$Header: FunctionObj.java 120.0 2005/05/07 09:28:18 appldev ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.common");
    //
    //  INSTANCE VARIABLES
    //
    private      int     mMenuId = -1;
    private      int     mSeq;
    private      int     mSubMenuId = -1;
    private      int     mFuncId = -1;
    private      String  mDescription;
    private      String  mPrompt;
    private      String  mType;
    private      String   mWebHtmlCall;
    private      String   mWebHost;
    private      String   mWebAgent;
    private      String   mWebIcon;
    private      String  mFunctionName;
    private      String  mParameters;
    private      int     mLevel;
    /**
     * -1 means no count has been set, so getNumOfOccurrence works the count out from the duplicate
     * chain instead.
     */
    private     int   mNumOfOccurrence = -1;
    private     boolean   mDisplay  = true;
    // next variables are used to find duplicate sub-menu and functions.
    private     FunctionObj   m_nextDupSubMenu;
    private     FunctionObj   m_nextDupFunc;
    /**
     * The constructors that take a sub-menu id store "F" when that id is -1 and "M" otherwise; the
     * level constructor stores the caller's type as given.
     */
    private     String    mNodeType = "U"; // U-undefined, M-menu,F-Function,
                            // BM - Bolded sub menu, BF - bolded funcntion.
    private     String    m_grantFlag;
    // Maintenance mode support flag of the function.
    private     String    m_maintenanceModeSupport; 
    
    
    FunctionObj()
    {
        
    }
    FunctionObj(Object pUserObject)
    {
        super(pUserObject);
        mPrompt = (String)pUserObject;
    }
    /**
     * The boxed sub-menu id becomes the tree's user object, and -1 marks a node with no sub-menu,
     * which is therefore a function.
     */
    FunctionObj(int pSubMenuId )
    {
        super(new Integer(pSubMenuId));
        if ( pSubMenuId == -1 ) mNodeType = "F";
        else mNodeType = "M";
        mSubMenuId = pSubMenuId;
    }
    FunctionObj(int pSubMenuId, String pPrompt )
    {
        super(new Integer(pSubMenuId));
        if ( pSubMenuId == -1 ) mNodeType = "F";
        else mNodeType = "M";
        mSubMenuId = pSubMenuId;
        mPrompt = pPrompt;
    }
    public FunctionObj(int pMenuId, int pSeq, int pSubMenuId, int pFuncId, String pDescription,
            String pPrompt)
    {
         // The label adds both ids plus one, which yields the real id when the unused id is -1; a
         // function with sub-menu -1 and function id 42 is shown as "Prompt(42)", and a sub-menu 7
         // with function id -1 as "Prompt(7)".
         super(pPrompt + "(" + (pSubMenuId + pFuncId+1) + ")");
         if ( pSubMenuId == -1 ) mNodeType = "F";
         else mNodeType = "M";
         mDescription = pDescription;
         mMenuId= pMenuId;
         mSeq= pSeq;
         mSubMenuId= pSubMenuId;
         mFuncId= pFuncId;
         mPrompt= pPrompt;
    }

    public FunctionObj(int pMenuId, int pSeq, int pSubMenuId, int pFuncId, String pDescription,
            String pPrompt, String pWebHtmlCall, String pWebIcon, String pWebHost, String pWebAgent,
            String pType, String pFunctionName,String pParameter, String pGrantFlag)
    {
         super(pPrompt + "(" + (pSubMenuId + pFuncId+1) + ")");
         if ( pSubMenuId == -1 ) mNodeType = "F";
         else mNodeType = "M";
         mDescription = pDescription;
         mMenuId= pMenuId;
         mSeq= pSeq;
         mSubMenuId= pSubMenuId;
         mFuncId= pFuncId;
         mPrompt= pPrompt;
         mWebHtmlCall = pWebHtmlCall;
         mWebIcon = pWebIcon;
         mWebHost = pWebHost;
         mWebAgent = pWebAgent;
         mFunctionName = pFunctionName;
         mParameters = pParameter;
         mType = pType;
         m_grantFlag =pGrantFlag;
    }
    public FunctionObj(int pMenuId, int pSeq, int pSubMenuId, int pFuncId, String pDescription,
            String pPrompt, int level, String pNodeType)
    {
        // The label shows the level in brackets, and the node type can be any code, including "BM"
        // or "BF".
        super(pPrompt + "(" + level + ")");
        mNodeType = pNodeType;
        mDescription = pDescription;
        mMenuId= pMenuId;
        mSeq= pSeq;
        mSubMenuId= pSubMenuId;
        mFuncId= pFuncId;
        mPrompt= pPrompt;
    }
    /**
     * Walks from this node to the tail of one chain and appends the argument there. The sub-menu
     * chain is used only when this node is "M" or "BM" and the argument has the same sub-menu id;
     * every other case goes to the function chain. For menu nodes the argument is dereferenced, so
     * it must not be null.
     */
    void setNextDupNode(FunctionObj pNextDupNode)
    {
      if((mNodeType.equals("M") ||mNodeType.equals("BM") ) && 
    		  pNextDupNode.getSubmenuId() == mSubMenuId )
      {
    	  FunctionObj root = this;
	      while(root.m_nextDupSubMenu != null )
	      {
	        root = root.m_nextDupSubMenu;
	      }
	      root.m_nextDupSubMenu = pNextDupNode;
      }
      else
      {
        FunctionObj root = this;
        while(root.m_nextDupFunc != null )
        {
          root = root.m_nextDupFunc;
        }
        root.m_nextDupFunc = pNextDupNode;
      }
    }
    FunctionObj getNextDupSubMenu()
    {
      return m_nextDupSubMenu;
    }
    FunctionObj getNextDupFunc()
    {
      return m_nextDupFunc;
    }
    
    public String getNodeType()
    {
      return mNodeType;
    }
    /**
     * The child is always appended at the end, whatever pos is. For each copy of this sub-menu,
     * the previous copy of the child is cloned, the clone is appended to that copy's duplicate
     * chain, and the clone is inserted under the next copy of this node. For example, if this
     * sub-menu has copies A and B, the child goes here, clone1 goes under A and clone2 under B,
     * and the chain becomes child, clone1, clone2. DefaultMutableTreeNode.clone gives each clone
     * no parent and no children.
     */
    void insert(FunctionObj child, int pos)
    {
        simpleInsert(child);
        FunctionObj root = this;
        FunctionObj dupChild = child;
        // Add a clone of the child under every duplicate of this sub menu.
        while(root.m_nextDupSubMenu != null )
        {
          // clone this node.
          FunctionObj clone = (FunctionObj) dupChild.clone();
          dupChild.setNextDupNode(clone);

          root = root.m_nextDupSubMenu;
          root.simpleInsert(clone);
          dupChild = clone;
        }
    }
    private void simpleInsert(FunctionObj child)
    {
      // Bolded function nodes take no children, so an insert under them is dropped without notice.
      if ( mNodeType.equals("BF" ) != true ) {
        super.insert(child,getChildCount());
      }
    }

    /**
     * pNodeType "F" walks the function chain and any other value walks the sub-menu chain. Each
     * copy is detached from its parent, but the chain links stay in place.
     */
    void remove(FunctionObj child, String pNodeType)
    {
        child.removeFromParent();
        FunctionObj dupChild = child;
        if( pNodeType.equals("F") )
        {
          while ( dupChild.m_nextDupFunc != null )
          {
            dupChild.m_nextDupFunc.removeFromParent();
            dupChild = dupChild.m_nextDupFunc;
          }
        }
        else
        {
          while ( dupChild.m_nextDupSubMenu != null )
          {
            dupChild.m_nextDupSubMenu.removeFromParent();
            dupChild = dupChild.m_nextDupSubMenu;
          }
        }
    }
    void setFuncDefInfo(String pWebIcon,String pWebHtmlCall,String pWebHost,String pWebAgent,String pType,
            String pFuncName,String pParameters, String pMtnModeSupport)
    {
      mType = pType;
      mWebHost = pWebHost;
      mWebAgent = pWebAgent;
      mWebHtmlCall =pWebHtmlCall;
      mWebIcon = pWebIcon;
      mFunctionName = pFuncName;
      mParameters = pParameters;
      m_maintenanceModeSupport = pMtnModeSupport;
    }
    /**
     * Each field goes on its own tab-indented line, and a null field prints as "null"; seq, type,
     * level, display and the grant flag are left out.
     */
    public String getFuncDefInfo()
    {
      StringBuilder str = new StringBuilder("Dump of FunctionObj:\n\t");
      str.append("MenuId:  "+mMenuId+"\n\t");
      str.append("SubMenuId:  "+mSubMenuId+"\n\t");
      str.append("FuncId:  "+mFuncId+"\n\t");
      str.append("Description:  "+mDescription+"\n\t");
      str.append("Prompt:  "+mPrompt+"\n\t");
      str.append("WebHost:  "+mWebHost+"\n\t");
      str.append("WebAgent:  "+mWebAgent+"\n\t");
      str.append("WebHtmlCall:  "+mWebHtmlCall+"\n\t");
      str.append("WebIcon:  "+mWebIcon+"\n\t");
      str.append("FunctionName:  "+mFunctionName+"\n\t");
      str.append("Parameters:  "+mParameters+"\n\t");
      str.append("MaintenanceModeSupport:  "+m_maintenanceModeSupport+"\n\t");
      return str.toString();
    }
    
    void setCall(String pWebHtmlCall)
    {
      mWebHtmlCall =pWebHtmlCall; 
    }
    void setIcon(String pWebIcon)
    {
      mWebIcon = pWebIcon;
    }
    public String getType()
    {
      return mType;
    }
    void setType(String pType)
    {
      mType = pType;
    }
    public String getHost()
    {
      return mWebHost;
    }
    public void setHost(String pHost)
    {
       mWebHost = pHost;
    }
    public String getAgent()
    {
      return mWebAgent;
    }
    public void setAgent(String pAgent)
    {
      mWebAgent = pAgent;
    }
    public String getCall()
    {
      return mWebHtmlCall;
    }
    public String getIcon()
    {
      return mWebIcon;
    }


    public int getFuncId()
    {
      return mFuncId;
    }
    public void setFuncId(int pFuncId)
    {
      mFuncId = pFuncId;
    }
    public int getSubmenuId() {
      return mSubMenuId;
    }
    public int getMenuId()
    {
      return mMenuId;
    }
    void setMenuId(int pMenuId)
    {
      mMenuId = pMenuId;
    }
    public int getLevel()
    {
      return mLevel;
    }
    void setLevel(int level)
    {
      mLevel = level;
    }

    /**
     * Without a description this falls back to the user object's text, such as the "Prompt(42)"
     * label set by the constructors.
     */
    public String getDescription()
    {
      if ( mDescription != null ) return mDescription ;
      if ( getUserObject() != null ) return getUserObject().toString();
      return null;
    }
    void setDescription(String pDescription)
    {
      mDescription = pDescription;
    }
    void setSeq(int pSeq)
    {
      mSeq = pSeq;
    }
    public String getPrompt()
    {
      return mPrompt;
    }
    public void setPrompt(String pPrompt)
    {
      mPrompt =  pPrompt;
    }
    void setDisplay(boolean flag)
    {
      mDisplay = flag;
    }
    public boolean getDisplay()
    {
      return mDisplay;
    }
    
    public String getFunctionName()
    {
      return mFunctionName;
    }
    public void setFunctionName(String pName)
    {
      mFunctionName=pName;
    }
    void setNumOfOccurrence(int pOccurrence)
    {
      mNumOfOccurrence = pOccurrence;
    }
    /**
     * A count set through setNumOfOccurrence wins. Otherwise this counts the nodes after this one
     * in the chain for its type, not counting itself: a node with no copies gives 0 and one
     * followed by two copies gives 2. A node of type "U" gives 0.
     */
    int getNumOfOccurrence()
    {
      if ( mNumOfOccurrence != -1 ) return mNumOfOccurrence ;
      int occurrence=0;
      if ( getNodeType().equals("F") || getNodeType().equals("BF") )
      {
          FunctionObj dupNode   = this;
          while (dupNode.getNextDupFunc() != null )
          {
            dupNode = dupNode.getNextDupFunc();
            occurrence++;
          }
          return occurrence;
      }
      if ( getNodeType().equals("M") || getNodeType().equals("BM") ) 
      {
    	  FunctionObj dupNode   = this;
    	  while (dupNode.getNextDupSubMenu() != null )
    	  {
    		  dupNode = dupNode.getNextDupSubMenu();
    		  occurrence++;
    	  }
    	  return occurrence;
      }
      return occurrence;
    }
    
    public String getGrantFlag()
    {
      return m_grantFlag ;  
    }
    
    public void setGrantFlag(String pGrant)
    {
        m_grantFlag = pGrant;
    }
    public String getParameters()
    {
      return mParameters ;
    }
    public void setParameters(String pParameter)
    {
      mParameters =pParameter;
    }
  String getMaintenanceModeSupport()
  {
    return m_maintenanceModeSupport;
  }
  void setMaintenanceModeSupport(String pIden)
  {
    m_maintenanceModeSupport=pIden;
  }
  
}
