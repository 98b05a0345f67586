// Stand-in for the cc4j client library.
package live.crowdcontrol.cc4j.websocket.data;

import java.util.List;

public record CCEffectReport(IdentifierType identifierType, ReportStatus status, List<String> ids) {
}
