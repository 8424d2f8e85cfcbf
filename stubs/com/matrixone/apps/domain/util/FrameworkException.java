// Stand-in of the PLM server's API: the exception by which a program refuses an action.
package com.matrixone.apps.domain.util;

public class FrameworkException extends Exception {

	public FrameworkException(String message) {
		super(message);
	}
}
