// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

public enum IdentifierType {
	EFFECT
}
