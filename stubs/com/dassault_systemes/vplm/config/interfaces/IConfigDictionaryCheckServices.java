// Stand-in of the PLM server's API: the checks that guard objects used in VPM expressions.
package com.dassault_systemes.vplm.config.interfaces;

import matrix.db.Context;

public interface IConfigDictionaryCheckServices {

	boolean isDeleteEntityAuthorized(Context ctx, String objectId);

	boolean isDeleteRelationAuthorized(Context ctx, String relationshipId);

	boolean isEntityUsedInVPMExpression(Context ctx, String objectId);
}
