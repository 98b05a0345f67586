// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket;

import live.crowdcontrol.cc4j.websocket.data.ProfileType;
import live.crowdcontrol.cc4j.websocket.payload.CCUserRecord;

public class UserToken extends CCUserRecord {
	private final ProfileType profile;
	private final String originId;

	public UserToken(String id, String name, ProfileType profile, String originId) {
		super(id, name);
		this.profile = profile;
		this.originId = originId;
	}

	public ProfileType getProfile() {
		return profile;
	}

	public String getOriginId() {
		return originId;
	}
}
