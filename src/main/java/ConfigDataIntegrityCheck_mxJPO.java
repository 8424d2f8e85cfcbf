/*
 * Empty program class whose constructor takes arguments and does nothing.
 */
import matrix.db.Context;

public class ConfigDataIntegrityCheck_mxJPO {
	public ConfigDataIntegrityCheck_mxJPO(Context context, String[] args) {
	}
}
