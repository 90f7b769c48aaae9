package oracle.apps.fnd.flex.dff.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object over descriptive flexfield definitions, with a helper that narrows the query to one
 * flexfield by name.
 */
public class FndDescrFlexVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: FndDescrFlexVOImpl.java 120.0.12020000.1 2016/02/04 09:28:18 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    /**
     * This is the default constructor.
     */
    public FndDescrFlexVOImpl() {
    }

    /**
     * Restricts the query to the given descriptive flexfield and runs it.
     */
    public void initQuery(String flexfieldName) {

        // a null or blank flexfieldName leaves the query untouched
        if((flexfieldName != null) && (!"".equals(flexfieldName.trim())))
        {
            // Replaces any earlier where clause rather than adding to it, so the query holds only
            // this filter.
            this.setWhereClause("DESCRIPTIVE_FLEXFIELD_NAME = :1");
            // Clears params left by an earlier call before binding the new one, so no stale bind
            // value carries over into this query.
            this.setWhereClauseParams(null); // to reset existing params
            this.setWhereClauseParam(0,flexfieldName);

            // Runs only when a usable name was given; otherwise rows from any earlier query stay
            // as they were.
            executeQuery();
        }

    }

    /**
     * Sample method.
     */
    public void sampleFndDescrFlexVOImplExportable() {
        return;
    }

    /**
     * Sample method.
     */
    public void sampleFndDescrFlexVOImplExportable2(String value) {
        return;
    }
}
