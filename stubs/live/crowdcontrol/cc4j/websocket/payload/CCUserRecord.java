// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.payload;

import live.crowdcontrol.cc4j.IUserRecord;

public class CCUserRecord implements IUserRecord {
	private final String id;
	private final String name;

	public CCUserRecord(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
