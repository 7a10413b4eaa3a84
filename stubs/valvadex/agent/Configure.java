/* Stand-in for the agent's configuration: its settings are Java system properties. */
package valvadex.agent;

public class Configure {
	public static Configure getInstance() {
		return new Configure();
	}

	public String getValue(String key) {
		return System.getProperty(key);
	}

	public boolean getBoolean(String key, boolean def) {
		String v = getValue(key);
		return v == null ? def : Boolean.parseBoolean(v.trim());
	}

	public int getInt(String key, int def) {
		try {
			return Integer.parseInt(getValue(key).trim());
		} catch (Exception e) {
			return def;
		}
	}
}
