// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket;

import live.crowdcontrol.cc4j.IUserRecord;
import live.crowdcontrol.cc4j.websocket.data.ProfileType;

public class UserToken implements IUserRecord {
	private final String id;
	private final String name;
	private final ProfileType profile;
	private final String originId;

	public UserToken(String id, String name, ProfileType profile, String originId) {
		this.id = id;
		this.name = name;
		this.profile = profile;
		this.originId = originId;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ProfileType getProfile() {
		return profile;
	}

	public String getOriginId() {
		return originId;
	}
}
