/* Stand-in for the agent's string hash. */
package valvadex.util;

public class HashUtil {
	public static int hash(String s) {
		return s.hashCode();
	}
}
