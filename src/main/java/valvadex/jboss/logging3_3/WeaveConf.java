/*
 * Holds the plugin's settings as public static fields, which Logger reads directly. The static
 * block sets defaults, loads values from Configure, then registers an observer that reloads them
 * whenever configuration changes.
 */
package valvadex.jboss.logging3_3;

import valvadex.agent.Configure;
import valvadex.agent.conf.ConfLogSink;
import valvadex.lang.conf.ConfObserver;
import valvadex.util.HashUtil;
import valvadex.util.IntSet;
import valvadex.util.StringUtil;

public class WeaveConf {
	public static String weaving_plugin_title = "weaving@jboss-logging-3.3";

	public static int trace_jboss_logging_stack_depth;
	public static int trace_jboss_logging_limit_content_length;
	public static boolean trace_jboss_logging_enabled = true;

	static {
		trace_jboss_logging_stack_depth = 20;
		trace_jboss_logging_limit_content_length = 2048;

		// Loaded once here so the values are set before the first record is captured.
		config();

		ConfObserver.add(weaving_plugin_title, new Runnable() {
			public void run() {
				config();
			}
		});
	}

	protected static void config() {
		Configure conf = Configure.getInstance();

		trace_jboss_logging_enabled = conf.getBoolean("trace_jboss_logging_enabled", true);

		trace_jboss_logging_stack_depth = conf.getInt("trace_jboss_logging_stack_depth", 20);
		// A negative depth becomes 0, which makes Logger skip stack frames.
		if (trace_jboss_logging_stack_depth <= 0) {
			trace_jboss_logging_stack_depth = 0;
		}
		
		// The fallback is the sink-wide limit as it stands when this runs.
		trace_jboss_logging_limit_content_length = conf.getInt("trace_jboss_logging_limit_content_length", ConfLogSink.logsink_limit_content_length);
	}

	/**
	 * Splits the key's value by delim, trims each token, skips empty ones and stores each token's
	 * hash; a token that throws is skipped.
	 */
	private static IntSet toHashSet(String key, Configure conf, String delim) {
		IntSet set = new IntSet();
		String str = conf.getValue(key);
		String vv[] = StringUtil.tokenizer(str, delim);
		if (vv != null) {
			for (String x : vv) {
				try {
					x = StringUtil.trimToEmpty(x);
					if (x.length() == 0) {
						continue;
					}
					set.put(HashUtil.hash(x));
				} catch (Exception e) {
				}
			}
		}
		return set;
	}
}
