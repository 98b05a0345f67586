// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.Map;

import live.crowdcontrol.cc4j.websocket.payload.CCName;

public class GamePackEffects {
	private final Map<String, CCName> game;

	public GamePackEffects(Map<String, CCName> game) {
		this.game = game;
	}

	public Map<String, CCName> getGame() {
		return game;
	}
}
