/*
 * Application module behind the pages that register descriptive flexfields and their usages with
 * an Endeca data domain. The load methods bind the domain to positional where-clause parameters
 * and re-run DomainVo1, DFFListVO1 or DFFUsageListVO1; for usages they also bind the flexfield
 * title and application name. The action methods then walk the rows currently in range and, row by
 * row, call fnd_eid_metadata_mapping PL/SQL functions on the transaction's JDBC connection. An
 * integer result of 0 becomes an OAException, which stops the walk at that row. The action methods
 * act only on rows already in range, which the matching load method fills.
 */
package oracle.apps.fnd.flex.endeca.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.jbo.Row;

/**
 *************************************************
 * Comments    : Application module for registering DFFs and their usages
 * with an Endeca data domain
 *************************************************
 */
public class ENDECAAMImpl extends OAApplicationModuleImpl 
{
    public ENDECAAMImpl()
    {
    }


    public static final String RCS_ID="$Header: ENDECAAMImpl.java 120.0.12020000.11 2015/05/07 12:04:56 devuser noship $";
    /**
     * Initialized once at class load; the call registers RCS_ID for this package.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.flex.endeca.server");

    public void sampleENDECAAMImplExportable()
    {
    }



    /**Container's getter for DomainVo1
     */
    public DomainVoImpl getDomainVo1()
    {
        return (DomainVoImpl)findViewObject("DomainVo1");
    }


    /**
     * 
     * This is the main tester method used to start the appmoudule stand alone
     */
    public static void main(String[] args)
    {
        // Starts the Business Components tester for this module, using the ENDECAAMLocal
        // configuration in this package.
        launchTester("oracle.apps.fnd.flex.endeca.server", "ENDECAAMLocal");
    }

