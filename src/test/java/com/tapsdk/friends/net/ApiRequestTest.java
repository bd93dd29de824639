/*
 * Checks how ApiRequest and its actions turn each kind of failure into the error callback's code
 * and message.
 */
package com.tapsdk.friends.net;

import static org.junit.Assert.assertEquals;
import static support.Await.until;

import com.tds.common.net.exception.ServerException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Game;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final List<String> errors = new ArrayList<>();

    /**
     * Success and error both append a line to errors, so one list shows each answer in order.
     */
    private ApiRequest request(String path) {
        return new ApiRequest(path, response -> errors.add("success " + response),
                (code, msg) -> errors.add(code + " " + msg));
    }

    @Test
    public void httpErrorKeepsItsStatusAndPrefersTheBody() throws Exception {
        Game.start("com.tapsdk.friends.loader");
        request("/friend/v1/nope").send();
        until(() -> !errors.isEmpty());
        // A 404 keeps its status as the code and passes the response body, not the reason phrase,
        // as the message.
        assertEquals("404 {\"code\":404,\"error\":\"no route GET \\/friend\\/v1\\/nope\"}", errors.get(0));

        // With an empty body the reason phrase becomes the message.
        new ServerErrorAction(request("/x")).call(new ServerException(502, "Bad Gateway", ""));
        assertEquals("502 Bad Gateway", errors.get(1));
    }

    @Test
    public void unreadableBodiesAndOtherFailures() {
        ApiRequest request = request("/x");
        new JsonSuccessAction(request).call("<html>");
        new JsonResponseAction(request).call("");
        new ServerErrorAction(request).call(new IOException("refused"));
        new RequestErrorAction(request).call(new IOException("refused"));
        new RequestErrorAction(request).call(new IOException());
        // Unparsable JSON gives -1 and "invalid json". A non-HTTP error gives -1 through
        // ServerErrorAction but 999 through RequestErrorAction, and a null message becomes empty.
        assertEquals(List.of("-1 invalid json", "-1 invalid json", "-1 refused", "999 refused", "999 "), errors);
    }
}
