/*
 * Binds and runs the column-name query whose SQL FndFlexfieldsAMImpl.getColumnList installs with
 * setQuery just before calling initQuery, so initQuery has to follow setQuery. Each result row is
 * an FND_COLUMNS entry read through FndSelColListVORowImpl.
 */
package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndSelColListVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndSelColListVOImpl.java 120.0.12020000.1 2016/02/04 07:53:38 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  
  /**
   * This is the default constructor (do not remove)
   */
  public FndSelColListVOImpl()
  {
  }
  
  /*
  * Check that the numeric ids are valid numbers, bind the
  * query parameters and execute the query
  */
  public void initQuery(String applicationId, 
                       String flexfieldName,
                       String relevantTableId,
                       String columnName)
  {
    oracle.jbo.domain.Number applicationId_num        = null ;
    oracle.jbo.domain.Number relevantTableId_num      = null ;
    
    
     // A null or blank id skips this check. Any other text that is not a number stops the call
     // with an "Invalid Number" OAException before any parameter is bound.
     if (relevantTableId != null && !"".equals(relevantTableId.trim()))
     {
       try{
             relevantTableId_num  = new oracle.jbo.domain.Number(relevantTableId) ;
       }catch(Exception e){
         throw new OAException("Invalid Number");
       } 
     }
     if (applicationId != null && !"".equals(applicationId.trim()))
     {
     
       try{ 
             applicationId_num  = new oracle.jbo.domain.Number(applicationId) ;
       }catch(Exception e){
         throw new OAException("Invalid Number");
       }     
     }
    // Old bindings are cleared first; indexes 0 to 3 then fill :1 to :4 of the installed SQL. A
    // null column name is turned into a single space by NVL, so the column filter compares against
    // ' '.
    setWhereClauseParams(null);    
    //applicationId  
    setWhereClauseParam(0,  applicationId);
    //descriptiveFlexfieldName
    setWhereClauseParam(1,  flexfieldName);
    //tableId
    setWhereClauseParam(2,  relevantTableId);
    //columnName
    setWhereClauseParam(3,  columnName);

    executeQuery();
  } 

  public void sampleFndSelColListImplExportable()
  { }

  public void sampleFndSelColListImplExportable2(String parameter1)
  { }

  public void sampleFndSelColListVOImplExportable()
  { }

  public void sampleFndSelColListVOImplExportable2(String parameter1)
  { }

}
