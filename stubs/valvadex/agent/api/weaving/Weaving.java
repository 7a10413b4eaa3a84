/* Stand-in for the agent's annotation marking a class to weave. */
package valvadex.agent.api.weaving;

public @interface Weaving {
}
