// Stand-in of the PLM server's API: a query of business objects by type and where clause.
package matrix.db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryParams {

	private String typePattern;
	private short findLimit;
	private String relationship;

	public static QueryParams getParams() {
		return new QueryParams();
	}

	public QueryParams setTypePattern(String type) {
		typePattern = type;
		return this;
	}

	public void setFindLimit(short limit) {
		findLimit = limit;
	}

	public void setWhereExpression(String clause) {
		Matcher lMatcher = Pattern.compile("from\\[(.+)\\]==TRUE").matcher(clause);
		if (!lMatcher.matches()) {
			throw new IllegalArgumentException("Unsupported where clause: " + clause);
		}
		relationship = lMatcher.group(1);
	}

	public QueryIterator exec(Context ctx) {
		return new QueryIterator(ctx.objects.entrySet().stream()
				.filter(e -> e.getValue().get("type").equals(typePattern))
				.filter(e -> relationship == null || ctx.connections.values().stream()
						.anyMatch(c -> c.get("type").equals(relationship) && c.get("from").equals(e.getKey())))
				.map(e -> e.getKey()).limit(findLimit).iterator());
	}
}
