// Stand-in of the PLM server's API: fills ${key} placeholders in a message.
package matrix.util;

public class StringResource {

	public static String format(String text, String... keysAndValues) {
		for (int i = 0; i < keysAndValues.length; i += 2) {
			text = text.replace("${" + keysAndValues[i] + "}", keysAndValues[i + 1]);
		}
		return text;
	}
}
