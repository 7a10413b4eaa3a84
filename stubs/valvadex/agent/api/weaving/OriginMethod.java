/* Stand-in: the agent's weaver puts the original method's body here; no weaver runs here. */
package valvadex.agent.api.weaving;

public class OriginMethod {
	public static void call() {
	}
}
