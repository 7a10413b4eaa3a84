/* Stand-in for the agent's log line. */
package valvadex.logsink;

import java.util.Map;
import java.util.TreeMap;

public class LineLog {
	public long time;
	public String category;
	public String content;
	public boolean truncated;
	public int orgContentLength;
	public final Values fields = new Values();
	public final Values tags = new Values();

	public static class Values extends TreeMap<String, String> {
		public void putStringMapAll(Map<String, String> map) {
			putAll(map);
		}
	}
}
