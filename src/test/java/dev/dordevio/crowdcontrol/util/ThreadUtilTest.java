/*
 * Checks how ThreadUtil.waitForSuccess turns exceptions thrown by the supplied action into
 * responses. A CCResponseException hands back the exact response it carries. A CompletionException
 * that wraps a TimeoutException becomes a FAIL_TEMPORARY response tied to the original request's
 * id.
 */
package dev.dordevio.crowdcontrol.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeoutException;

import live.crowdcontrol.cc4j.websocket.data.CCEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.CCInstantEffectResponse;
import live.crowdcontrol.cc4j.websocket.data.ResponseStatus;
import live.crowdcontrol.cc4j.websocket.payload.PublicEffectPayload;

import org.junit.jupiter.api.Test;

class ThreadUtilTest {
	/**
	 * The viewer and token are null because these tests use only the payload's request id.
	 */
	private final PublicEffectPayload request = new PublicEffectPayload("kill", 0, 1, false, null, null);

	@Test
	void exceptionsBecomeResponses() {
		CCEffectResponse carried = new CCInstantEffectResponse(request.getRequestId(), ResponseStatus.FAIL_PERMANENT, "No");
		// assertSame checks that the carried response is returned as the same object, not a copy.
		assertSame(carried, ThreadUtil.waitForSuccess(request, remaining -> {
			throw new CCResponseException(carried);
		}));

		// Mirrors how a timeout surfaces from a future, as a CompletionException wrapping a
		// TimeoutException.
		CCEffectResponse timedOut = ThreadUtil.waitForSuccess(request, remaining -> {
			throw new CompletionException(new TimeoutException());
		});
		assertEquals(ResponseStatus.FAIL_TEMPORARY, timedOut.getStatus());
		assertEquals(request.getRequestId(), timedOut.getRequestId());
	}
}
