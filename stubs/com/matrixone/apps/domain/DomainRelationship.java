// Stand-in of the PLM server's API: a connection of the in-memory database.
package com.matrixone.apps.domain;

import java.util.HashMap;
import java.util.Map;

import matrix.db.Context;
import matrix.util.StringList;

public class DomainRelationship {

	private final Map<String, String> connection;

	private DomainRelationship(Map<String, String> connection) {
		this.connection = connection;
	}

	public static DomainRelationship newInstance(Context ctx, String id) {
		return new DomainRelationship(ctx.connections.get(id));
	}

	/** Answers to.id[connection] and from.id[connection] with the ids of the connection's ends. */
	public Map<String, StringList> getRelationshipData(Context ctx, StringList selects) {
		Map<String, StringList> lData = new HashMap<>();
		for (String lSelect : selects) {
			lData.computeIfAbsent(lSelect, s -> new StringList()).add(connection.get(lSelect.substring(0, lSelect.indexOf('.'))));
		}
		return lData;
	}
}
