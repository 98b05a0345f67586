// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j;

import java.util.List;

import live.crowdcontrol.cc4j.websocket.http.CustomEffectDuration;
import live.crowdcontrol.cc4j.websocket.payload.CCName;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

public interface CCEffect {
	void onTrigger(PublicEffectPayload request, CCPlayer source);

	CCName getExtensionName();

	int getPrice();

	String getDescription();

	List<String> getCategories();

	String getImage();

	CustomEffectDuration getExtensionDuration();

	byte getPriority();

	boolean isInactive();
}
