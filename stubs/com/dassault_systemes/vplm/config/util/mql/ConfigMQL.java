// Stand-in of the PLM server's API: query, add and modify commands on business objects.
package com.dassault_systemes.vplm.config.util.mql;

import java.util.LinkedHashMap;
import java.util.Map;

import matrix.db.Context;

public class ConfigMQL {

	private final Context context;
	private final String verb;
	private final String[] bus;
	private final Map<String, String> attributes = new LinkedHashMap<>();
	private String separator = " ";
	private boolean selectExists;

	private ConfigMQL(Context context, String verb, String... bus) {
		this.context = context;
		this.verb = verb;
		this.bus = bus;
	}

	public static ConfigMQL getMQL(Context ctx) {
		return new ConfigMQL(ctx, null);
	}

	public ConfigMQL tempQueryBus(String type, String name, String revision) {
		return new ConfigMQL(context, "temp", type, name, revision);
	}

	/**
	 * The policy argument is ignored in this stub and the object is added with type, name and
	 * revision only, whereas an MQL add businessobject command records the policy it names.
	 */
	public ConfigMQL addBus(String type, String name, String revision, String policy) {
		return new ConfigMQL(context, "add", type, name, revision);
	}

	public ConfigMQL modifyBus(String type, String name, String revision) {
		return new ConfigMQL(context, "modify", type, name, revision);
	}

	public ConfigMQL selectExists() {
		selectExists = true;
		return this;
	}

	public ConfigMQL dumpPipe() {
		separator = "|";
		return this;
	}

	public ConfigMQL cmd(String keyword, String value) {
		return this;
	}

	public ConfigMQL attribute(String name, String value) {
		attributes.put(name, value);
		return this;
	}

	public String exec() throws Exception {
		String lId = context.find(bus[0], bus[1], bus[2]);
		String lBus = "Business object " + String.join(" ", bus);
		switch (verb) {
		case "temp":
			return lId == null ? "" : String.join(separator, bus) + (selectExists ? separator + "TRUE" : "");
		case "add":
			if (lId != null) {
				throw new Exception(lBus + " already exists");
			}
			context.addObject(bus[0], bus[1], bus[2]);
			return "";
		default:
			if (lId == null) {
				throw new Exception(lBus + " does not exist");
			}
			attributes.forEach((a, v) -> context.setAttribute(lId, a, v));
			return "";
		}
	}
}
