// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.Locale;

public enum ReportStatus {
	MENU_VISIBLE,
	MENU_HIDDEN,
	MENU_AVAILABLE,
	MENU_UNAVAILABLE;

	public String getValue() {
		return name().toLowerCase(Locale.ENGLISH);
	}
}