	public void sampleENDECAAMImplExportable2(String newValue) {
	}
	/**
	 * A null ds leaves DomainVo1 unqueried and unchanged. An empty string is still bound and
	 * queried.
	 */
	public void loadDomain( String ds )
	{
		OAViewObject vo = (OAViewObject)findViewObject( "DomainVo1" );
		// A missing instance is reported as a framework message, with the view object name as the
		// OBJECT_NAME token.
		if( vo == null )
		{
			MessageToken[] tokens = { new MessageToken("OBJECT_NAME", 
					"DomainVo1") };
			throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", 
					tokens);
		}
		if( ds != null )
		{
			vo.setWhereClauseParam( 0, ds );
			vo.executeQuery();
		}
	}

	
	
	public void loadFlexFields( String ds )
	{
		OAViewObject vo = (OAViewObject)findViewObject( "DFFListVO1" );
		if( vo == null )
		{
			MessageToken[] tokens = { new MessageToken("OBJECT_NAME", 
					"DFFListVO1") };
			throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", 
					tokens);
		}
		if( ds != null )
		{
			// reset() and setWhereClause(null) clear the row position and any dynamic where clause
			// left by an earlier call. Parameter 0 then becomes the only added filter.
			vo.reset();
			vo.setWhereClause(null);
			vo.setWhereClauseParam( 0, ds );
			vo.executeQuery();
		}
	}
	
	
	
	/**
	 * Removes from domain ds the registration of each row in range whose SelToDel is "Y", by
	 * calling rmv_dff_endeca_reg. Rows with any other value are skipped without error, and so are
	 * rows where ds, ApplicationName or EidDescriptiveFlexName is null or empty.
	 */
	public void deleteFlexFields( String ds )
	{
		String appName="";
		String eidFlexName="";
		OAViewObject vo = (OAViewObject)findViewObject( "DFFListVO1" );
		if( vo == null )
		{
			MessageToken[] tokens = { new MessageToken("OBJECT_NAME", 
					"DFFListVO1") };
			throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", 
					tokens);
		}
	
	    Row[] allRowsInRange =vo.getAllRowsInRange();  
	     for (int i = 0; i < allRowsInRange.length; i++) { 
	    String s=(String)(allRowsInRange[i].getAttribute("SelToDel"));
	    if("Y".equals(s))
	    {
	    appName=(String)allRowsInRange[i].getAttribute("ApplicationName");
	    eidFlexName=(String)allRowsInRange[i].getAttribute("EidDescriptiveFlexName");
	    
	    if (ds != null && appName != null &&eidFlexName != null &&
	         !"".equals(ds)&&!"".equals(appName) &&!"".equals(eidFlexName))

		{
			try
			{
				OADBTransaction t = getOADBTransaction();
				// Bind 1 receives the function result. Binds 2 to 4 are the domain, the
				// application name and the flexfield name, in that order.
				CallableStatement st = t.getJdbcConnection().prepareCall(
						"BEGIN :1 :=fnd_eid_metadata_mapping.rmv_dff_endeca_reg (:2,:3,:4);"+
										 "END;");
				st.registerOutParameter( 1, Types.INTEGER );
				st.setString( 2, ds );
				st.setString( 3, appName);
				st.setString( 4, eidFlexName);
				st.execute();
				int retVal = st.getInt( 1 );
				st.close();
				// A 0 result raises the generic PL/SQL error and ends the loop, so selected rows
				// after this one are not processed.
				if( retVal == 0 )
				{
					throw new OAException("FND", "FND_UNEXPECTED_PLSQL_ERROR", 
							 null, (byte) 2, null);
				}

			}
			catch( SQLException e )
			{
				throw OAException.wrapperException(e);
			}
			catch( Exception e )
			{
				// The OAException thrown above for a 0 result is a runtime exception inside the
				// try, so it is also caught here and passed through wrapperException.
				throw OAException.wrapperException(e);
			}
		}
	    }
	     }
		
		
	}

	
	/**
	 * Registers with domain ds each row in range whose RowRO is false, by calling
	 * reg_dff_to_endeca_instance. In DFFListVORowImpl, RowRO is true exactly when Rowcon is "Y".
	 * Unlike deleteFlexFields, an eligible row with missing values raises an error instead of
	 * being skipped.
	 */
	public void addFlexField( String ds )
	{
		OAViewObject vo = (OAViewObject)findViewObject( "DFFListVO1" );
		if( vo == null )
		{
			MessageToken[] tokens = { new MessageToken("OBJECT_NAME", 
					"DFFListVO1") };
			throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", 
					tokens);
		}
	    Row[] allRowsInRange =vo.getAllRowsInRange();  
	     for (int i = 0; i < allRowsInRange.length; i++) { 
	    	  // RowRO is unboxed, so it must not be null. DFFListVORowImpl's getter always returns
	    	  // true or false.
	    	  Boolean s=(Boolean)(allRowsInRange[i].getAttribute("RowRO"));
	    	  if(!s)
	    	  {
	    		  String appName=(String)allRowsInRange[i].getAttribute("ApplicationName");
	    		  String eidFlexName=(String)allRowsInRange[i].getAttribute("EidDescriptiveFlexName");
	    		  // DffTitle is used only to fill the error message tokens.
	    		  String dffTitle=(String)allRowsInRange[i].getAttribute("DffTitle");
	    		  if (ds != null && appName != null &&eidFlexName != null &&
	    				 !"".equals(ds)&&!"".equals(appName) &&!"".equals(eidFlexName))
	    			{
	    		  try
	    			{
	    				OADBTransaction t = getOADBTransaction();
	    				CallableStatement st = t.getJdbcConnection().prepareCall(
	    						"BEGIN :1 :=fnd_eid_metadata_mapping.reg_dff_to_endeca_instance (:2,:3,:4);"+
	    										 "END;");
	    				st.registerOutParameter( 1, Types.INTEGER );
	    				st.setString( 2, ds );
	    				st.setString( 3, appName);
	    				st.setString( 4, eidFlexName);
	    				st.execute();
	    				int retVal = st.getInt( 1 );
	    				st.close();
	    				// A 0 result is reported with FND_EID_DUP_ENDECA_REG, naming the row's
	    				// DffTitle and ds. The loop stops at that row.
	    				if( retVal == 0 )
	    				{
	    					MessageToken[] tokens = { new MessageToken("DFF_TITLE", dffTitle),
	    							new MessageToken("DATA_DOMAIN", ds) };
		    				throw new OAException("FND", "FND_EID_DUP_ENDECA_REG", tokens);
	    				}

	    			}
	    			catch( SQLException e )
	    			{
	    				throw OAException.wrapperException(e);
	    			}
	    			catch( Exception e )
	    			{
	    				throw OAException.wrapperException(e);
	    			}
	    			}
	    		  else
	    		  {
	    			  // Also raised when ds itself is null or empty, although the token names only
	    			  // the application and the title.
	    			  MessageToken[] tokens = { new MessageToken("PARAMETER", "Application Name or Flexfield Title") };
		    		  throw new OAException("FND", "FND_EID_PARAMETER_REQUIRED", tokens);
	    		  }
	    		
	    		 
	    		
	    	  }
	    			
	     }
	}

	public DFFListVOImpl getDFFListVO1() {
		return (DFFListVOImpl)findViewObject("DFFListVO1");
	}


	/**Container's getter for DFFTitleLOVVO1
	 */
	public DFFTitleLOVVOImpl getDFFTitleLOVVO1()
	{
		return (DFFTitleLOVVOImpl)findViewObject("DFFTitleLOVVO1");
	}

	/**Container's getter for AppNamesLovVO1
	 */
	public AppNamesLovVOImpl getAppNamesLovVO1()
	{
		return (AppNamesLovVOImpl)findViewObject("AppNamesLovVO1");
	}

	/**Container's getter for DFFUsageListVO1
	 */
	public DFFUsageListVOImpl getDFFUsageListVO1()
	{
		return (DFFUsageListVOImpl)findViewObject("DFFUsageListVO1");
	}
	/**
	 * Three positional binds: 0 is the domain, 1 the flexfield title, 2 the application name. Only
	 * ds is checked for null; a null title or name is bound as it is.
	 */
	public void loadUsages( String ds , String flexFieldTitle, String appName)
	{
		OAViewObject vo = (OAViewObject)findViewObject( "DFFUsageListVO1" );
		if( vo == null )
		{
			MessageToken[] tokens = { new MessageToken("OBJECT_NAME", 
					"DFFUsageListVO1") };
			throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", 
					tokens);
		}
		if( ds != null )
		{
			vo.reset();
			vo.setWhereClause(null);
			vo.setWhereClauseParam( 0, ds );
			vo.setWhereClauseParam( 1, flexFieldTitle );
			vo.setWhereClauseParam( 2, appName );
			vo.executeQuery();
		}
	}

	
	
	/**
	 * For one flexfield, each row in range with Usageexist "Y" is added through
	 * add_dff_usages_endeca, and each row with "N" is removed through rmv_dff_usages_endeca. Both
	 * calls pass the row's CollectionKey. For example, rows Y, N and null give one add, one remove
	 * and one skip. The argument check does not depend on the row, so an empty ds, title or name
	 * sends nothing and reports nothing.
	 */
	public void updateUsages( String ds , String flexFieldTitle, String appName)
	{
	    
		OAViewObject vo = (OAViewObject)findViewObject( "DFFUsageListVO1" );
		if( vo == null )
		{
			MessageToken[] tokens = { new MessageToken("OBJECT_NAME", 
					"DFFUsageListVO1") };
			throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", 
					tokens);
		}
	
	    Row[] allRowsInRange =vo.getAllRowsInRange();  
	     for (int i = 0; i < allRowsInRange.length; i++) { 
	    String s=(String)(allRowsInRange[i].getAttribute("Usageexist"));
	    if("Y".equals(s))
	    {
	    String collectionKey=(String)allRowsInRange[i].getAttribute("CollectionKey");
	     if (ds != null && flexFieldTitle != null &&appName != null &&
	         !"".equals(ds)&&!"".equals(flexFieldTitle) &&!"".equals(appName))
		{
			try
			{
				OADBTransaction t = getOADBTransaction();
				CallableStatement st = t.getJdbcConnection().prepareCall(
						"BEGIN :1 :=fnd_eid_metadata_mapping.add_dff_usages_endeca (:2,:3,:4,:5);"+
										 "END;");
				st.registerOutParameter( 1, Types.INTEGER );
				st.setString( 2, ds );
				st.setString( 3, flexFieldTitle);
				st.setString( 4, appName);
				st.setString( 5, collectionKey);
				st.execute();
				int retVal = st.getInt( 1 );
				st.close();
				// A 0 result aborts at this row. This method does not revert usages already added
				// or removed for earlier rows.
				if( retVal == 0 )
				{
					throw new OAException("FND", "FND_UNEXPECTED_PLSQL_ERROR", 
							 null, (byte) 2, null);
				}

			}
			catch( SQLException e )
			{
				throw OAException.wrapperException(e);
			}
			catch( Exception e )
			{
				throw OAException.wrapperException(e);
			}
		}
	    }
	    // Written as a separate if, but s cannot equal both "Y" and "N", so at most one branch
	    // runs per row.
	    if("N".equals(s))
	    {
	    String collectionKey=(String)allRowsInRange[i].getAttribute("CollectionKey");
	     if (ds != null && flexFieldTitle != null &&appName != null &&
	         !"".equals(ds)&&!"".equals(flexFieldTitle) &&!"".equals(appName))
		{
			try
			{
				OADBTransaction t = getOADBTransaction();
				CallableStatement st = t.getJdbcConnection().prepareCall(
						"BEGIN :1 :=fnd_eid_metadata_mapping.rmv_dff_usages_endeca (:2,:3,:4,:5);"+
										 "END;");
				st.registerOutParameter( 1, Types.INTEGER );
				st.setString( 2, ds );
				st.setString( 3, flexFieldTitle);
				st.setString( 4, appName);
				st.setString( 5, collectionKey);
				st.execute();
				int retVal = st.getInt( 1 );
				st.close();
				if( retVal == 0 )
				{
					throw new OAException("FND", "FND_UNEXPECTED_PLSQL_ERROR", 
							 null, (byte) 2, null);
				}

			}
			catch( SQLException e )
			{
				throw OAException.wrapperException(e);
			}
			catch( Exception e )
			{
				throw OAException.wrapperException(e);
			}
		}
	    }
	    
	     }
		
	}
	
	
}
