package oracle.apps.fnd.flex.dff.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;
import oracle.jbo.Transaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

public class FndFlexfieldsAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: FndFlexfieldsAMImpl.java 120.0.12020000.3 2016/02/26 07:04:48 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public FndFlexfieldsAMImpl()
  {
  }

  /**Container's getter for FndColListVO1
   */
  public FndColListVOImpl getFndColListVO1()
  {
    return (FndColListVOImpl)findViewObject("FndColListVO1");
  }

  /**Container's getter for FndSelColListVO1
   */
  public FndSelColListVOImpl getFndSelColListVO1()
  {
    return (FndSelColListVOImpl)findViewObject("FndSelColListVO1");
  }

  /**Container's getter for FndDescSummaryVO1
   */
  public FndDescSummaryVOImpl getFndDescSummaryVO1()
  {
    return (FndDescSummaryVOImpl)findViewObject("FndDescSummaryVO1");
  }

  /**Container's getter for FndColumnsVO1
   */
  public FndColumnsVOImpl getFndColumnsVO1()
  {
    return (FndColumnsVOImpl)findViewObject("FndColumnsVO1");
  }

  /**Container's getter for FndDefCtxFldsVO1
   */
  public FndDefCtxFldsVOImpl getFndDefCtxFldsVO1()
  {
    return (FndDefCtxFldsVOImpl)findViewObject("FndDefCtxFldsVO1");
  }

  /**Container's getter for FndDescrFlexVO1
   */
  public FndDescrFlexVOImpl getFndDescrFlexVO1()
  {
    return (FndDescrFlexVOImpl)findViewObject("FndDescrFlexVO1");
  }

  /**Container's getter for FndDescrFlexCtxVO1
   */
  public FndDescrFlexCtxVOImpl getFndDescrFlexCtxVO1()
  {
    return (FndDescrFlexCtxVOImpl)findViewObject("FndDescrFlexCtxVO1");
  }

  /* Insert a new initialized row into the descriptive flexfield view
   * object, executing its query first if it is not yet prepared
  */
  public void createDff()
  {
    // setMaxFetchSize(0) lets the query run without fetching any database rows, so only the
    // inserted row is shown.
    FndDescrFlexVOImpl vo = getFndDescrFlexVO1();
    vo.setMaxFetchSize(0);
     
     // The view object must be executed before a row is inserted, else the insert has no row set
     // to join.
     if (!vo.isPreparedForExecution()) 
      vo.executeQuery(); 
     Row row = vo.createRow();
     // STATUS_INITIALIZED keeps the blank row out of the transaction until an attribute is set, so
     // an untouched row is not posted on commit.
     row.setNewRowState(oracle.jbo.Row.STATUS_INITIALIZED);
     vo.insertRow(row); 
  }
  
  /* Insert a new initialized row into the descriptive flexfield context
   * view object, executing its query first if it is not yet prepared
  */
  public void createDffCtx()
  {
    FndDescrFlexCtxVOImpl vo = getFndDescrFlexCtxVO1();

    if (!vo.isPreparedForExecution()) 
      vo.executeQuery(); 
    Row row = vo.createRow();
    row.setNewRowState(oracle.jbo.Row.STATUS_INITIALIZED);
    vo.insertRow(row);
  }

  /* Set the global data elements context values on the first row
   * of the descriptive flexfield context view object
  */
  public void initDffCtx(String descriptiveFlexfieldName,
                         String applicationId)
  {
    // Precondition: the context view object holds at least one row, normally from createDffCtx;
    // first() returns null otherwise and the calls below throw.
    FndDescrFlexCtxVOImpl vo = getFndDescrFlexCtxVO1();
     oracle.jbo.domain.Number applId = null;
     // A null or blank id leaves ApplicationId null; any other text that is not a number is
     // reported as "Invalid Number".
     try{
       if (applicationId != null && !"".equals(applicationId.trim()))
          applId = new oracle.jbo.domain.Number(applicationId);
     }catch(Exception e){
      throw new OAException("Invalid Number");
     }
   
    vo.first().setAttribute("ApplicationId",applId);
    vo.first().setAttribute("DescriptiveFlexfieldName",descriptiveFlexfieldName);
    // Code and name are both fixed to the global context, so this row always describes the Global
    // Data Elements context.
    vo.first().setAttribute("DescriptiveFlexContextCode","Global Data Elements");
    vo.first().setAttribute("DescriptiveFlexContextName","Global Data Elements");
    vo.first().setAttribute("Description","Global Data Element Context");
    vo.first().setAttribute("EnabledFlag","Y");
    vo.first().setAttribute("GlobalFlag","Y");
  }
  /* Initialize the descriptive flexfield view object query
   * with the given criteria
  */
  public void initDetails(String criteria)
  {
    FndDescrFlexVOImpl vo = getFndDescrFlexVO1();
    if (vo != null)
    {
       // -1 lifts the fetch limit that createDff sets to 0, so the query for an existing flexfield
       // returns its rows.
       vo.setMaxFetchSize(-1);
       vo.initQuery(criteria);
    }
    else
    {
      throw new OAException("FWK_DFF_OBJECT_NOT_FOUND");
    }
  }
  
  /*
  * Initialize the default context fields view object query
  */
  public void initDefCtxtFldsInfo(String applicationId,
                                  String flexfieldName)
  {
    FndDefCtxFldsVOImpl vo = getFndDefCtxFldsVO1();
    if (vo != null)
    {
       vo.initQuery(applicationId,
                    flexfieldName);
    }
    else
    {
      throw new OAException("FWK_DFF_OBJECT_NOT_FOUND");
    }
  }
  
  /*
  * Commit changes to the database
  */
  public void apply()
  {
    Transaction txn=getTransaction();
    // Commits every pending change in this application module's transaction, not only flexfield
    // rows.
    txn.commit(); 
  }
  
  /*
  * Rollback changes to the database if there are any
  */
  public void rollback()
  {
    Transaction txn=getTransaction();
    // Rolls back only when there are pending changes.
    if (txn.isDirty())
    {
      txn.rollback();
    }    
  }

  /*
  * Initialize the Table Columns available for columns picklists
  */
  public void getColumnList(String tableName, 
                            String mode,
                            String columnName)
  {
    String relevantTableId = null;
    String relevantTableApplId = null;
    String flexApplId = null;
    String protectedFlag = null;
    String flexfieldName = null;
    OAViewObject dfView = (OAViewObject)findViewObject("FndDescrFlexVO1");
    // Precondition: the flexfield view object has a current first row; it is read only when a
    // table name is given or the mode is UPDATE.
    FndDescrFlexVORowImpl dfRow = (FndDescrFlexVORowImpl) dfView.first();
    // In other modes the ids stay null and both column queries run with null binds.
    if ( (tableName != null ) || "UPDATE".equals(mode) )
    {
    relevantTableId = dfRow.getTableId().toString();
    relevantTableApplId = dfRow.getTableApplicationId().toString();
    // Throws if the row's flexfield name, table id, table application id or application id is
    // null.
    flexfieldName = dfRow.getDescriptiveFlexfieldName().toString();
    flexApplId = dfRow.getApplicationId().toString();
    protectedFlag = dfRow.getProtectedFlag();
    }
    
    FndColListVOImpl dfCVO = getFndColListVO1();
    if (dfCVO != null)
    {
      dfCVO.initQuery(relevantTableId,
                      relevantTableApplId,
                      flexfieldName,
                      flexApplId,
                      protectedFlag,
                      columnName);

    }
    else
    {
      throw new OAException("FWK_DFF_OBJECT_NOT_FOUND");
    }    
    FndSelColListVOImpl columnVO = getFndSelColListVO1();  
    // CREATE also lists unused 'N' columns named ATTRIBUTE%, so new segments can take free
    // attribute columns.
    if ("CREATE".equals(mode)){
       String sSql = "SELECT DffColsEO.COLUMN_NAME, \n"+
              "       DffColsEO.TABLE_ID, \n"+
              "       DffColsEO.FLEXFIELD_USAGE_CODE, \n"+
              "       DffColsEO.DESCRIPTION,\n"+
              "       DffColsEO.FLEXFIELD_APPLICATION_ID,\n"+
              "       DffColsEO.FLEXFIELD_NAME\n"+
              "FROM FND_COLUMNS DffColsEO\n"+
              "WHERE ((DffColsEO.FLEXFIELD_USAGE_CODE = 'D'\n"+
              "       AND   DffColsEO.FLEXFIELD_APPLICATION_ID = :1\n"+
              "       AND   DffColsEO.FLEXFIELD_NAME = :2)\n"+
              "OR    (DffColsEO.FLEXFIELD_USAGE_CODE = 'N'\n"+
              "       AND   DffColsEO.COLUMN_NAME LIKE 'ATTRIBUTE%'))\n"+
              "AND   DffColsEO.TABLE_ID = :3\n"+
              "AND   DffColsEO.COLUMN_NAME != NVL(:4,' ')\t";
       // Full SQL mode makes the view object use this statement as given instead of building it
       // from its definition.
       columnVO.setFullSqlMode(1) ;
       columnVO.setQuery(sSql);
    }else{
        String sSql = "SELECT DffColsEO.COLUMN_NAME, \n"+
                             "       DffColsEO.TABLE_ID, \n"+
                             "       DffColsEO.FLEXFIELD_USAGE_CODE, \n"+
                             "       DffColsEO.DESCRIPTION,\n"+
                             "       DffColsEO.FLEXFIELD_APPLICATION_ID,\n"+
                             "       DffColsEO.FLEXFIELD_NAME\n"+
                     "FROM FND_COLUMNS DffColsEO\n"+
                     "WHERE (DffColsEO.FLEXFIELD_USAGE_CODE = 'D'\n"+
                     "       AND   DffColsEO.FLEXFIELD_APPLICATION_ID = :1\n"+
                     "       AND   DffColsEO.FLEXFIELD_NAME = :2)\n"+
                     "AND   DffColsEO.TABLE_ID = :3\n"+
                     "AND   DffColsEO.COLUMN_NAME != NVL(:4,' ') ";

        columnVO.setFullSqlMode(1) ;
        columnVO.setQuery(sSql);
    }
    // columnVO was already dereferenced above, so a null view object fails there before this check
    // is reached.
    if (columnVO != null)
    {
      columnVO.initQuery(flexApplId,
                      flexfieldName,
                      relevantTableId,
                      columnName);
    }
    else
    {
      throw new OAException("FWK_DFF_OBJECT_NOT_FOUND");
    }

  }  
  

  
  /*
  * Insert a new initialized row for the given flexfield
  * at the top of the default context fields view object
  * and make it the current row.
  */
  public void addRow(String applicationId, String flexfieldName)
  {
    Row defRow;
    oracle.jbo.domain.Number applId = null;
    if (applicationId != null && !"".equals(applicationId.trim()))
    {
       try{
        applId = new oracle.jbo.domain.Number(applicationId);
       }catch(Exception e){
         throw new OAException("Invalid Number");
       }    

    }
    FndDefCtxFldsVOImpl vo = getFndDefCtxFldsVO1(); 
    // No rows are fetched; the view object then holds only the new row inserted below.
    vo.setMaxFetchSize(0);
    defRow = vo.createRow();
    // Runs the query with null binds before the insert, which resets the row set the new row
    // joins.
    vo.initQuery((String)null,
           (String)null);
    
    // Index 0 puts the new row at the top of the current range.
    vo.insertRowAtRangeIndex(0,
             defRow);
    
    defRow.setAttribute("ApplicationId",applId);
    defRow.setAttribute("DescriptiveFlexfieldName",flexfieldName);

    // Set after the attributes, so the row stays initialized and is not posted until the user
    // edits it.
    defRow.setNewRowState(oracle.jbo.Row.STATUS_INITIALIZED);
    vo.setCurrentRow(defRow);
  }

  
  
  /*
  * Returns false if another descriptive flexfield already uses the
  * given concatenated segments view name, true otherwise.
  */
  public boolean validateViewName(String viewName)
  {
    OracleCallableStatement cbstmt=null;
    OracleResultSet rs = null;
    try
    {
      // Matches are looked for across all flexfields, so a view name already in use returns false
      // whatever flexfield is being edited.
      cbstmt=(OracleCallableStatement)getOADBTransaction().createCallableStatement(" select 1 from fnd_descriptive_flexs_vl where concatenated_segs_view_name = :1 ", 1);
      cbstmt.setString(1,viewName);
      rs = (OracleResultSet)cbstmt.executeQuery();
      if(rs.next())
      {
         return Boolean.FALSE;
      }
      else
      {
        return Boolean.TRUE;
      }
    }
    catch(SQLException se)
    {
      throw OAException.wrapperException(se);
    }
    finally
    {
      try
      {
        // Close failures are ignored so they cannot hide the result or the wrapped SQLException.
        if(cbstmt!=null) cbstmt.close();
      }
      catch(SQLException se){}
      try
      {
        if(rs!=null) rs.close();
      }
      catch(SQLException se){}
    }

  }
  
  /**
   * 
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.flex.dff.server", /* package */
                 "FndFlexfieldsAMLocal"); /* AM Configuration */
  }

  public void sampleFndFlexfieldsAMImplExportable() {  }
 public void sampleFndFlexfieldsAMImplExportable2(String parameter1) {  }


}
