// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.UUID;

public abstract class CCEffectResponse {
	private final UUID requestId;
	private final ResponseStatus status;

	protected CCEffectResponse(UUID requestId, ResponseStatus status) {
		this.requestId = requestId;
		this.status = status;
	}

	public UUID getRequestId() {
		return requestId;
	}

	public ResponseStatus getStatus() {
		return status;
	}
}
