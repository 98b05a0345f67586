// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j;

public record CCMessage(String message, Level level) {
	public enum Level {
		INFO,
		WARN,
		ERROR
	}
}
