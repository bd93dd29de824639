/*
 * Checks that AuthorizationTracker gives one login session id to every record from a start until
 * the record that ends the flow, and that unknown pages are dropped. Each step reads the newest
 * record back as text from TdsTrackerManager and pulls the session id out of it with a regex.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.taptap.sdk.tracker.event.AuthorizationBackEvent;
import com.taptap.sdk.tracker.event.AuthorizationOpenEvent;
import com.tds.common.tracker.TdsTrackerConfig;
import com.tds.common.tracker.TdsTrackerManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationTrackerTest {

    private static String last() {
        List<String> records = TdsTrackerManager.getInstance().getRecords();
        // Assumes at least one record exists.
        return records.get(records.size() - 1);
    }

    private static String sessionOf(String record) {
        // \S* lets an empty id match, so an ended session shows as "" instead of failing find.
        Matcher matcher = Pattern.compile("login_session_id=(\\S*)").matcher(record);
        assertTrue(record, matcher.find());
        return matcher.group(1);
    }

    @Test
    public void oneFlowSharesItsSessionAndCancelOrFailEndsIt() {
        // Registers the tracker, type 0, with log store sdk-user-event; every record is prefixed
        // with that name.
        TdsTrackerManager.registerTracker(new TdsTrackerConfig.Builder().withTrackerType(0)
                .withAccessKeyId("id").withAccessKeySecret("secret").withLogStore("sdk-user-event")
                .build(RuntimeEnvironment.getApplication()));

        AuthorizationTracker.trackAuthorizationStart();
        String session = sessionOf(last());
        assertNotEquals("", session);
        // The open event for taptap maps to the client page's id and name with page action appear.
        AuthorizationTracker.trackAuthorizationOpen(new AuthorizationOpenEvent("taptap"));
        assertTrue(last(), last().startsWith("sdk-user-event page_id=page_taptap_authorization_taptap_client"
                + " page_name=TapTap客户端 page_action=appear login_type=taptap"
                + " login_action=taptap_authorization_open login_session_id=" + session));
        AuthorizationTracker.trackAuthorizationBack(new AuthorizationBackEvent("cloud_play"));
        // A back event for cloud_play maps to its own page with page action disappear.
        assertTrue(last(), last().startsWith("sdk-user-event page_id=taptap_authorization_cloud_play"
                + " page_name=云玩 page_action=disappear"));
        assertEquals(session, sessionOf(last()));

        // Cancel's record still carries the session, but the record after it, from success, has an
        // empty id, so cancel ends the session once it is written.
        AuthorizationTracker.trackAuthorizationCancel();
        assertEquals(session, sessionOf(last()));
        AuthorizationTracker.trackAuthorizationSuccess();
        assertEquals("", sessionOf(last()));

        // A new start draws a new id that differs from the ended one.
        AuthorizationTracker.trackAuthorizationStart();
        String next = sessionOf(last());
        assertNotEquals(session, next);
        // Fail works like cancel: its record carries the session and the error message, and the
        // token record after it has an empty id.
        AuthorizationTracker.trackAuthorizationFail("denied");
        assertTrue(last(), last().endsWith("login_session_id=" + next + " login_error_msg=denied"));
        AuthorizationTracker.trackAuthorizationToken();
        assertEquals("", sessionOf(last()));

        int tracked = TdsTrackerManager.getInstance().getRecords().size();
        // qr_code is not supported: nothing is recorded, and Bootstrap logs the refusal.
        AuthorizationTracker.trackAuthorizationOpen(new AuthorizationOpenEvent("qr_code"));
        assertEquals(tracked, TdsTrackerManager.getInstance().getRecords().size());
        assertEquals("not support pageId", ShadowLog.getLogsForTag("Bootstrap").get(0).msg);
    }
}
