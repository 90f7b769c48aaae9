package oracle.apps.fnd.flex.kff.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flex.lov.server.AppNameLovVOImpl;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

/**
 *
 * The application module for the KeyFlex Registration Flow
 */
public class KFFRegAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: KFFRegAMImpl.java 120.0.12020000.7 2017/07/03 14:20:53 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex.kff.server");

  public void sampleKFFRegAMImplExportable()
  {
  }

  public void sampleKFFRegAMImplExportable2(String val)
  {
  }


  /**
   * This is the default constructor (do not remove)
   */
  public KFFRegAMImpl()
  {
  }

  /**
   *
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.flex.kff.server", /* package name */
                 "KFFRegAMLocal");                  /* Configuration Name */
  }

  /**
   * Container's getter for AppNameLovVO1
   */
  public AppNameLovVOImpl getAppNameLovVO1()
  {
    return (AppNameLovVOImpl)findViewObject("AppNameLovVO1");
  }

  /**
   * Container's getter for TNameLovVO1
   */
  public TNameLovVOImpl getTNameLovVO1()
  {
    return (TNameLovVOImpl)findViewObject("TNameLovVO1");
  }

  /**
   * Container's getter for KFFRegDetailVO1
   */
  public KFFRegDetailVOImpl getKFFRegDetailVO1()
  {
    return (KFFRegDetailVOImpl)findViewObject("KFFRegDetailVO1");
  }



  /**
   *
   * Call the appropriate init methods
   */
  public void initKeyFlexfield()
  {
    // The query row comes first, then the table-name row, then the render flags.
    this.initKFFRegQuery();
    this.initAppTableNames();
    this.initPPRAction();
  }


  /**
   *
   * Method to init the key flexfield query.
   */
  public void initKFFRegQuery()
  {

        // Get the View Object
        OAViewObject vo = (OAViewObject)this.getIDFlexEOView1();

         // Make Sure the View Object is Prepared for Execution
        if (vo.isPreparedForExecution() == false)
          vo.executeQuery();

        // Create a new row
        Row row = vo.createRow();

        // Add the new Row to the VO
        vo.insertRow(row);

        // STATUS_INITIALIZED keeps this blank row from being posted unless the user changes it.
        row.setNewRowState(Row.STATUS_INITIALIZED);

  }

  /**
   *
   * Method to init the application table names query.
   */
  public void initAppTableNames()
  {

        // Get the View Object
        OAViewObject vo = (OAViewObject)this.getFTAppNamesVO1();

         // Make Sure the View Object is Prepared for Execution
        if (vo.isPreparedForExecution() == false)
          vo.executeQuery();

        // Create a new row
        Row row = vo.createRow();

        // Add the new Row to the VO
        vo.insertRow(row);

        row.setNewRowState(Row.STATUS_INITIALIZED);

  }

    public void loadKeyFlexQualfiers(String applId, String idCode) {

       // Qualifiers and table names are loaded before the flags are set to show the qualifier
       // region.
       this.loadFlexQualfiers(applId, idCode);
       this.loadAppTableNames(applId, idCode);
       this.handlePPRAction("Update");
   }
    public void loadKeyFlexROFields(String applId, String idCode,  String tableName) {

       this.loadKeyFlexItems(applId, idCode);
       // Here the flags are only initialized and never switched to "Update", so the qualifier
       // region stays hidden.
       this.initPPRAction();
       this.loadKeyFlexColumns(applId,tableName);
       this.loadFlexQualfiers(applId, idCode);
   }

  public void loadKeyFlexFields(String applId, String idCode, String tableName) {

       this.loadKeyFlexItems(applId, idCode);
       // This switches the flags to "Update" mode before the columns are loaded.
       this.handlePPRAction("Update");
       this.loadKeyFlexColumns(applId,tableName);

   }

  public void loadKeyFlexItems(String applId, String idCode)
  {
       this.loadIdFlex(applId, idCode);
       this.loadAppTableNames(applId, idCode);

  }


  public void loadIdFlex(String applId, String idCode) {

       OAViewObject vo = (OAViewObject)this.getIDFlexEOView1();

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "IDFlexEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       // When either key is null, the view object keeps whatever rows it held before.
       if( (applId != null) && (idCode != null)) {

         // reset moves the row pointer back before the query is re-run with new binds.
         vo.reset();

  	 vo.setWhereClause(null);
  	 // The application id arrives as a string, so the clause converts it with to_number. A
  	 // non-numeric value fails when the query runs.
  	 vo.setWhereClause(" APPLICATION_ID = to_number( :1 ) " +
                           " AND ID_FLEX_CODE = :2 ");

	// Sets the bind variables.
         vo.setWhereClauseParam(0, applId);
         vo.setWhereClauseParam(1, idCode);

         vo.executeQuery();
         // unset the where Clause and bind variables so the VO can be used elsewhere
         vo.setWhereClause(null);
         vo.setWhereClauseParams(null);
       }

   }

  public void loadAppTableNames(String applId, String idCode) {

       OAViewObject vo = (OAViewObject)this.getFTAppNamesVO1();

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "FTAppNamesVO1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

        if( (applId != null) && (idCode != null)) {

          vo.reset();

          vo.setWhereClause(null);
          // FLEX_APP_ID is compared both with the bound id and with FLEX_ID_APPID. Only rows where
          // the two ids agree are returned.
          vo.setWhereClause(" FLEX_APP_ID=to_number( :1 ) " +
                            " and FLEX_APP_ID = FLEX_ID_APPID " +
                            " and ID_FLEX_CODE = :2  " );

	// Sets the bind variables.
          vo.setWhereClauseParam(0, applId);
          vo.setWhereClauseParam(1, idCode);

          vo.executeQuery();
         // unset the where Clause and bind variables so the VO can be used elsewhere
          vo.setWhereClause(null);
          vo.setWhereClauseParams(null);
        }


  }

   public void loadDerivedColumns(String applId, String idCode) {

       OAViewObject vo = (OAViewObject)this.findViewObject("DerivedColVO1");

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "DerivedColVO1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       if( (applId != null) && (idCode != null)) {

         vo.reset();

	// Sets the bind variables.
         vo.setWhereClauseParam(0, applId);
         vo.setWhereClauseParam(1, idCode);

         vo.executeQuery();

         vo.setWhereClause(null);
         vo.setWhereClauseParams(null);

       }

   }

  /**
   * Adds a new row with the passed values to the FlexQualEOView1.
   */
  public void setGlobalValuesFlexQualifiers(String applId, String idCode) {

      FlexQualEOViewImpl vo = this.getFlexQualEOView1();

      try
      {
        // Create a new row.
        Row row = vo.createRow();

        // Set the default values
        row.setAttribute("ApplicationId", new oracle.jbo.domain.Number(applId));
        row.setAttribute("IdFlexCode", idCode);

        // The row is placed at range index 0, so it appears first in the current range.
        vo.insertRowAtRangeIndex(0,row);
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }

  }

   public void loadFlexQualfiers(String applId, String idCode) {

       OAViewObject vo = (OAViewObject)this.getFlexQualEOView1();

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "FlexQualEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}


       if( (applId != null) && (idCode != null)) {

         vo.reset();

         vo.setWhereClause(null);
         vo.setWhereClause(" APPLICATION_ID = to_number( :1 )  AND ID_FLEX_CODE = :2 ");

	// Sets the bind variables.
         vo.setWhereClauseParam(0, applId);
         vo.setWhereClauseParam(1, idCode);

         vo.executeQuery();
         // unset the where Clause and bind variables so the VO can be used elsewhere
         vo.setWhereClause(null);
         vo.setWhereClauseParams(null);

       }

   }

   public void loadSegQual(String applId, String idCode,  String attrType) {

       OAViewObject vo = (OAViewObject)this.getSegQualEOView1();

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "SegQualEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       if( (applId != null) && (idCode != null) && (attrType != null)) {

        vo.reset();

        vo.setWhereClause(null);
        vo.setWhereClause(" APPLICATION_ID = to_number( :1 ) " +
                          " AND ID_FLEX_CODE = :2 " +
                          " AND SEGMENT_ATTRIBUTE_TYPE = :3 ");

	// Sets the bind variables.
        vo.setWhereClauseParam(0, applId);
        vo.setWhereClauseParam(1, idCode);
        vo.setWhereClauseParam(2, attrType);

        vo.executeQuery();
         // unset the where Clause and bind variables so the VO can be used elsewhere
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);

      }

  }

  /**
   *
   * Get table_id for a table name from the database.
   */
  public String getTableId(String tableName)
  {
     // The method returns an empty string, never null, when no row matches. Callers that test the
     // result for null therefore always go on to query.
     String tableId = "";

     Connection con = this.getOADBTransaction().getJdbcConnection();

         ResultSet rs = null;
         PreparedStatement ps = null;

         String sql = "select table_id " +
                      " from fnd_tables " +
                      " where table_name = :1 ";

         try
         {
	    ps = con.prepareStatement(sql);
	    ps.setString(1,tableName);
            rs = ps.executeQuery();
	    // Only the first matching row is read. Any further matches are ignored.
	    if (rs.next())
            {
               tableId = rs.getString(1);
	    }
         }
         catch (Exception e)
         {
      	     throw OAException.wrapperException(e);
         }
         finally
   	 {
    	     if (ps != null) try { ps.close(); } catch (SQLException e) {}
      	     if (rs != null) try { rs.close(); } catch (SQLException e) {}
         }

      return tableId;

  }

 /**
    *
    * Method to init the flex columns queries. Two flex columns
    * lists are there: the available columns and the columns
    * already used as key flexfield columns.
    */
  public void loadKeyFlexColumns( String applId, String tableName) {

    this.loadFlexColumns(applId, tableName);
    this.loadFlexSelColumns(applId, tableName);

  }


   /**
   *
   * Query to get unassigned flexfield columns from tables.
   * User can choose the non-flexfield columns to register
   * as flexfield columns for key and descriptive flexfields.
   * Uses table name to select the columns for the table.
   */
  public void loadFlexColumns(String applId, String tableName) {

       FlexColEOViewImpl   vo = this.getFlexColEOView1();

       String tableId = getTableId(tableName);

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "getFlexColEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       // tableId comes from getTableId and is never null. Only a null applId skips the query.
       if( (applId != null) && (tableId != null)) {

         vo.reset();

  	 vo.setWhereClause(null);
  	 // A column is offered only when it is in no primary key and no foreign key of this table and
  	 // application. It must also still be unused ('N'). :1/:3 and :6 take the table id, and :2/:4
  	 // and :5 take the application id.
  	 vo.setWhereClause(" NOT EXISTS ( SELECT pkc.column_id FROM fnd_primary_key_columns pkc " +
                	   "\n\tWHERE pkc.column_id = FlexColEO.column_id " +
                	   "AND pkc.table_id = to_number( :1)  " +
                	   "AND pkc.application_id = to_number( :2) " +
                           ") " +
 	   	           "\n  AND NOT EXISTS " +
     		           "\n  ( SELECT fkc.column_id FROM fnd_foreign_key_columns fkc " +
     		           "WHERE fkc.column_id = FlexColEO.column_id " +
      		           "\n  AND fkc.table_id = to_number( :3 ) " +
                 	   "AND fkc.application_id =  to_number( :4) " +
                           ") " +
		           "\n  AND (flexfield_usage_code = 'N' ) " +
		           "\n  AND (APPLICATION_ID=  to_number(:5) ) " +
                           "\n  AND (TABLE_ID= to_number( :6) )  ");

		// Order the flex columns by col name.
 		vo.setOrderByClause(" column_name");


		// Sets the bind variables.
         	vo.setWhereClauseParam(0, tableId );
		vo.setWhereClauseParam(1, applId);
		vo.setWhereClauseParam(2, tableId );
		vo.setWhereClauseParam(3, applId);
		vo.setWhereClauseParam(4, applId);
		vo.setWhereClauseParam(5, tableId);

		vo.executeQuery();
         // unset the where Clause and bind variables so the VO can be used elsewhere
                 vo.setWhereClause(null);
                 vo.setWhereClauseParams(null);
   	}
  }

   public void loadKeyFlexDefColumns(String applId,
                                   String tableId,
                                   String UNIS,
                                   String UNIE) {

        this.loadFlexDefColumns(applId, tableId, UNIS, UNIE);
        this.loadFlexDefSelColumns(applId, tableId);

  }

   /**
   *
   * Method to load the standard attr. columns. UNIS and UNIE not included in the
   * query.
   */
    public void loadFlexDefColumns(String applId,
                                   String tableId,
                                   String UNIS,
                                   String UNIE) {

       FlexColEOViewImpl   vo = this.getFlexColEOView1();

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "getFlexColEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       if( (applId != null) && (tableId != null)) {

         vo.reset();

  	 vo.setWhereClause(null);
  	 // :1 and :2 exclude the two columns passed in as UNIS and UNIE. The final RTRIM test also
  	 // leaves out names such as SEGMENT1 or SEGMENT12. Those names are listed by
  	 // loadFlexDefSelColumns instead.
  	 vo.setWhereClause(" COLUMN_NAME not in ( :1 , :2 ) " +
           "AND NOT EXISTS ( SELECT pkc.column_id FROM fnd_primary_key_columns pkc " +
           "\n     WHERE pkc.column_id = FlexColEO.column_id " +
           "AND pkc.table_id = to_number( :3)  " +
           "AND pkc.application_id = to_number( :4) " +
           ") " +
 	   "\n  AND NOT EXISTS " +
           "\n  ( SELECT fkc.column_id FROM fnd_foreign_key_columns fkc " +
           "WHERE fkc.column_id = FlexColEO.column_id " +
           "\n  AND fkc.table_id = to_number( :5 ) " +
           "AND fkc.application_id =  to_number( :6) " +
           ") " +
           "\n  AND (flexfield_usage_code = 'N' ) " +
           "\n  AND (APPLICATION_ID=  to_number(:7) ) " +
           "\n  AND (TABLE_ID= to_number( :8) ) " +
           "   AND RTRIM(COLUMN_NAME , '0123456789' )  <>  'SEGMENT'");

		// Order the flex columns by col name.
 		vo.setOrderByClause(" column_name");

		// Sets the bind variables.
         	vo.setWhereClauseParam(0, UNIS );
		vo.setWhereClauseParam(1, UNIE);
		vo.setWhereClauseParam(2, tableId );
		vo.setWhereClauseParam(3, applId);
		vo.setWhereClauseParam(4, tableId );
		vo.setWhereClauseParam(5, applId);
		vo.setWhereClauseParam(6, applId);
		vo.setWhereClauseParam(7, tableId);

		vo.executeQuery();

   	}
  }

   /**
   *
   * Method for specifing the select columns for flexfields. These
   * are the columns with names 'SEGMENTX' whose flexfield_usage_code
   * is 'N'
   */
   public void loadFlexDefSelColumns(String applId,
                                     String tableId) {

       FlexSelColEOViewImpl    vo = this.getFlexSelColEOView1();

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "getFlexColEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       if( (applId != null) && (tableId != null)) {

         vo.reset();

  	 vo.setWhereClause(null);
  	 // RTRIM strips trailing digits, so only SEGMENT followed by digits, or plain SEGMENT,
  	 // matches. A name like SEGMENT_X is excluded.
  	 vo.setWhereClause(" (APPLICATION_ID=  to_number(:1) ) " +
                "\n  AND (TABLE_ID= to_number( :2) ) " +
                "   AND COLUMN_NAME LIKE  'SEGMENT%' " +
                "   AND RTRIM(COLUMN_NAME , '0123456789' )  =  'SEGMENT'" +
                "  AND FLEXFIELD_USAGE_CODE =  'N' ");

		// Order the flex columns by col name.
 		vo.setOrderByClause(" column_name");

		// Sets the bind variables.
		vo.setWhereClauseParam(0, applId);
		vo.setWhereClauseParam(1, tableId);

		vo.executeQuery();
   	}
  }


   /**
   *
   * Method to init the query of the table columns already
   * used as key flexfield columns.
   */
    public void loadFlexSelColumns(String applId,
                                   String tableName) {

       // Get the VO and check for null.

       FlexSelColEOViewImpl    vo = this.getFlexSelColEOView1();

       String tableId = getTableId(tableName);

       if (vo == null)
  	{
    		MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "getFlexColEOView1") };
    		throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
  	}

       if( (applId != null) && (tableId != null)) {

         vo.reset();

  	 vo.setWhereClause(null);
  	 // This is the same filter as loadFlexColumns, but it selects columns already marked 'K'.
  	 vo.setWhereClause(" NOT EXISTS ( SELECT pkc.column_id FROM fnd_primary_key_columns pkc " +
                	   "\n     WHERE pkc.column_id = FlexSelColEO.column_id " +
                	   "AND pkc.table_id = to_number( :1)  " +
                	   "AND pkc.application_id = to_number( :2) " +
                           ") " +
 	   	           "\n  AND NOT EXISTS " +
     		           "\n  ( SELECT fkc.column_id FROM fnd_foreign_key_columns fkc " +
     		           "WHERE fkc.column_id = FlexSelColEO.column_id " +
      		           "\n  AND fkc.table_id = to_number( :3 ) " +
                 	   "AND fkc.application_id =  to_number( :4) " +
                           ") " +
		           "\n  AND (flexfield_usage_code = 'K') " +
		           "\n  AND (APPLICATION_ID=  to_number(:5) ) " +
                           "\n  AND (TABLE_ID= to_number( :6) )  ");

		// Order the flex columns by col name.
 		vo.setOrderByClause(" column_name");


		// Sets the bind variables.
         	vo.setWhereClauseParam(0, tableId );
		vo.setWhereClauseParam(1, applId);
		vo.setWhereClauseParam(2, tableId );
		vo.setWhereClauseParam(3, applId);
		vo.setWhereClauseParam(4, applId);
		vo.setWhereClauseParam(5, tableId);

		vo.executeQuery();
   	}
  }

    /**
    *
    * Update the FND_COLUMNS table with the new flexfield columns
    * information.
    */
     public void updateKFFColumns(String applId,
                                  String tableName,
                                  String[] nColumns,
                                  String[] kColumns)
  	{
           this.updateFlexColumns(applId, tableName, nColumns, kColumns);
           // This commits the whole transaction, including any other pending changes made through
           // this module.
           this.apply();

  	}

   /**
    *
    * Update the FND_COLUMNS table with the new flexfield columns
    * for lov. Used to mark the columns in the registered table
    * with the flexfield_usage_code as 'I' or 'S'.
    */
   public void updateUniStructColumns(String tableName,
                                  String IColumn,
                                  String SColumn)
    {
       String iSql = "";
       String sSql = "";

       // An update statement is built only for a non-null column. A null argument leaves that
       // usage code unchanged.
       if( IColumn != null) {
               iSql = " UPDATE FND_COLUMNS "+
                        "SET FLEXFIELD_USAGE_CODE = 'I' ,  "+
                        "LAST_UPDATE_DATE = SYSDATE ,  "+
                        "LAST_UPDATED_BY = FND_GLOBAL.USER_ID ,  "+
                        "LAST_UPDATE_LOGIN = FND_GLOBAL.LOGIN_ID "+
                        "  WHERE TABLE_ID = to_number( :1 ) AND COLUMN_NAME= :2 ";
        }

        if( SColumn != null) {
                sSql = " UPDATE FND_COLUMNS "+
                        "SET FLEXFIELD_USAGE_CODE = 'S' ,  "+
                        "LAST_UPDATE_DATE = SYSDATE ,  "+
                        "LAST_UPDATED_BY = FND_GLOBAL.USER_ID ,  "+
                        "LAST_UPDATE_LOGIN = FND_GLOBAL.LOGIN_ID "+
                        "  WHERE TABLE_ID = to_number( :1 )  AND COLUMN_NAME= :2 ";
        }

    // Neither update is committed here.
    try { Connection con = this.getOADBTransaction().getJdbcConnection();

              if( IColumn != null ) {
                 PreparedStatement ps = con.prepareStatement(iSql);
	         ps.setString(1, tableName);
                 ps.setString(2, IColumn);
                 ps.executeUpdate();
	         ps.close();
              }

              if( SColumn != null ) {
                 PreparedStatement ps = con.prepareStatement(sSql);
	         ps.setString(1, tableName);
                 ps.setString(2, SColumn);
                 ps.executeUpdate();
	         ps.close();
              }

            } catch (SQLException e) {
                 throw new OAException("FND", "FND_UPDATE_TABLE_FAILED", e);
            } catch (Exception e) {
                throw new OAException("FND", "FND_UPDATE_TABLE_FAILED", e);
            }

    } /* updateUniStructColumns */


   /**
   *
   * Update the FND_COLUMNS table with the new flexfield columns
   * information. This method is also called from updateKFFColumns.
   */
   public void updateFlexColumns(String applId,
                                 String tableName,
                                 String[] nColumns,
                                 String[] kColumns)
  	{

        // The table name is turned into its table_id once and bound into both statements. When the
        // name has no match in fnd_tables, an empty string is bound.
        String tableId = this.getTableId(tableName);

        String nSql = "";
        String kSql = "";

        if( nColumns != null) {
           String sql = " UPDATE FND_COLUMNS " +
                      	"SET FLEXFIELD_USAGE_CODE = 'N' , " +
                      	" LAST_UPDATE_DATE = SYSDATE , " +
                      	" LAST_UPDATED_BY = USERENV('SESSIONID') , " +
                      	" LAST_UPDATE_LOGIN = USERENV('SESSIONID') " +
                        "  WHERE APPLICATION_ID = to_number( :1 ) AND " +
                        "  TABLE_ID = to_number( :2 ) AND " +
                        "  COLUMN_NAME IN ( ";

           // One bind placeholder per column, starting after :1 and :2
           int i = 0;
           int j = 3;
           while( i < nColumns.length ) {
              // Each column gets its own placeholder, numbered after the fixed :1 and :2. For two
              // columns the list reads " :3, :4," and the trailing comma is then cut off.
              sql = sql + " :" + j + ",";
              i++;
              j++;
           }

           // This drops the final comma. For two columns the result ends in "IN (  :3, :4 )".
           String sqlTrimmed = sql.substring(0, sql.length() - 1);
           nSql = sqlTrimmed + " )";
        }

        if( kColumns != null) {
           String sql = " UPDATE FND_COLUMNS " +
                      	"SET FLEXFIELD_USAGE_CODE = 'K' , " +
                      	" LAST_UPDATE_DATE = SYSDATE , " +
                      	" LAST_UPDATED_BY = USERENV('SESSIONID') , " +
                      	" LAST_UPDATE_LOGIN = USERENV('SESSIONID') " +
                        "  WHERE APPLICATION_ID = to_number( :1 ) AND " +
                        "  TABLE_ID = to_number( :2 ) AND " +
                        "  COLUMN_NAME IN ( ";

           int i = 0;
           int j = 3;
           while( i < kColumns.length ) {
              // This uses the same numbering as the 'N' statement. Each statement is prepared and
              // bound on its own, so both lists start again at :3.
              sql = sql + " :" + j + ",";
              i++;
              j++;
           }

           String sqlTrimmed = sql.substring(0, sql.length() - 1);
           kSql = sqlTrimmed + " )";
        }


    try { Connection con = getOADBTransaction().getJdbcConnection();

              // The 'N' update runs before the 'K' update. A column named in both arrays therefore
              // ends with 'K'. Neither update is committed here; updateKFFColumns commits
              // afterwards through apply().
              if( nColumns != null ) {
                 PreparedStatement ps = con.prepareStatement(nSql);
		 ps.setString(1, applId);
	         ps.setString(2, tableId);
                 // The bind indexes here must match the placeholder numbering built above. Column
                 // i is bound at position i + 3.
                 int i =0;
                 int j= 3;
                 while( i < nColumns.length ) {
                        ps.setString(j, nColumns[i]);
                        i++;
                        j++;
                 }

                 ps.executeUpdate();
	         ps.close();
              }

              if( kColumns != null ) {
                 PreparedStatement ps = con.prepareStatement(kSql);
		 ps.setString(1, applId);
	         ps.setString(2, tableId);
                 int i =0;
                 int j= 3;
                 while( i < kColumns.length ) {
                        ps.setString(j, kColumns[i]);
                        i++;
                        j++;
                 }
                 ps.executeUpdate();
	         ps.close();
              }


            } catch (SQLException e) {
                 throw new OAException("FND", "FND_UPDATE_TABLE_FAILED", e);
            } catch (Exception e) {
                throw new OAException("FND", "FND_UPDATE_TABLE_FAILED", e);
            }

      } /* updateFlexColumns */

   /**
    *
    * Method to initialize a ppr action
    */
    public void initPPRAction() {

    	Integer rKey = Integer.valueOf(1);
        OAViewObject vo = (OAViewObject)findViewObject("QualPPRVO1");

        // The placeholder row is created only once. Later calls find a fetched row and do nothing.
        if (vo != null && vo.getFetchedRowCount() == 0) {

         	// Initialize and execute the view object
         	vo.setMaxFetchSize(0);
         	vo.executeQuery();

         	// create and insert the new placeholder row
         	Row row = vo.createRow();
         	vo.insertRow(row);

         	// get the row then use the form's getter
         	// method to set the row's properties
         	OARow currentRow = (OARow)vo.first();

         	// The row key is fixed at 1 so that the single placeholder row can be identified.
         	currentRow.setAttribute("RowKey", rKey);
         	// A null action sets the default flags: qualifiers hidden and the button shown.
         	this.handlePPRAction(null);
     	}
    }

    /**
     * Method to to handle a ppr action
     */
   public void handlePPRAction(String selectedAction) {

   		OAViewObject vo = (OAViewObject)findViewObject("QualPPRVO1");

   		// When no row exists yet, initPPRAction creates one. That call sets the flags to their
   		// defaults before the action below is applied.
   		if (vo.getFetchedRowCount() == 0)  {

       		this.initPPRAction();
   		}

   		OARow currentRow = (OARow)vo.first();

   		// A null action resets all four flags. "Update" shows only the qualifier region.
   		// "ShowSegQual" turns on only SQualRender and leaves the other flags as they were. Any
   		// other value changes nothing.
   		if (selectedAction == null) {

       		currentRow.setAttribute("QualRender", Boolean.FALSE);
       		currentRow.setAttribute("RQualRender",Boolean.FALSE);
       		currentRow.setAttribute("SQualRender",Boolean.FALSE);
       		currentRow.setAttribute("ButtonRender",Boolean.TRUE);

   		} else if (selectedAction.equals("Update")) {

                       currentRow.setAttribute("QualRender", Boolean.TRUE);
                       currentRow.setAttribute("RQualRender",Boolean.FALSE);
                       currentRow.setAttribute("SQualRender",Boolean.FALSE);
                       currentRow.setAttribute("ButtonRender",Boolean.FALSE);

                } else if (selectedAction.equals("ShowSegQual")) {

                       currentRow.setAttribute("SQualRender",Boolean.TRUE);
                }
  }

   /**
    * This method will set the bind variables of the Derived Column
    * VO and execute its query.
    */

   public void setDerivedColLov(String applId, String idCode)
  {
    OAViewObject vo = (OAViewObject)this.getDerivedColVO1();

    if (vo == null)
     {
        MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "getDerivedColVO1") };
        throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
     }

     if( (applId != null) && (idCode != null)) {

       vo.reset();

	// Sets the bind variables.
         vo.setWhereClauseParam(0, applId);
         vo.setWhereClauseParam(1, idCode);

         vo.executeQuery();
   }
  }
  /**
   * Adds a new row with the passed values to the SegQualEOView1.
   */
  public void setGlobalValuesSegQualifiers(String applId, String idCode, String attrType) {

      SegQualEOViewImpl vo = this.getSegQualEOView1();

      try
      {
        // Create a new row.
        Row row = vo.createRow();

        // Set the default values
        row.setAttribute("ApplicationId", new oracle.jbo.domain.Number(applId));
        row.setAttribute("IdFlexCode", idCode);
        row.setAttribute("SegmentAttributeType", attrType);

        vo.insertRowAtRangeIndex(0,row);
      }
      catch (Exception e)
      {
        throw OAException.wrapperException(e);
      }

  }

    /**
     * Container's getter for UIDColVO1
     */
  public UIDColVOImpl getUIDColVO1()
  {
    return (UIDColVOImpl)findViewObject("UIDColVO1");
  }

    /**
     * Container's getter for SColVO1
     */
  public SColVOImpl getSColVO1()
  {
    return (SColVOImpl)findViewObject("SColVO1");
  }



  /**
    * Container's method that calls commit on the transaction.
    */
    public  void apply() {
      // This commits every pending change in the module's transaction.
      getTransaction().commit();
    }

  /**
  * Container's method that calls rollback on the transaction.
  */
  public void cancel() {
     // This rolls back every pending change, including rows inserted by the init methods.
     getTransaction().rollback();
   }



    /**
     * Container's getter for IDFlexEOView1
     */
    public oracle.apps.fnd.framework.server.OAViewObjectImpl getIDFlexEOView1() {
        return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("IDFlexEOView1");
    }

    /**
     * Container's getter for QualPPRVO1
     */
    public oracle.apps.fnd.flex.kff.server.QualPPRVOImpl getQualPPRVO1() {
        return (oracle.apps.fnd.flex.kff.server.QualPPRVOImpl)findViewObject("QualPPRVO1");
    }

    /**
     * Container's getter for FlexQualEOView1
     */
    public oracle.apps.fnd.flex.kff.server.FlexQualEOViewImpl getFlexQualEOView1() {
        return (oracle.apps.fnd.flex.kff.server.FlexQualEOViewImpl)findViewObject("FlexQualEOView1");
    }

    /**
     * Container's getter for LookupVO1
     */
    public oracle.apps.fnd.flex.lov.server.LookupVOImpl getLookupVO1() {
        return (oracle.apps.fnd.flex.lov.server.LookupVOImpl)findViewObject("LookupVO1");
    }

    /**
     * Container's getter for DerivedColVO1
     */
    public oracle.apps.fnd.flex.lov.server.DerivedColVOImpl getDerivedColVO1() {
        return (oracle.apps.fnd.flex.lov.server.DerivedColVOImpl)findViewObject("DerivedColVO1");
    }

    /**
     * Container's getter for SegQualEOView1
     */
    public oracle.apps.fnd.flex.kff.server.SegQualEOViewImpl getSegQualEOView1() {
        return (oracle.apps.fnd.flex.kff.server.SegQualEOViewImpl)findViewObject("SegQualEOView1");
    }

    /**
     * Container's getter for FTAppNamesVO1
     */
    public oracle.apps.fnd.flex.kff.server.FTAppNamesVOImpl getFTAppNamesVO1() {
        return (oracle.apps.fnd.flex.kff.server.FTAppNamesVOImpl)findViewObject("FTAppNamesVO1");
    }

    /**
     * Container's getter for FlexColEOView1
     */
    public oracle.apps.fnd.flex.kff.server.FlexColEOViewImpl getFlexColEOView1() {
        return (oracle.apps.fnd.flex.kff.server.FlexColEOViewImpl)findViewObject("FlexColEOView1");
    }

    /**
     * Container's getter for FlexSelColEOView1
     */
    public oracle.apps.fnd.flex.kff.server.FlexSelColEOViewImpl getFlexSelColEOView1() {
        return (oracle.apps.fnd.flex.kff.server.FlexSelColEOViewImpl)findViewObject("FlexSelColEOView1");
    }

    /**
     * Container's getter for DefLookupVO1
     */
    public oracle.apps.fnd.flex.lov.server.DefLookupVOImpl getDefLookupVO1() {
        return (oracle.apps.fnd.flex.lov.server.DefLookupVOImpl)findViewObject("DefLookupVO1");
    }
}
