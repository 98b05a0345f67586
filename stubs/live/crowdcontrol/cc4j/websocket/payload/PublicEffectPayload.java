// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.payload;

import java.util.UUID;

import live.crowdcontrol.cc4j.IUserRecord;

public class PublicEffectPayload {
	private final UUID requestId = UUID.randomUUID();
	private final Effect effect;
	private final int quantity;
	private final boolean anonymous;
	private final CCUserRecord requester;
	private final IUserRecord target;

	public PublicEffectPayload(String effectId, long durationMillis, int quantity, boolean anonymous, CCUserRecord requester, IUserRecord target) {
		this.effect = new Effect(effectId, durationMillis);
		this.quantity = quantity;
		this.anonymous = anonymous;
		this.requester = requester;
		this.target = target;
	}

	public UUID getRequestId() {
		return requestId;
	}

	public Effect getEffect() {
		return effect;
	}

	public int getQuantity() {
		return quantity;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

	public CCUserRecord getRequester() {
		return requester;
	}

	public IUserRecord getTarget() {
		return target;
	}

	public static class Effect {
		private final String effectId;
		private final long durationMillis;

		Effect(String effectId, long durationMillis) {
			this.effectId = effectId;
			this.durationMillis = durationMillis;
		}

		public String getEffectId() {
			return effectId;
		}

		public long getDurationMillis() {
			return durationMillis;
		}
	}
}
