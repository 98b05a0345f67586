// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.http;

import java.util.List;

import live.crowdcontrol.cc4j.websocket.payload.CCName;

public record CustomEffect(CCName name, int price, String description, List<String> category, String image, boolean inactive, CustomEffectDuration duration) {
}
