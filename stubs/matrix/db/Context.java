// Stand-in of the PLM server's API: the session, holding an in-memory database.
package matrix.db;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Context {

	public final Map<String, String> expressions = new HashMap<>();
	/** By id: "type", "name", "revision" and "attribute[NAME]" to their values. */
	public final Map<String, Map<String, String>> objects = new LinkedHashMap<>();
	/** By id: "type", "from" and "to" to the relationship and the ends' ids. */
	public final Map<String, Map<String, String>> connections = new LinkedHashMap<>();
	private int lastId;

	public Locale getLocale() {
		return Locale.ENGLISH;
	}

	public Session getSession() {
		return new Session();
	}

	public class Session {
		public String getLanguage() {
			return getLocale().getLanguage();
		}
	}

	public String addObject(String type, String name, String revision) {
		String id = String.valueOf(++lastId);
		objects.put(id, new HashMap<>(Map.of("type", type, "name", name, "revision", revision)));
		return id;
	}

	public String connect(String relationship, String fromId, String toId) {
		String id = String.valueOf(++lastId);
		connections.put(id, Map.of("type", relationship, "from", fromId, "to", toId));
		return id;
	}

	public void setAttribute(String id, String attribute, String value) {
		objects.get(id).put("attribute[" + attribute + "]", value);
	}

	public String find(String type, String name, String revision) {
		Map<String, String> key = Map.of("type", type, "name", name, "revision", revision);
		return objects.entrySet().stream().filter(e -> e.getValue().entrySet().containsAll(key.entrySet()))
				.map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
