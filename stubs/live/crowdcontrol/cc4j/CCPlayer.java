// Stand-in for the cc4j client library: one player's link to the service, whose side is played by connect, authenticate, trigger, pause and resume.
package live.crowdcontrol.cc4j;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import live.crowdcontrol.cc4j.websocket.UserToken;
import live.crowdcontrol.cc4j.websocket.data.CCEffectReport;
import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCTimedEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.http.CustomEffect;
import live.crowdcontrol.cc4j.websocket.http.CustomEffectsOperation;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

public class CCPlayer {
	private final CrowdControl crowdControl;
	private final EventManager eventManager = new EventManager();
	private final List<CCEffectResponse> responses = new CopyOnWriteArrayList<>();
	private final List<CCEffectReport> reports = new CopyOnWriteArrayList<>();
	private final Map<String, CustomEffect> customEffects = new ConcurrentHashMap<>();
	private final Map<UUID, PublicEffectPayload> requests = new ConcurrentHashMap<>();
	private final Map<UUID, ScheduledFuture<?>> endings = new ConcurrentHashMap<>();
	private final Map<UUID, Long> paused = new ConcurrentHashMap<>();
	private volatile String authUrl;
	private volatile String token;
	private volatile String gameSessionId;
	private volatile UserToken userToken;

	CCPlayer(CrowdControl crowdControl) {
		this.crowdControl = crowdControl;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public String getAuthUrl() {
		return authUrl;
	}

	public UserToken getUserToken() {
		return userToken;
	}

	public String getToken() {
		return token;
	}

	public String getGameSessionId() {
		return gameSessionId;
	}

	public void setCustomEffects(List<CustomEffectsOperation> operations) {
		for (CustomEffectsOperation operation : operations) {
			if ("replace-all".equals(operation.operation()))
				customEffects.clear();
			customEffects.putAll(operation.effects());
		}
	}

	public void startSession(CCEffectReport[] reports) {
		gameSessionId = UUID.randomUUID().toString();
		this.reports.addAll(List.of(reports));
		eventManager.dispatch(CCEventType.SESSION_STARTED, null);
	}

	public void sendReport(CCEffectReport... reports) {
		this.reports.addAll(List.of(reports));
	}

	public void sendResponse(CCEffectResponse response) {
		responses.add(response);
		eventManager.dispatch(CCEventType.EFFECT_RESPONSE, response);
		if (response instanceof CCTimedEffectResponse timed && timed.getStatus() == ResponseStatus.TIMED_BEGIN)
			scheduleEnd(timed.getRequestId(), timed.getTimeRemaining());
	}

	private void scheduleEnd(UUID requestId, long millis) {
		endings.put(requestId, crowdControl.getTimer().schedule(() -> {
			endings.remove(requestId);
			PublicEffectPayload request = requests.remove(requestId);
			if (crowdControl.getEffect(request.getEffect().getEffectId()) instanceof CCTimedEffect effect)
				effect.onEnd(request, this);
			sendResponse(new CCTimedEffectResponse(requestId, ResponseStatus.TIMED_END, 0));
		}, millis, TimeUnit.MILLISECONDS));
	}

	// service side

	public void connect() {
		String code = UUID.randomUUID().toString().substring(0, 8);
		authUrl = "http://localhost:8080/auth?code=" + code;
		eventManager.dispatch(CCEventType.GENERATED_AUTH_CODE, code);
	}

	public void authenticate(UserToken userToken) {
		this.userToken = userToken;
		token = UUID.randomUUID().toString();
		eventManager.dispatch(CCEventType.AUTHENTICATED, null);
	}

	public void trigger(PublicEffectPayload request) {
		CCEffect effect = crowdControl.getEffect(request.getEffect().getEffectId());
		if (effect == null) {
			sendResponse(new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_PERMANENT, "Unknown effect"));
			return;
		}
		requests.put(request.getRequestId(), request);
		effect.onTrigger(request, this);
		if (!endings.containsKey(request.getRequestId()))
			requests.remove(request.getRequestId());
	}

	public void pause(UUID requestId) {
		ScheduledFuture<?> ending = endings.remove(requestId);
		if (ending == null || !ending.cancel(false))
			return;
		paused.put(requestId, ending.getDelay(TimeUnit.MILLISECONDS));
		PublicEffectPayload request = requests.get(requestId);
		if (crowdControl.getEffect(request.getEffect().getEffectId()) instanceof CCTimedEffect effect)
			effect.onPause(request, this);
	}

	public void resume(UUID requestId) {
		Long remaining = paused.remove(requestId);
		if (remaining == null)
			return;
		PublicEffectPayload request = requests.get(requestId);
		if (crowdControl.getEffect(request.getEffect().getEffectId()) instanceof CCTimedEffect effect)
			effect.onResume(request, this);
		scheduleEnd(requestId, remaining);
	}

	public List<CCEffectResponse> getResponses() {
		return responses;
	}

	public List<CCEffectReport> getReports() {
		return reports;
	}

	public Map<String, CustomEffect> getCustomEffects() {
		return customEffects;
	}
}
