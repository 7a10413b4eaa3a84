/*
 * Tests the woven Logger.logRaw path by swapping System.out for a buffer, since the sink prints
 * each captured line there, and then checking the printed header and content. Settings are Java
 * system properties that take effect only once ConfObserver.run reloads them into static fields.
 * The @After method clears them so that no test sees another test's settings.
 */
package org.jboss.logmanager;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Level;

import org.junit.After;
import org.junit.Test;

import valvadex.jboss.logging3_3.WeaveConf;
import valvadex.lang.conf.ConfObserver;

public class LoggerTest {
	@After
	public void restore() {
		// Dropping every logsink_ and trace_ property and then reloading puts all settings back to
		// their defaults.
		System.getProperties().keySet().removeIf(key -> key.toString().matches("logsink_.*|trace_.*"));
		ConfObserver.run();
	}

	private static void set(String key, String value) {
		System.setProperty(key, value);
		// Setting the property alone leaves the already loaded static fields unchanged, so the
		// reload is needed.
		ConfObserver.run();
	}

	private static ExtLogRecord record(String message) {
		ExtLogRecord record = new ExtLogRecord(Level.INFO, message, Logger.class.getName());
		record.setLoggerName("app");
		return record;
	}

	private static String log(ExtLogRecord record) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The finally block puts the real System.out back even if logRaw throws.
		System.setOut(new PrintStream(buf, true));
		try {
			new Logger().logRaw(record);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	public void capturesRecord() {
		ExtLogRecord record = record("hel{0}");
		record.setParameters(new Object[] {"lo"});
		String out = log(record);
		// The time between the category and the tags varies, so only the start and end are
		// checked. The fields print in key order, and "hel{0}" with "lo" is formatted to "hello".
		assertTrue(out, out.startsWith("AppLog "));
		assertTrue(out, out.endsWith(" tags{level=INFO} fields{loggeClass=org.jboss.logmanager.Logger, loggerName=app, "
				+ "loggerSource=org.jboss.logmanager.LoggerTest.log, threadName=" + Thread.currentThread().getName() + "}\nhello\n"));
	}

	@Test
	public void exceptionKeepsHeaderAndDepthFrames() {
		ExtLogRecord record = record("failed");
		record.setThrown(new IllegalStateException("boom"));
		set("trace_jboss_logging_stack_depth", "2");
		// At depth 2 the content is the exception line plus two frames, which makes four lines
		// with the header. At -1 only one content line follows the header.
		String[] lines = log(record).split("\n");
		assertTrue(lines[0], lines[0].contains("tags{exception=java.lang.IllegalStateException, level=INFO}"));
		assertEquals("java.lang.IllegalStateException: boom", lines[1]);
		assertEquals(4, lines.length);
		set("trace_jboss_logging_stack_depth", "-1");
		assertEquals(2, log(record).split("\n").length);
	}

	@Test
	public void longMessageIsTruncatedWhileLimitIsOn() {
		set("trace_jboss_logging_limit_content_length", "5");
		// A limit of 5 keeps "abcde" of the 8 characters, while a message of exactly 5 stays
		// whole.
		assertTrue(log(record("abcdefgh")).endsWith(" truncated from 8\nabcde ...(truncated)\n"));
		assertTrue(log(record("abcde")).endsWith("}\nabcde\n"));
		set("logsink_limit_content_enabled", "false");
		assertTrue(log(record("abcdefgh")).endsWith("}\nabcdefgh\n"));
	}

	@Test
	public void switchesGateCaptureAndFailuresAreSwallowed() {
		set("logsink_enabled", "false");
		assertEquals("", log(record("a")));
		// The test calls restore in the middle to reset before it tries the next switch.
		restore();
		set("trace_jboss_logging_enabled", "false");
		assertEquals("", log(record("a")));
		restore();
		// A record whose getThreadName throws must print nothing and must not throw out of logRaw.
		assertEquals("", log(new ExtLogRecord(Level.INFO, "a", Logger.class.getName()) {
			public String getThreadName() {
				throw new IllegalStateException();
			}
		}));
	}

	@Test
	public void settingsHaveDefaultsAndAreReadAgain() {
		assertTrue(WeaveConf.trace_jboss_logging_enabled);
		assertEquals(20, WeaveConf.trace_jboss_logging_stack_depth);
		assertEquals(2048, WeaveConf.trace_jboss_logging_limit_content_length);
		set("logsink_limit_content_length", "50");
		assertEquals(50, WeaveConf.trace_jboss_logging_limit_content_length);
		set("trace_jboss_logging_limit_content_length", "100");
		assertEquals(100, WeaveConf.trace_jboss_logging_limit_content_length);
	}
}
