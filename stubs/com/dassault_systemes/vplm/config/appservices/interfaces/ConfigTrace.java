// Stand-in of the PLM server's API: traces, a line each on standard error.
package com.dassault_systemes.vplm.config.appservices.interfaces;

public class ConfigTrace implements AutoCloseable {

	private final String name;

	private ConfigTrace(String name) {
		this.name = name;
	}

	public static ConfigTrace getInstance(String name) {
		return new ConfigTrace(name);
	}

	public void trace(String message) {
		Trace(name, message);
	}

	public void close() {
	}

	public static void TraceIn(String component, String method) {
		Trace(component, "> " + method);
	}

	public static void Trace(String component, String message) {
		System.err.println(component + ": " + message);
	}

	public static void TraceOut(String component) {
		Trace(component, "<");
	}
}
