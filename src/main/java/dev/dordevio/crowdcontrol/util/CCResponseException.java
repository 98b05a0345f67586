package dev.dordevio.crowdcontrol.util;

import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;

/**
 * Aborts an effect and carries the response to send instead.
 */
public class CCResponseException extends RuntimeException {
    private final CCEffectResponse response;

    public CCResponseException(CCEffectResponse response) {
        // The message is the status name, e.g. "FAIL_TEMPORARY".
        super(response.getStatus().name());
        this.response = response;
    }

    /**
     * This is the response waitForSuccess returns in place of the effect's own result.
     */
    public CCEffectResponse getResponse() {
        return response;
    }
}
