/*
 * Fills in two configuration flags from the database contents, then records that the migration has
 * run. checkAndSetFlag reads an MQL expression and acts only when it holds the given migrated
 * value or is empty. In the first case, a one-row query decides between the on and off values. In
 * the second, the off value is written. migrateCGEFlags runs this for two flags in sequence. It
 * then makes sure a VPLMDataMigration marker object exists and sets its status to FINISHED.
 */
import com.dassault_systemes.vplm.config.appservices.interfaces.ConfigTrace;
import com.dassault_systemes.vplm.config.util.ConfigUtil;
import com.dassault_systemes.vplm.config.util.mql.ConfigMQL;
import com.matrixone.apps.framework.ui.UIUtil;

import matrix.db.Context;
import matrix.db.QueryIterator;
import matrix.db.QueryParams;

public class ConfigCGEFlagsMigration_mxJPO {

	/**
	 * Example: if StaticMappingActivation reads "AtLeastOneStaticMapping_CGE" and one
	 * VPMCfgInstanceConfiguration exists, the flag becomes "AtLeastOneStaticMapping". If none
	 * exists, it becomes "NoStaticMapping".
	 */
	private void checkAndSetFlag(Context iContext, String iTypeName, String iWhereClause, String iFlagName, String iFlagValueOn, String iFlagValueOff, String iMigratedFlagValue ) throws Exception {
		try (ConfigTrace lTrace = ConfigTrace.getInstance("process")) {
		
			String lCurrentValue = ConfigUtil.getMQLExpression(iContext, iFlagName, "");
			
			// Only the migrated value triggers a database query; any other non-empty value is left
			// untouched.
			if(iMigratedFlagValue.equals(lCurrentValue)) {
				
				QueryParams lQueryParams = QueryParams.getParams();
					
				// Only existence matters, so the query stops after the first match.
				lQueryParams.setTypePattern(iTypeName).setFindLimit((short)1);
				
				// With an empty where clause, any object of the type counts, as in the first call.
				if(!UIUtil.isNullOrEmpty(iWhereClause)) {
					lQueryParams.setWhereExpression(iWhereClause);
				}
						
				boolean lPresence;
				// The iterator is closed right after its first row is checked.
				try(QueryIterator lItPresence = lQueryParams.exec(iContext)) {
					lPresence = lItPresence.hasNext();
				}
				lTrace.trace("Type of object " + iTypeName + (lPresence ? "" : " NOT") + " found");
				ConfigUtil.setMQLExpression(iContext, iFlagName, lPresence ? iFlagValueOn : iFlagValueOff);
			} else {
				
				lTrace.trace("Expression " + iFlagName + " is set to " + lCurrentValue);
				
				// An unset or empty expression gets the off value without querying.
				if(lCurrentValue.isEmpty()) {
					lTrace.trace("Set to disabled value");
					ConfigUtil.setMQLExpression(iContext, iFlagName, iFlagValueOff);
				} else {
					lTrace.trace("Nothing to do");
				}
			}
		}
	}

    public void migrateCGEFlags(Context iContext, String[] iArgs) throws Exception {
    	try (ConfigTrace lTrace = ConfigTrace.getInstance("process")) {
    		
    		// The two flags are independent, and each call reads and writes its own expression.
    		checkAndSetFlag(iContext, "VPMCfgInstanceConfiguration", "", "StaticMappingActivation", "AtLeastOneStaticMapping", "NoStaticMapping", "AtLeastOneStaticMapping_CGE");
    		checkAndSetFlag(iContext, "Hardware Build", "from[Parent Composition Binary]==TRUE", "CompositionMatrixActivation", "AtLeastOneCompositionMatrix", "NoCompositionMatrix", "AtLeastOneCompositionMatrix_CGE");
			
    		ConfigMQL mql = ConfigMQL.getMQL(iContext);
    		String migRef = "VPLMDataMigration";
    		String migType = "CGE_FlagsMigration";
    		// The piped dump of the exists select ends with "|TRUE" when the marker object is
    		// already present.
    		String migrDone = mql.tempQueryBus(migRef, migType, "---").selectExists().dumpPipe().exec();
    		
    		// Skipping creation when the marker exists lets the program run again without adding a
    		// duplicate object.
    		if (!migrDone.endsWith("|TRUE")) {    		
	    		mql.addBus(migRef, migType, "---", "VPLMDataMigration_Policy")
	    						.cmd("vault", "vplm").exec();
    		}
    		
    		// This runs on every call, so the marker reads FINISHED whether it was just created or
    		// already there.
    		mql.modifyBus(migRef, migType, "---").attribute("VPLMsys/MigrationStatus", "FINISHED").exec();
		}
    }
}
