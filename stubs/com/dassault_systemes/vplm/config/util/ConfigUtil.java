// Stand-in of the PLM server's API: named expressions of the in-memory database.
package com.dassault_systemes.vplm.config.util;

import matrix.db.Context;

public class ConfigUtil {

	public static String getMQLExpression(Context ctx, String name, String defaultValue) {
		return ctx.expressions.getOrDefault(name, defaultValue);
	}

	public static void setMQLExpression(Context ctx, String name, String value) {
		ctx.expressions.put(name, value);
	}
}
