/* Stand-in for the agent's string helpers. */
package valvadex.util;

import java.util.Collections;
import java.util.StringTokenizer;

public class StringUtil {
	public static String[] tokenizer(String str, String delim) {
		return str == null ? null : Collections.list(new StringTokenizer(str, delim)).toArray(new String[0]);
	}

	public static String trimToEmpty(String s) {
		return s == null ? "" : s.trim();
	}
}
