/* Stand-in for the agent's log sink: writes each line to standard output in place of its collector. */
package valvadex.logsink.fw;

import valvadex.logsink.LineLog;

public class LogTracer {
	/** Tags the line with the active trace; without the agent none is active. */
	public static void addTraceTag(LineLog log) {
	}

	public static void send(LineLog log) {
		System.out.println(log.category + " " + log.time + " tags" + log.tags + " fields" + log.fields
				+ (log.truncated ? " truncated from " + log.orgContentLength : "") + "\n" + log.content);
	}
}
