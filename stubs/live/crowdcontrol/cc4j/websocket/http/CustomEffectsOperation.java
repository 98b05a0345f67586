// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.http;

import java.util.Map;

public record CustomEffectsOperation(String operation, Map<String, CustomEffect> effects) {
}
