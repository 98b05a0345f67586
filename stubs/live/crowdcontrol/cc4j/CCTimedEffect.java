// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j;

import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

public interface CCTimedEffect extends CCEffect {
	void onPause(PublicEffectPayload request, CCPlayer source);

	void onResume(PublicEffectPayload request, CCPlayer source);

	void onEnd(PublicEffectPayload request, CCPlayer source);
}
