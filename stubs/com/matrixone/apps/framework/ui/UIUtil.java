// Stand-in of the PLM server's API: string helpers.
package com.matrixone.apps.framework.ui;

public class UIUtil {

	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
