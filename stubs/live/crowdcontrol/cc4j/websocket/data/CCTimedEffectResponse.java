// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.UUID;

public class CCTimedEffectResponse extends CCEffectResponse {
	private final long timeRemaining;

	public CCTimedEffectResponse(UUID requestId, ResponseStatus status, long timeRemaining) {
		super(requestId, status);
		this.timeRemaining = timeRemaining;
	}

	public long getTimeRemaining() {
		return timeRemaining;
	}

	@Override
	public String toString() {
		return getStatus() + " " + timeRemaining + "ms";
	}
}
