// Stand-in of the PLM server's API: hands out the check services.
package com.dassault_systemes.vplm.config.factory;

import com.dassault_systemes.vplm.config.interfaces.IConfigDictionaryCheckServices;

import matrix.db.Context;

public class ConfigCommonServicesFactory {

	/** An object is used in a VPM expression when another object's Effectivity attribute holds its name. */
	public static IConfigDictionaryCheckServices getConfigDictionaryCheckServices(Context ctx) {
		return new IConfigDictionaryCheckServices() {
			public boolean isDeleteEntityAuthorized(Context ctx, String objectId) {
				return !isEntityUsedInVPMExpression(ctx, objectId);
			}

			public boolean isDeleteRelationAuthorized(Context ctx, String relationshipId) {
				return !isEntityUsedInVPMExpression(ctx, ctx.connections.get(relationshipId).get("to"));
			}

			public boolean isEntityUsedInVPMExpression(Context ctx, String objectId) {
				String lName = ctx.objects.get(objectId).get("name");
				return ctx.objects.entrySet().stream().anyMatch(e -> !e.getKey().equals(objectId)
						&& e.getValue().getOrDefault("attribute[Effectivity]", "").contains(lName));
			}
		};
	}
}
