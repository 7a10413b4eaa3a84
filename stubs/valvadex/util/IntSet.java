/* Stand-in for the agent's set of ints. */
package valvadex.util;

import java.util.HashSet;

public class IntSet extends HashSet<Integer> {
	public void put(int value) {
		add(value);
	}
}
