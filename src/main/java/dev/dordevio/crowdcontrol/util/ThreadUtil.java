package dev.dordevio.crowdcontrol.util;

import com.hypixel.hytale.logger.HytaleLogger;

import java.util.function.Function;

import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

public final class ThreadUtil {
    /**
     * Milliseconds an effect may take, a little above the 55 seconds after which per-world work
     * is aged out.
     */
    private static final long TIMEOUT_MILLIS = 60_000;

    private static final HytaleLogger logger = HytaleLogger.forEnclosingClass();

    private ThreadUtil() {}

    /**
     * Runs the effect with its time budget and turns whatever it throws into the response to send.
     */
    public static CCEffectResponse waitForSuccess(PublicEffectPayload request, Function<Long, CCEffectResponse> effect) {
        try {
            return effect.apply(TIMEOUT_MILLIS);
        } catch (CCResponseException e) {
            return e.getResponse();
        } catch (Exception e) {
            // Any other exception is logged with the effect id and reported as a temporary
            // failure. Errors are not caught.
            logger.atWarning().withCause(e).log("Effect %s failed", request.getEffect().getEffectId());
            return new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_TEMPORARY, "The effect could not be run");
        }
    }
}
