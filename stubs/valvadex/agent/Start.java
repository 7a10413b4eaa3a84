/* Example playing the agent: hands records to the woven Logger.logRaw, then turns capture off. */
package valvadex.agent;

import java.util.logging.Level;

import org.jboss.logmanager.ExtLogRecord;
import org.jboss.logmanager.Logger;

import valvadex.lang.conf.ConfObserver;

public class Start {
	public static void main(String[] args) {
		for (String message : args) {
			log(record(Level.INFO, message));
		}
		ExtLogRecord failed = record(Level.SEVERE, "failed");
		failed.setThrown(fail(3));
		log(failed);

		System.setProperty("trace_jboss_logging_enabled", "false");
		ConfObserver.run();
		System.out.println("trace_jboss_logging_enabled=false");
		log(record(Level.INFO, "not captured"));
	}

	static ExtLogRecord record(Level level, String message) {
		ExtLogRecord record = new ExtLogRecord(level, message, Logger.class.getName());
		record.setLoggerName("app");
		return record;
	}

	static void log(ExtLogRecord record) {
		new Logger().logRaw(record);
	}

	static Exception fail(int depth) {
		return depth == 0 ? new IllegalStateException("boom") : fail(depth - 1);
	}
}
