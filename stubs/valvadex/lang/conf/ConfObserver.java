/* Stand-in for the agent's observers of configuration changes. */
package valvadex.lang.conf;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfObserver {
	private static final Map<String, Runnable> observers = new LinkedHashMap<String, Runnable>();

	public static void add(String name, Runnable observer) {
		observers.put(name, observer);
	}

	/** The agent runs this after its settings change. */
	public static void run() {
		observers.values().forEach(Runnable::run);
	}
}
