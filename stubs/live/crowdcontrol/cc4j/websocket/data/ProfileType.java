// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.Locale;

public enum ProfileType {
	TWITCH;

	public String getValue() {
		return name().toLowerCase(Locale.ENGLISH);
	}
}
