// Stand-in of the PLM server's API: texts from the resource bundles on the class path.
package com.matrixone.apps.domain.util;

import java.util.Locale;
import java.util.ResourceBundle;

import matrix.db.Context;

public class EnoviaResourceBundle {

	public static String getProperty(Context ctx, String bundle, Locale locale, String key) {
		return ResourceBundle.getBundle(bundle, locale).getString(key);
	}

	public static String getProperty(Context ctx, String bundle, String key, String language) {
		return getProperty(ctx, bundle, Locale.forLanguageTag(language), key);
	}
}
