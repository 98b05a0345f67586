// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.http;

public record CustomEffectDuration(int seconds) {
}
