// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

public enum ResponseStatus {
	SUCCESS,
	FAIL_TEMPORARY,
	FAIL_PERMANENT,
	TIMED_BEGIN,
	TIMED_END,
	UNKNOWN
}
