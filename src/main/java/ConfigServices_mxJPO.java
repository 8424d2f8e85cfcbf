/*
 * Entry class that inherits every check from ConfigServicesBase_mxJPO unchanged.
 */
import matrix.db.Context;

public class ConfigServices_mxJPO extends ConfigServicesBase_mxJPO {

	public ConfigServices_mxJPO(Context iContext, String[] iArgs) throws Exception {
		super(iContext, iArgs);		
	}
}
