// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j;

import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;

public final class CCEventType<T> {
	public static final CCEventType<CCMessage> MESSAGE = new CCEventType<>();
	public static final CCEventType<String> GENERATED_AUTH_CODE = new CCEventType<>();
	public static final CCEventType<Void> AUTHENTICATED = new CCEventType<>();
	public static final CCEventType<Void> SESSION_STARTED = new CCEventType<>();
	public static final CCEventType<CCEffectResponse> EFFECT_RESPONSE = new CCEventType<>();

	private CCEventType() {}
}
