// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

public class GamePack {
	private final GamePackEffects effects;

	public GamePack(GamePackEffects effects) {
		this.effects = effects;
	}

	public GamePackEffects getEffects() {
		return effects;
	}
}
