/* Stand-in for the agent's log-sink settings, read from Configure and again on each change. */
package valvadex.agent.conf;

import valvadex.agent.Configure;
import valvadex.lang.conf.ConfObserver;

public class ConfLogSink {
	public static boolean logsink_enabled;
	public static boolean logsink_limit_content_enabled;
	public static int logsink_limit_content_length;

	static {
		load();
		ConfObserver.add("logsink", ConfLogSink::load);
	}

	static void load() {
		Configure conf = Configure.getInstance();
		logsink_enabled = conf.getBoolean("logsink_enabled", true);
		logsink_limit_content_enabled = conf.getBoolean("logsink_limit_content_enabled", true);
		logsink_limit_content_length = conf.getInt("logsink_limit_content_length", 2048);
	}
}
