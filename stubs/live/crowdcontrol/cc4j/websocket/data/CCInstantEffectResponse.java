// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.UUID;

public class CCInstantEffectResponse extends CCEffectResponse {
	private final String message;

	public CCInstantEffectResponse(UUID requestId, ResponseStatus status, String message) {
		super(requestId, status);
		this.message = message;
	}

	public CCInstantEffectResponse(UUID requestId, ResponseStatus status) {
		this(requestId, status, null);
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return getStatus() + (message == null ? "" : " \"" + message + "\"");
	}
}
