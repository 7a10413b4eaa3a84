/*
 * Turns each intercepted raw log record into a LineLog and passes it to LogTracer. logRaw captures
 * only when two switches are on, swallows any capture failure, then calls OriginMethod.call(). The
 * level and exception class become tags; thread, logger and source details become fields. Content
 * is either a depth-limited stack trace or the message, truncated when limiting is on.
 */
package org.jboss.logmanager;

import java.util.HashMap;
import java.util.Map;

import valvadex.agent.api.weaving.OriginMethod;
import valvadex.agent.api.weaving.Weaving;
import valvadex.agent.conf.ConfLogSink;
import valvadex.jboss.logging3_3.WeaveConf;
import valvadex.logsink.LineLog;
import valvadex.logsink.fw.LogTracer;

@Weaving
public class Logger {

	public void logRaw(ExtLogRecord record) {
		try {
			// The sink-wide switch and the plugin switch must both be true; appenderName is passed
			// as null and never read.
			if (ConfLogSink.logsink_enabled && WeaveConf.trace_jboss_logging_enabled) {
				weaveLogRaw(record, null);
			}
		} catch (Throwable t) {
		}
		// Sits outside the try, so it runs even when capture throws.
		OriginMethod.call();
	}

	public void weaveLogRaw(ExtLogRecord record, String appenderName) {
		if (record != null) {
			LineLog lineLog = new LineLog();
			Map<String, String> tags = new HashMap<String, String>();
			Map<String, String> fields = new HashMap<String, String>();
			lineLog.time = record.getMillis();

			if (record.getLevel() != null) {
				tags.put("level", record.getLevel().getName());
			}
			if (record.getThreadName() != null) {
				fields.put("threadName", record.getThreadName());
			}
			if (record.getLoggerName() != null) {
				fields.put("loggerName", record.getLoggerName());
			}
			if (record.getLoggerClassName() != null) {
				fields.put("loggeClass", record.getLoggerClassName());
			}
			if (record.getSourceClassName() != null && record.getSourceMethodName() != null) {
				fields.put("loggerSource", record.getSourceClassName()+"."+record.getSourceMethodName());
			}

			Throwable thr = record.getThrown();
			if (thr != null) {
				tags.put("exception",  thr.getClass().getName());
				StringBuilder sb = new StringBuilder();
				sb.append(thr.getClass().getName()).append(": ").append(thr.getMessage()).append("\n");
				StackTraceElement[] stackTraceElements = thr.getStackTrace();
				// At depth 0 only the header line is kept; with depth 20 and 5 frames, 5 frames
				// are written.
				if(WeaveConf.trace_jboss_logging_stack_depth > 0){
					int len = Math.min(WeaveConf.trace_jboss_logging_stack_depth, stackTraceElements.length);
					for(int i=0; i<len; i++) {
						sb.append("\t").append(stackTraceElements[i]);
						sb.append("\n");
					}
				}
				lineLog.content = sb.toString();
			} else {
				String message = record.getFormattedMessage();
				if (message != null) {
					int orgContentLength = message.length();
					// With a limit of 2048 and a 3000-char message, content becomes the first 2048
					// chars plus the suffix, and orgContentLength is 3000.
					if (ConfLogSink.logsink_limit_content_enabled && orgContentLength > WeaveConf.trace_jboss_logging_limit_content_length) {
						lineLog.content = message.substring(0, WeaveConf.trace_jboss_logging_limit_content_length) + " ...(truncated)";
						lineLog.truncated = true;
						lineLog.orgContentLength = orgContentLength;
					} else {
						lineLog.content = message;
					}
				}
			}

			lineLog.category = "AppLog";
			lineLog.fields.putStringMapAll(fields);
			lineLog.tags.putStringMapAll(tags);

			// The trace tag is added before sending, so the sent record carries it.
			LogTracer.addTraceTag(lineLog);
			LogTracer.send(lineLog);
		}
	}
}
