/*
 * Backs a wizard that creates and edits value set security grants, keeping its state in named view
 * object instances. The grant row lives in FndVSSecurityGrantVO1, a single row of display flags
 * lives in FndVSSecParamRenderPVO1, and a working list of up to ten chosen value sets lives in
 * FndVSetTempTableVO1. Creation runs initViewObjectForCreate, which sets up the flag row and then
 * a new grant row; editing runs initGrantsVO, which queries the grant and derives the flags from
 * its instance set name. Header ids are resolved from names by small SQL lookups, setValueSetIds
 * and removeExtraParams write and trim Parameter1..10, and findParamValues turns stored ids back
 * into display names. apply commits the shared transaction and rollback undoes it.
 */
package oracle.apps.fnd.flex.valueset.server;

import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.RowSetIterator;
import oracle.jbo.Transaction;
import oracle.jbo.server.AttributeListImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

/**
 * All shared state is reached through findViewObject by instance name; the only Java fields are
 * static final constants, so every method reads whichever row the named instances hold at the time
 * of the call.
 */
public class FndValueSetSecWizardAMImpl extends OAApplicationModuleImpl {

      public static final String RCS_ID = "$Header: FndValueSetSecWizardAMImpl.java 120.0.12020000.7 2017/01/06 09:41:25 devuser noship $";
      /**
       * Registers the header string with VersionInfo when the class loads; keeping the boolean
       * result makes the call part of static initialization.
       */
      public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: FndValueSetSecWizardAMImpl.java 120.0.12020000.7 2017/01/06 09:41:25 devuser noship $",
              "%packagename%");

      /**This is the default constructor (do not remove)
       */
      public FndValueSetSecWizardAMImpl() {
      }

      /**
       * Container's getter for FndVSSecurityGrantVO1
       */
      public FndVSSecurityGrantVOImpl getFndVSSecurityGrantVO1() {
        return (FndVSSecurityGrantVOImpl)findViewObject("FndVSSecurityGrantVO1");
      }

      /**
       * Container's getter for FndVSSecParamRenderPVO1
       */
      public OAViewObjectImpl getFndVSSecParamRenderPVO1() {
        // Returned as the generic OAViewObjectImpl; initPartialVO and handleRenderEvent look the
        // same instance up by name instead of through this getter.
        return (OAViewObjectImpl)findViewObject("FndVSSecParamRenderPVO1");
      }

      /* ********************************************************************************
       * Call this method to initialize VO FndVSSecParamRenderPVO1 for Partial page entity
       * ******************************************************************************** */
      public void initPartialVO() {
        // When the instance is not found, nothing happens at all, including the flag reset that
        // handleRenderEvent would do.
        OAViewObject psVo = (OAViewObject)this.findViewObject("FndVSSecParamRenderPVO1");

        // Note that this VO returns only one row
        if (psVo != null) {
            // A fetched count of zero means the single row has not been created yet; on later
            // calls the existing row is kept, so repeated calls never add a second row.
            if (psVo.getFetchedRowCount() == 0) {
                // Max fetch size 0 followed by executeQuery opens the row set without reading
                // database rows, so the only row is the one inserted next.
                psVo.setMaxFetchSize(0);
                psVo.executeQuery();
                // The inserted row becomes the one row that handleRenderEvent reads through
                // first(); RowKey 1 gives it a key value.
                Row dummyRow = psVo.createRow();
                psVo.insertRow(dummyRow);
                ((OARow)psVo.first()).setAttribute("RowKey",new Integer(1));
            }

            // With null, every one of the thirteen flags is set to FALSE and none is turned on, so
            // the entity starts blank until a real object set code is passed.
            handleRenderEvent(null);
        }
      }

      /* **************************************
       * Call this method to initialize search
       * ************************************** */
      public void initSearchVO(String searchText){
          // The cast requires the FndVSSecSearchVO1 instance to exist and be of the search class;
          // a missing instance fails on clearCache.
          FndVSSecSearchVOImpl vo = (FndVSSecSearchVOImpl)this.findViewObject("FndVSSecSearchVO1");
          // Cached rows from an earlier search are dropped before initQuery applies the new text,
          // so old results do not mix with new ones.
          vo.clearCache();
          vo.initQuery(searchText);
      }

      /* **************************************************************************************************
       * Call this method at the start of an edit to populate the page entity using the passed object set code
       * ************************************************************************************************** */
      public void handleRenderEvent(String objectSetCode) {
        // Needs the row that initPartialVO inserts; called before that, first() has no row to
        // return and the setAttribute calls below fail.
        OARow row = (OARow)(((OAViewObject)this.findViewObject("FndVSSecParamRenderPVO1")).first());
        // All flags are reset before any is set, so moving from one code to another leaves no flag
        // from the earlier code behind.
        row.setAttribute("AllVset", Boolean.FALSE);
        row.setAttribute("VsetByName", Boolean.FALSE);
        row.setAttribute("KffAtApp", Boolean.FALSE);
        row.setAttribute("KffAtKff", Boolean.FALSE);
        row.setAttribute("KffAtStruct", Boolean.FALSE);
        row.setAttribute("KffAtSeg", Boolean.FALSE);
        row.setAttribute("DffAtApp", Boolean.FALSE);
        row.setAttribute("DffAtDff", Boolean.FALSE);
        row.setAttribute("DffAtContxt", Boolean.FALSE);
        row.setAttribute("DffAtSeg", Boolean.FALSE);
        row.setAttribute("CPAtApp", Boolean.FALSE);
        row.setAttribute("CPAtPrg", Boolean.FALSE);
        row.setAttribute("CPAtParam", Boolean.FALSE);

        // Each flexfield code turns on its levels from the top down to its own level: for the key
        // flexfield structure code, KffAtApp, KffAtKff and KffAtStruct become TRUE while KffAtSeg
        // stays FALSE. Null or an unknown code leaves every flag FALSE.
        if(objectSetCode != null) {
          if("FND_FLEX_VSET_OBJSET_BY_APPK".equals(objectSetCode)){
            row.setAttribute("KffAtApp", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_KFF".equals(objectSetCode)){
            row.setAttribute("KffAtApp", Boolean.TRUE);
            row.setAttribute("KffAtKff", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_KSTR".equals(objectSetCode)){
            row.setAttribute("KffAtApp", Boolean.TRUE);
            row.setAttribute("KffAtKff", Boolean.TRUE);
            row.setAttribute("KffAtStruct", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_KSEG".equals(objectSetCode)){
            row.setAttribute("KffAtApp", Boolean.TRUE);
            row.setAttribute("KffAtKff", Boolean.TRUE);
            row.setAttribute("KffAtStruct", Boolean.TRUE);
            row.setAttribute("KffAtSeg", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_APPD".equals(objectSetCode)){
            row.setAttribute("DffAtApp", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_DFF".equals(objectSetCode)){
            row.setAttribute("DffAtApp", Boolean.TRUE);
            row.setAttribute("DffAtDff", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_DCTX".equals(objectSetCode)){
            row.setAttribute("DffAtApp", Boolean.TRUE);
            row.setAttribute("DffAtDff", Boolean.TRUE);
            row.setAttribute("DffAtContxt", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_DSEG".equals(objectSetCode)){
            row.setAttribute("DffAtApp", Boolean.TRUE);
            row.setAttribute("DffAtDff", Boolean.TRUE);
            row.setAttribute("DffAtContxt", Boolean.TRUE);
            row.setAttribute("DffAtSeg", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_APPC".equals(objectSetCode)){
            row.setAttribute("CPAtApp", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_CP".equals(objectSetCode)){
            row.setAttribute("CPAtApp", Boolean.TRUE);
            row.setAttribute("CPAtPrg", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_CPRM".equals(objectSetCode)){
            row.setAttribute("CPAtApp", Boolean.TRUE);
            row.setAttribute("CPAtPrg", Boolean.TRUE);
            row.setAttribute("CPAtParam", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_BY_VSET".equals(objectSetCode)){
            row.setAttribute("VsetByName", Boolean.TRUE);
          } else if("FND_FLEX_VSET_OBJSET_ALL".equals(objectSetCode)){
            row.setAttribute("AllVset", Boolean.TRUE);
          }
        }
      }

      /* *************************************
       * Call this method to initialize FndVSetTempTableVO1 for parameter 'Value Sets by Name'
       * ************************************* */
      public int initVSetRow() {
        // Stays -1 when FndVSetTempTableVO1 is not found, which tells the caller no row was added.
        int rowCount = -1;
        OAViewObject vo = (OAViewObject)this.findViewObject("FndVSetTempTableVO1");

        if(vo != null){
          // Count taken before any insert; it decides both whether another row fits and the RowKey
          // of the new row.
          rowCount = vo.getFetchedRowCount();
          Row tempTableRow = null;

          /* ************************************************************************************
           * Maximum number of rows that can be created is MAX_ROWS = 10, loaded rows = 0,1,2...9
           * ************************************************************************************ */
          if((rowCount >= 0) && (rowCount < /*Max Rows*/10)) {
            // Reopens the row set without database rows; last() then next() move the current
            // position past the final row before the insert.
            vo.setMaxFetchSize(0);
            vo.executeQuery();
            vo.last();
            vo.next();

            // Create a new row
            tempTableRow = vo.createRow();
            vo.insertRow(tempTableRow);
            // RowKey is one more than the earlier count: with 3 rows the new row gets key 4, and
            // the largest key possible is 10, when 9 rows existed.
            tempTableRow.setAttribute("RowKey", new Integer((rowCount+1)));
            // STATUS_INITIALIZED marks the blank row as not yet changed, so an untouched row is
            // not validated or posted with the transaction.
            tempTableRow.setNewRowState(Row.STATUS_INITIALIZED);
            vo.setCurrentRow(tempTableRow);
          }
       }
       // Returns the count before the insert, so a result of 10 or more means the limit was
       // reached and no row was added.
       return rowCount;
      }

      /* *****************************************************************************************
       * Call this method to set value set ids in the grant
       * Returns 'false' if no value set has been selected, 'true' otherwise.
       * ***************************************************************************************** */
      public boolean setValueSetIds() {
        // Parameter numbering starts at 1, so the first temp row goes to Parameter1 and the tenth
        // to Parameter10.
        int vsetCount = 1;

        // The target is whichever row is current in the grant view object; the method does not
        // choose or create it.
        OAViewObject vo = (OAViewObject)this.getFndVSSecurityGrantVO1();
        FndVSetTempTableVOImpl tempTableVo = (FndVSetTempTableVOImpl)this.getFndVSetTempTableVO1();
        // reset() puts the iterator back before the first row so that first() and the hasNext loop
        // below cover every row.
        tempTableVo.reset();

        // Only counts from 1 to 10 are copied; zero rows returns false, and a count above 10
        // copies nothing yet still returns true.
        if((tempTableVo.getFetchedRowCount() > 0) && (tempTableVo.getFetchedRowCount() <= 10)) {
            String vsetAttrName = null;
            String vsetId = null;
            Row tempTableRow = null;

            tempTableRow = tempTableVo.first();
            vsetAttrName = "Parameter"+vsetCount;
            // Every temp row must carry a ValueSetId, because its string form is what is stored; a
            // row with no id fails at toString.
            vsetId = ((tempTableRow.getAttribute("ValueSetId")).toString());
            vo.getCurrentRow().setAttribute(vsetAttrName, vsetId);

            // After first(), hasNext reports the rows still ahead: with three temp rows the loop
            // runs twice and fills Parameter2 and Parameter3.
            while(tempTableVo.hasNext() == true) {
              vsetCount = vsetCount+1;
              vsetAttrName = "Parameter"+vsetCount;
              tempTableRow = tempTableVo.next();
              vsetId = ((tempTableRow.getAttribute("ValueSetId")).toString());
              vo.getCurrentRow().setAttribute(vsetAttrName, vsetId);
            }
          }
          else if(tempTableVo.getFetchedRowCount() == 0) {
                return false;
          }
        return true;
      }

      /* *****************************************************************************************
       * Call this method to retrieve instance set id if name is specified from wizard Set of Value
       * Sets page
       * ***************************************************************************************** */
      public oracle.jbo.domain.Number getInstanceSetId(String instanceSetName) {
        // Looks up the id by display name through a bound parameter; a null or unmatched name
        // returns null, because = :1 matches nothing for null, and only the first row is read if
        // names repeat.
        OracleCallableStatement stmt = null;
        OracleResultSet rs           = null;

        try {
          // The second argument of createCallableStatement is the row prefetch count; one row is
          // all this lookup reads.
          stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                                                            " select instance_set_id from fnd_object_instance_sets_vl" +
                                                                            " where instance_set_name = :1 ",1);
          stmt.setString(1,instanceSetName);
          rs = (OracleResultSet)stmt.executeQuery();

          if (rs.next()) {
            oracle.jbo.domain.Number instanceSetId = new oracle.jbo.domain.Number(rs.getNUMBER("instance_set_id"));
            stmt.close();
            return instanceSetId;
          }
          else {
            return null;
          }
      }
      catch (SQLException sqle) {
        // SQL errors come back wrapped in OAException, which is unchecked, so callers need no
        // checked handler.
        throw OAException.wrapperException(sqle);
      }
      finally {
          // Errors while closing are swallowed so they never replace the returned id or the
          // wrapped exception.
          try {
             if (stmt!=null)stmt.close();
           }
           catch(SQLException e){}
          try{
            if (rs!=null)rs.close();
          }
          catch(SQLException e){}
      }
     }

      /* *****************************************************************************************
       * Call this method to retrieve menu id if name is specified on Value Set Selection page
       * ***************************************************************************************** */
      public oracle.jbo.domain.Number getMenuId(String menuName) {
        // Same lookup pattern as getInstanceSetId, keyed on menu_name in fnd_menus; a null or
        // unknown name gives null, which setHeaderAttributes then stores as MenuId.
        OracleCallableStatement stmt = null;
        OracleResultSet rs           = null;

        try {
          stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                                                            " select menu_id from fnd_menus" +
                                                                            " where menu_name = :1 ",1);
          stmt.setString(1,menuName);
          rs = (OracleResultSet)stmt.executeQuery();

          if (rs.next()) {
            oracle.jbo.domain.Number menuId = new oracle.jbo.domain.Number(rs.getNUMBER("menu_id"));
            stmt.close();
            return menuId;
          }
          else {
            return null;
          }
      }
      catch (SQLException sqle) {
        throw OAException.wrapperException(sqle);
      }
      finally {
          try {
             if (stmt!=null)stmt.close();
           }
           catch(SQLException e){}
          try{
            if (rs!=null)rs.close();
          }
          catch(SQLException e){}
      }
     }

      /* *****************************************************************************************
       * Call this method to retrieve object id of FND_FLEX_VSET_OBJECT
       * ***************************************************************************************** */
      private static final String FSECOBJ_NAME = "FND_FLEX_VSET_OBJECT";
      /**
       * Returns object_id as a string rather than a Number, taken from the first matching row;
       * null when no object has that name.
       */
      public String getObjectId(){
        OracleCallableStatement stmt = null;
        OracleResultSet         rs   = null;

        try {
          stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                                                             " select object_id from fnd_objects" +
                                                                             " where obj_name= :1 ",1);
          stmt.setString(1,FSECOBJ_NAME);
          rs = (OracleResultSet)stmt.executeQuery();

          if (rs.next()) {
              return rs.getString("object_id");
          }
          else{
              return null;
            }
        }
        catch (SQLException sqle) {
          throw OAException.wrapperException(sqle);
        }
        finally {
            try {
               if (stmt!=null)stmt.close();
             }
             catch(SQLException e){}
            try{
              if (rs!=null)rs.close();
            }
            catch(SQLException e){}
        }
      }

      /* *****************************************************************************************
       * Call this method to remove extra value sets attached to grant.
       * ***************************************************************************************** */
      public void removeExtraParams(String objSetCode) {
        // Clears the Parameter slots the object set code does not use, so values left from an
        // earlier selection are not saved with the grant.
        OAViewObject vo = (OAViewObject)this.findViewObject("FndVSSecurityGrantVO1");

        // For value sets by name, slots past the temp table's row count are nulled: with 3 rows, i
        // runs from 3 to 9 and Parameter4 through Parameter10 are cleared.
        if ("FND_FLEX_VSET_OBJSET_BY_VSET".equals(objSetCode)) {
            OAViewObject tempTableVo = (OAViewObject)this.findViewObject("FndVSetTempTableVO1");
            int fetchedRowCount = tempTableVo.getFetchedRowCount();
            int i = (fetchedRowCount);
            while(i < /*Max Rows*/10) {
              vo.getCurrentRow().setAttribute("Parameter"+(i+1), null);
              i++;
            }
        }
        else {
          // Every other code uses at most four parameters, so Parameter5 through Parameter10 are
          // cleared for all of them.
          vo.getCurrentRow().setAttribute("Parameter5", null);
          vo.getCurrentRow().setAttribute("Parameter6", null);
          vo.getCurrentRow().setAttribute("Parameter7", null);
          vo.getCurrentRow().setAttribute("Parameter8", null);
          vo.getCurrentRow().setAttribute("Parameter9", null);
          vo.getCurrentRow().setAttribute("Parameter10", null);

          // Application-level codes keep only Parameter1, the next level keeps two and the level
          // after keeps three; the segment codes and the all-value-sets code match no branch and
          // keep all four.
          if ("FND_FLEX_VSET_OBJSET_BY_APPC".equals(objSetCode) || "FND_FLEX_VSET_OBJSET_BY_APPD".equals(objSetCode) ||
              "FND_FLEX_VSET_OBJSET_BY_APPK".equals(objSetCode)) {
            vo.getCurrentRow().setAttribute("Parameter2", null);
            vo.getCurrentRow().setAttribute("Parameter3", null);
            vo.getCurrentRow().setAttribute("Parameter4", null);
          }
          else if ("FND_FLEX_VSET_OBJSET_BY_CP".equals(objSetCode) || "FND_FLEX_VSET_OBJSET_BY_DFF".equals(objSetCode) ||
                   "FND_FLEX_VSET_OBJSET_BY_KFF".equals(objSetCode)) {
            vo.getCurrentRow().setAttribute("Parameter3", null);
            vo.getCurrentRow().setAttribute("Parameter4", null);
          }
          else if ("FND_FLEX_VSET_OBJSET_BY_CPRM".equals(objSetCode) || "FND_FLEX_VSET_OBJSET_BY_DCTX".equals(objSetCode) ||
                   "FND_FLEX_VSET_OBJSET_BY_KSTR".equals(objSetCode)) {
            vo.getCurrentRow().setAttribute("Parameter4", null);
          }
        }
      }

      /* *****************************************************************************************
       * Call this method to remove all temporarily stored value set rows (in FndVSetTempTableVO1)
       * ***************************************************************************************** */
      public void removeVSRows() {
        // reset() puts the iterator before the first row; each next() makes the following row
        // current and that row is removed, with hasNext checked again after each removal.
        OAViewObject vo = (OAViewObject)this.findViewObject("FndVSetTempTableVO1");
        vo.reset();
        if (vo.getFetchedRowCount() > 0) {
          while(vo.hasNext()) {
            vo.next();
            vo.getCurrentRow().remove();
          }
        }
      }

      /* *************************************************************************
       * Call this method to set header attributes when the grant is being created
       * ************************************************************************* */
      public void setHeaderAttributes(String granteeKey, String instanceSetName, String menuName) {
        // Fills the current grant row with fixed grantee type, instance type and program name
        // values plus ids looked up by name; an unknown instance set or menu name stores null.
        OAViewObject vo = (OAViewObject)this.findViewObject("FndVSSecurityGrantVO1");

        vo.getCurrentRow().setAttribute("GranteeType", "GROUP");
        vo.getCurrentRow().setAttribute("GranteeKey", granteeKey);
        vo.getCurrentRow().setAttribute("InstanceType", "SET");
        // Runs a query on each call; ObjectId is stored as the string getObjectId returns.
        vo.getCurrentRow().setAttribute("ObjectId", (getObjectId()));
        vo.getCurrentRow().setAttribute("ProgramName", "VSETSECWIZ_UI");
        vo.getCurrentRow().setAttribute("InstanceSetId", getInstanceSetId(instanceSetName));
        vo.getCurrentRow().setAttribute("MenuId", getMenuId(menuName));
      }

      /* *******************************************************************************************
       * Call this method to update header attributes of an existing grant. Only name of instance set
       * and the menu can be changed.
       * ******************************************************************************************* */
      public void updateHeaderAttributes(String instanceSetName, String menuName) {
        // Grantee, object and program fields set at creation are left as they are; only the two
        // looked-up ids change.
        OAViewObject vo = (OAViewObject)this.findViewObject("FndVSSecurityGrantVO1");

        vo.getCurrentRow().setAttribute("InstanceSetId", getInstanceSetId(instanceSetName));
        vo.getCurrentRow().setAttribute("MenuId", getMenuId(menuName));
      }

      /* ************************************************************************************************
       * Call this method to initialize Page Entity and Grants view object at the time of grant creation
       * ************************************************************************************************ */
      public void initViewObjectForCreate(String granteeKey){
        // Order matters: the flag row is prepared first, then createGrant adds a grant row seeded
        // with the grantee key and type GROUP, unless the current grant row is still new or
        // initialized.
        initPartialVO();
        createGrant(granteeKey, "GROUP", null);
      }

      /* *********************************************************************************************
       * Call this method to initialize Page Entity and Grants view object at the time of grant edit
       * ********************************************************************************************* */
      public String initGrantsVO(String granteeKey, String grantGuid) {
        // The grant is queried for this grantee, grantee type GROUP and grant GUID.
        FndVSSecurityGrantVOImpl vo = (FndVSSecurityGrantVOImpl)this.findViewObject("FndVSSecurityGrantVO1");
        vo.initGetQuery(granteeKey, "GROUP", grantGuid);
        // The first row's InstanceSetName is taken as the object set code, so the query must
        // return at least one row with a non-null name; otherwise first() or toString fails.
        String objectSetCode = (vo.first().getAttribute("InstanceSetName")).toString();

        // initPartialVO creates the flag row if needed and clears every flag, and
        // handleRenderEvent then turns on the flags for this code; the code is also returned to
        // the caller.
        initPartialVO();
        handleRenderEvent(objectSetCode);
        return objectSetCode;
      }

      /* *******************************************************************************************
       * Call this method to delete a record in FndVSSecSearchVO1 VO.
       * ******************************************************************************************* */
      public void deleteRecord(String name, String grantGuid) {
        int fetchedRowCount = 0;
        // Current row and range of the view object stay as they are, because the scan runs on a
        // separate named iterator.
        OAViewObject vo = this.getFndVSSecSearchVO1();
        fetchedRowCount = vo.getFetchedRowCount();
        RowSetIterator iterator = vo.createRowSetIterator("deleteIter");

        // Scan through range to find row to be deleted and remove it if found
        if(fetchedRowCount > 0) {
            // The range is widened to all fetched rows so getRowAtRangeIndex(i) can reach every
            // row by index.
            iterator.setRangeStart(0);
            iterator.setRangeSize(fetchedRowCount);

            for(int i=0; i < fetchedRowCount; i++) {
                FndVSSecSearchVORowImpl rowVO = (FndVSSecSearchVORowImpl)iterator.getRowAtRangeIndex(i);
                // A row matches only when Name and GrantGuid both agree, GrantGuid compared as
                // text; name and grantGuid must not be null. Only the first match is removed, and
                // no match leaves the rows untouched.
                if((name.equals(rowVO.getAttribute("Name"))) &&
                   (grantGuid.equals((rowVO.getAttribute("GrantGuid").toString()))))
                   {
                     rowVO.remove();
                     break;
                   }
            }
        }

        // Close row set iterator
        iterator.closeRowSetIterator();
      }

      /* ***************************************************************************
       * Call this method to store parameter ids for a grant in an array and return it
       * *************************************************************************** */
      public String[] setParameterIds() {
        // Reads from the first grant row, not the current one, and each value is cast to String.
        FndVSSecurityGrantVOImpl vo = (FndVSSecurityGrantVOImpl)this.getFndVSSecurityGrantVO1();
        String param1 = (String) vo.first().getAttribute("Parameter1");
        String param2 = (String) vo.first().getAttribute("Parameter2");
        String param3 = (String) vo.first().getAttribute("Parameter3");
        String param4 = (String) vo.first().getAttribute("Parameter4");
        String param5 = (String) vo.first().getAttribute("Parameter5");
        String param6 = (String) vo.first().getAttribute("Parameter6");
        String param7 = (String) vo.first().getAttribute("Parameter7");
        String param8 = (String) vo.first().getAttribute("Parameter8");
        String param9 = (String) vo.first().getAttribute("Parameter9");
        String param10 = (String) vo.first().getAttribute("Parameter10");
        // Index 0 holds Parameter1 and index 9 holds Parameter10, with null for unset slots;
        // findParamValues reads these fixed positions.
        String[] param = {
                         param1,
                         param2,
                         param3,
                         param4,
                         param5,
                         param6,
                         param7,
                         param8,
                         param9,
                         param10
                         };

        return param;
      }

      /* ********************************************************************
       * Call this method to find the parameter value(s) for a security grant
       * ******************************************************************** */
 public String[] findParamValues(String[] param, String objectSetCode){
     // Maps stored parameter ids back to display names by object set code: key, descriptive and
     // concurrent program codes return a name array, the by-name code refills the temp table and
     // returns null, and any other code, including the all-value-sets code, returns null.
     OracleCallableStatement stmt = null;
     OracleResultSet rs = null;

     try{

       if(("FND_FLEX_VSET_OBJSET_BY_APPK".equals(objectSetCode)) ||
          ("FND_FLEX_VSET_OBJSET_BY_KFF".equals(objectSetCode)) ||
          ("FND_FLEX_VSET_OBJSET_BY_KSTR".equals(objectSetCode)) ||
          ("FND_FLEX_VSET_OBJSET_BY_KSEG".equals(objectSetCode))){

             // Key flexfield layout: param[0] application id, param[1] flexfield code, param[2]
             // structure number, param[3] segment name; param[0] must hold a numeric text for the
             // Number to parse.
             oracle.jbo.domain.Number appId = new oracle.jbo.domain.Number(param[0]);
             String flexCode = param[1];
             oracle.jbo.domain.Number flexNum = null;
             // A missing structure number stays null, so the nvl in the query matches any
             // structure.
             if(param[2] != null){
                flexNum = new oracle.jbo.domain.Number(param[2]);
              } else {
                String tmpFlexNumObj = null;
              }
             String segName = param[3];

             // Each decode yields null when its bind is null, so only the levels the code fills
             // come back named; nvl(:n, column) lets an unset level match any row, and the
             // placeholder text in nvl makes outer-joined nulls compare equal to themselves. For
             // an application-only code, binds 1 to 3 and 5 to 7 are null and the row carries just
             // APPLICATION_NAME.
             stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                          " select distinct fa.application_name APPLICATION_NAME, \n" +
                                          "      decode (:1, null,null,fif.id_flex_name) KFF_NAME,\n" +
                                          "      decode (:2,null,null,fifsr.id_flex_structure_name) STRUCT_NAME,\n" +
                                          "      decode (:3,null,null,fifs.segment_name) SEGMENT_NAME\n" +
                                          "from   fnd_id_flexs fif, \n" +
                                          "     fnd_id_flex_structures_vl fifsr, \n" +
                                          "     fnd_id_flex_segments fifs, \n" +
                                          "     fnd_application_vl fa\n" +
                                          "where fa.application_id = fif.application_id(+)\n" +
                                          "and  fif.application_id = fifsr.application_id(+)\n" +
                                          "and fif.id_flex_code = fifsr.id_flex_code(+)\n" +
                                          "and  fifsr.application_id = fifs.application_id(+)\n" +
                                          "and fifsr.id_flex_code = fifs.id_flex_code(+)\n" +
                                          "and fifsr.id_flex_num = fifs.id_flex_num(+)\n" +
                                          "and fa.application_id = nvl(:4,fa.application_id)\n" +
                                          "and nvl(fif.id_flex_code,'dummy_code') = nvl(:5,nvl(fif.id_flex_code,'dummy_code'))\n" +
                                          "and nvl(fifsr.id_flex_num,1) = nvl(:6,nvl(fifsr.id_flex_num,1))\n" +
                                          "and nvl(fifs.segment_name,'dummy_seg_name') = nvl(:7,nvl(fifs.segment_name,'dummy_seg_name'))",1);

          // The same three values are bound twice: binds 1 to 3 steer the decodes in the select
          // list and binds 5 to 7 filter the where clause, with 4 the application id.
          stmt.setString(1,flexCode);
          stmt.setNUMBER(2,flexNum);
          stmt.setString(3,segName);
          stmt.setNUMBER(4,appId);
          stmt.setString(5,flexCode);
          stmt.setNUMBER(6,flexNum);
          stmt.setString(7,segName);
          rs = (OracleResultSet)stmt.executeQuery();

          // Only the first row is read; DISTINCT folds together duplicates produced by the outer
          // joins.
          if(rs.next()){
            String appName = rs.getString("APPLICATION_NAME");
            String kffName = rs.getString("KFF_NAME");
            String structName = rs.getString("STRUCT_NAME");
            String segmentName = rs.getString("SEGMENT_NAME");
            stmt.close();
            // Order is application, flexfield, structure, segment, the same order as the stored
            // parameters.
            String values[]= {
                              appName,
                              kffName,
                              structName,
                              segmentName
                              };
            return values;
          } else {
              return null;
            }
       }
     // DFF value set
         else if(("FND_FLEX_VSET_OBJSET_BY_APPD".equals(objectSetCode)) ||
                 ("FND_FLEX_VSET_OBJSET_BY_DFF".equals(objectSetCode)) ||
                 ("FND_FLEX_VSET_OBJSET_BY_DCTX".equals(objectSetCode)) ||
                 ("FND_FLEX_VSET_OBJSET_BY_DSEG".equals(objectSetCode))){

                // Descriptive flexfield layout: param[0] application id, param[1] flexfield name,
                // param[2] context code, param[3] end-user column name.
                oracle.jbo.domain.Number appId = new oracle.jbo.domain.Number(param[0]);
                String flexName = param[1];
                String contextName = param[2];
                String paramName = param[3];

                // Same decode and nvl pattern as the key flexfield query, returning title, context
                // name and column name for the levels the code fills.
                stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                             " select distinct fa.application_name APPLICATION_NAME, \n" +
                                             "\t\t\t decode (:1, null,null,fdf.title) TITLE,\n" +
                                             "\t\t\t decode (:2,null,null,fdfc.descriptive_flex_context_name) CONTEXT_NAME,\n" +
                                             "\t\t\t decode (:3,null,null,fdfcu.end_user_column_name) END_USER_COL_NAME\n" +
                                             "from \tfnd_descriptive_flexs_vl fdf, \n" +
                                             "\t\t\tfnd_descr_flex_contexts_vl fdfc, \n" +
                                             "\t\t\tfnd_descr_flex_column_usages fdfcu, \n" +
                                             "\t\t\tfnd_application_vl fa\n" +
                                             "where fa.application_id = fdf.application_id(+)\n" +
                                             "and\tfdf.application_id = fdfc.application_id(+)\n" +
                                             "and fdf.descriptive_flexfield_name = fdfc.descriptive_flexfield_name(+)\n" +
                                             "and\tfdfc.application_id = fdfcu.application_id(+)\n" +
                                             "and fdfc.descriptive_flexfield_name = fdfcu.descriptive_flexfield_name(+)\n" +
                                             "and fdfc.descriptive_flex_context_code = fdfcu.descriptive_flex_context_code(+)\n" +
                                             "and fa.application_id = nvl(:4,fa.application_id)\n" +
                                             "and nvl(fdf.descriptive_flexfield_name, 'dummy_flex_name') = nvl(:5,nvl(fdf.descriptive_flexfield_name,'dummy_flex_name'))\n" +
                                             "and nvl(fdfc.descriptive_flex_context_code,'dummy_ctx_code') = nvl(:6,nvl(fdfc.descriptive_flex_context_code,'dummy_ctx_code'))\n" +
                                             "and nvl(fdfcu.end_user_column_name,'dummy_col_name') = nvl(:7,nvl(fdfcu.end_user_column_name,'dummy_col_name'))",1);

              // Binds 1 to 3 drive the decodes and binds 5 to 7 repeat the same values as filters;
              // 4 is the application id.
              stmt.setString(1,flexName);
              stmt.setString(2,contextName);
              stmt.setString(3,paramName);
              stmt.setNUMBER(4,appId);
              stmt.setString(5,flexName);
              stmt.setString(6,contextName);
              stmt.setString(7,paramName);
              rs = (OracleResultSet)stmt.executeQuery();

              if(rs.next()){
                String appName = rs.getString("APPLICATION_NAME");
                String title = rs.getString("TITLE");
                String contextName1 = rs.getString("CONTEXT_NAME");
                String endUserColName = rs.getString("END_USER_COL_NAME");
                stmt.close();
                String values[]= {
                                        appName,
                                        title,
                                        contextName1,
                                        endUserColName
                                        };
                return values;
              } else {
                  return null;
                }

         }
     // Conc. Program Set
         else if(("FND_FLEX_VSET_OBJSET_BY_APPC".equals(objectSetCode)) ||
                 ("FND_FLEX_VSET_OBJSET_BY_CP".equals(objectSetCode)) ||
                 ("FND_FLEX_VSET_OBJSET_BY_CPRM".equals(objectSetCode))){

                // Concurrent program layout: param[0] application id, param[1] program short name,
                // param[2] parameter column name.
                oracle.jbo.domain.Number appId = new oracle.jbo.domain.Number(param[0]);
                String programName = param[1];
                String paramName = param[2];

                // Program parameters are found through column usages whose flexfield name is the
                // text '$SRS$.' followed by the program short name.
                stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                             " select distinct fa.application_name APPLICATION_NAME, \n" +
                                             "\t\t\t decode (:1, null,null,fcp.user_concurrent_program_name) CONC_PROG_NAME,\n" +
                                             "\t\t\t decode (:2,null,null,fdfcu.end_user_column_name) PARAM_NAME \n" +
                                             "from \tfnd_descr_flex_column_usages fdfcu, \n" +
                                             "\t\t\tfnd_application_vl fa,\n" +
                                             "\t\t\tfnd_concurrent_programs_vl fcp\n" +
                                             "where fa.application_id = fdfcu.application_id(+)\n" +
                                             "and\tfdfcu.application_id = fcp.application_id(+)\n" +
                                             "and fdfcu.descriptive_flexfield_name = '$SRS$.'||fcp.concurrent_program_name(+)\n" +
                                             "and fa.application_id = nvl(:3,fa.application_id)\n" +
                                             "and nvl(fcp.concurrent_program_name,'dummy_cp_name') = nvl(:4,nvl(fcp.concurrent_program_name,'dummy_cp_name'))\n" +
                                             "and nvl(fdfcu.end_user_column_name,'dummy_col_name') = nvl(:5,nvl(fdfcu.end_user_column_name,'dummy_col_name'))",1);

              // Binds 1 and 2 drive the decodes, 3 is the application id, and 4 and 5 repeat the
              // program and parameter names as filters.
              stmt.setString(1,programName);
              stmt.setString(2,paramName);
              stmt.setNUMBER(3,appId);
              stmt.setString(4,programName);
              stmt.setString(5,paramName);
              rs = (OracleResultSet)stmt.executeQuery();

              if(rs.next()){
                String appName = rs.getString("APPLICATION_NAME");
                String concProgName = rs.getString("CONC_PROG_NAME");
                String paramName1 = rs.getString("PARAM_NAME");
                stmt.close();
                String values[]= {
                                        appName,
                                        concProgName,
                                        paramName1
                                        };
                return values;
              } else {
                  return null;
                }

         }
     // Value Set ByName
         else if("FND_FLEX_VSET_OBJSET_BY_VSET".equals(objectSetCode)){

             // Earlier rows are removed first so that afterwards the temp table holds only this
             // grant's value sets.
             removeVSRows();
             FndVSetTempTableVOImpl tempTableVO = (FndVSetTempTableVOImpl)getFndVSetTempTableVO1();

              int rowKey = 0;

              // Ten bind slots cover the ten parameters; a null slot matches nothing in the IN
              // list, so with ids only in Parameter1 to Parameter3 at most three rows come back.
              StringBuffer sql = new StringBuffer("SELECT  flex_value_set_id" +"\n");
              sql.append("       ,flex_value_set_name"+"\n");
              sql.append("       ,description"+"\n");
              sql.append("FROM    fnd_flex_value_sets"+"\n");
              sql.append("WHERE   flex_value_set_id IN (");
              sql.append(":1,:2,:3 \n");
              sql.append("                             ,:4,:5,:6 \n");
              sql.append("                             ,:7,:8,:9 \n");
              sql.append("                             ,:10)");

                  stmt = (OracleCallableStatement) this.getOADBTransaction().createCallableStatement(
                                               sql.toString(),1);

                  // Bind the value set ids instead of concatenating them into the statement
                  for(int i = 0; i < 10; i++) {
                    stmt.setString(i+1, param[i]);
                  }

                  rs = (OracleResultSet)stmt.executeQuery();

                  // Each result row becomes a temp row keyed 1, 2, 3 in fetch order, marked
                  // initialized and made current; with no ORDER BY, the order need not follow the
                  // parameter order.
                  while(rs.next()) {
                    rowKey++;
                    tempTableVO.setMaxFetchSize(0);
                    tempTableVO.executeQuery();
                    Row tempTableRow = tempTableVO.createRow();
                    tempTableVO.insertRow(tempTableRow);
                    tempTableRow.setAttribute("RowKey",new Integer(rowKey));
                    tempTableRow.setAttribute("ValueSetId",rs.getNUMBER("flex_value_set_id"));
                    tempTableRow.setAttribute("ValueSetName",rs.getString("flex_value_set_name"));
                    tempTableRow.setAttribute("Description",rs.getString("description"));
                    tempTableRow.setNewRowState(Row.STATUS_INITIALIZED);
                    tempTableVO.setCurrentRow(tempTableRow);
                  }
         }
       // All Value Sets
         else {
            // The all-value-sets code and any unknown code have nothing to look up.
            return null;
          }
     }
     catch (SQLException sqle) {
       // SQL errors from any branch come back wrapped in the unchecked OAException.
       throw OAException.wrapperException(sqle);
     }
   // Close statement and result set
     finally {
         // Errors while closing are swallowed so they never hide the result or the wrapped
         // exception.
         try {
            if (stmt!=null)stmt.close();
          }
          catch(SQLException e){}
         try{
           if (rs!=null)rs.close();
         }
         catch(SQLException e){}
     }
 // Reached only from the by-name branch, whose results go into the temp table rather than into the
 // return value.
 return null;
 }

      /**
       * Sample main for debugging Business Components code using the tester.
       */
      public static void main(String[] args) {
        // Starts the business components tester for this package using the named local
        // configuration.
        launchTester("oracle.apps.fnd.flex.valueset.server",
                     /* configuration name */
                     "FndValueSetSecWizardAMLocal");
      }

      public void createGrant(String granteeKey,
                              String granteeType,
                              String menuId)

      {
        OAViewObject vo =
          (OAViewObject)getFndVSSecurityGrantVO1();
        // Max fetch size 0 lets the row set take the new row without reading grant rows from the
        // database.
        vo.setMaxFetchSize(0);

        // If the current row's first entity is still INITIALIZED or NEW it is kept, so repeated
        // create calls do not pile up blank grant rows; the view row must be backed by an entity
        // for getEntity(0).
        ViewRowImpl r= (ViewRowImpl)(vo.getCurrentRow());
        if (r != null)
        {
          byte postState = r.getEntity(0).getPostState();
          // Don't create a new row if the state of current row is INITIALIZED or
          // NEW
          if (postState == Row.STATUS_INITIALIZED ||
              postState == Row.STATUS_NEW)
            return;
        }
        Row row = null;

        AttributeListImpl attrList = new AttributeListImpl();
        // Three ways to seed the row: grantee key and type together come first, otherwise a menu
        // id alone, otherwise a blank row. initViewObjectForCreate passes a key and GROUP, so it
        // takes the first branch, and a null key falls through to the later branches.
        if (granteeKey != null && granteeType != null)
        {
          attrList.setAttribute("GranteeKey", granteeKey);
          attrList.setAttribute("GranteeType", granteeType);
          row = vo.createAndInitRow(attrList);
          vo.insertRow(row);
        }
        else if (menuId != null)
        {
          attrList.setAttribute("MenuId", menuId);
          row = vo.createAndInitRow(attrList);
          vo.insertRow(row);
        }
        else
        {
          row = vo.createRow();
          // STATUS_INITIALIZED keeps the blank row out of validation and posting until an
          // attribute is changed.
          row.setNewRowState(Row.STATUS_INITIALIZED);
          vo.insertRow(row);
        }
      }

      public void apply()
      {
        // Commits the one transaction shared by every view object in this module, not only the
        // grant.
        Transaction t = getTransaction();
        t.commit();
      }

      public void rollback()
      {
        // Rolls back only when changes are pending, so a call on a clean transaction does nothing.
        Transaction  txn = getTransaction();
        if (txn.isDirty())
          txn.rollback();
      }



      /**
       * No body, so calls do nothing; the same holds for the three methods that follow.
       */
      public void sampleFndValueSetSecWizardAMImplExportable() {
      }

      public void sampleFndValueSetSecWizardAMImplExportable2(String searchName) {      }

      public void sampleValueSetSecWizardAMImplExportable() {
      }

      public void sampleValueSetSecWizardAMImplExportable2(String searchName) {
      }




    /**Container's getter for FndVSSecSearchVO1
     */
    public FndVSSecSearchVOImpl getFndVSSecSearchVO1() {
        // deleteRecord reaches the search instance through this getter; initSearchVO looks it up
        // by name.
        return (FndVSSecSearchVOImpl) findViewObject("FndVSSecSearchVO1");
    }





    /**Container's getter for FndInstSetVO1
     */
    public FndInstSetVOImpl getFndInstSetVO1() {
        return (FndInstSetVOImpl) findViewObject("FndInstSetVO1");
    }

    /**Container's getter for FndSecPermSetVO1
     */
    public FndSecPermSetVOImpl getFndSecPermSetVO1() {
        return (FndSecPermSetVOImpl) findViewObject("FndSecPermSetVO1");
    }

    /**Container's getter for FndVSetTempTableVO1
     */
    public FndVSetTempTableVOImpl getFndVSetTempTableVO1() {
        // setValueSetIds and findParamValues use this getter to reach the temp table as its own
        // class.
        return (FndVSetTempTableVOImpl) findViewObject("FndVSetTempTableVO1");
    }
}
