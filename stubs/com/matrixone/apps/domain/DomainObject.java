// Stand-in of the PLM server's API: a business object of the in-memory database.
package com.matrixone.apps.domain;

import com.matrixone.apps.domain.util.FrameworkException;

import java.util.Map;

import matrix.db.Context;

public class DomainObject {

	private final Map<String, String> info;

	private DomainObject(Map<String, String> info) {
		this.info = info;
	}

	public static DomainObject newInstance(Context ctx, String id) throws FrameworkException {
		Map<String, String> lInfo = ctx.objects.get(id);
		if (lInfo == null) {
			throw new FrameworkException("No business object with id " + id);
		}
		return new DomainObject(lInfo);
	}

	/**
	 * Only keys stored in the in-memory map are answered here, and any other select expression
	 * gives null, whereas the server evaluates select expressions on the object.
	 */
	public String getInfo(Context ctx, String select) {
		return info.get(select);
	}

	public String getTypeName() {
		return info.get("type");
	}
}
