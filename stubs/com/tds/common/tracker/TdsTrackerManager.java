/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.tracker;

import android.util.Log;

import com.tds.common.tracker.model.LoginModel;
import com.tds.common.tracker.model.PageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Trackers by type. A tracked event is recorded and logged under the registered tracker of its
 * type; with none registered it is dropped.
 */
public class TdsTrackerManager {
    private static final TdsTrackerManager INSTANCE = new TdsTrackerManager();
    private static final Map<Integer, TdsTrackerConfig> TRACKERS = new ConcurrentHashMap<>();
    private final List<String> records = new ArrayList<>();

    public static void registerTracker(TdsTrackerConfig config) {
        TRACKERS.put(config.trackerType, config);
        Log.i("TdsTracker", "tracker " + config.trackerType + " -> " + config.endPoint + "/" + config.projectName
                + "/" + config.logStore + " sdk " + config.sdkVersionName);
    }

    public static TdsTrackerManager getInstance() {
        return INSTANCE;
    }

    public Tracking withTrackerType(int trackerType) {
        return new Tracking(trackerType);
    }

    /** What was tracked, one line an event, oldest first. */
    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public class Tracking {
        private final int trackerType;
        private TrackerEvent event;

        Tracking(int trackerType) {
            this.trackerType = trackerType;
        }

        public Tracking withTrackerEvent(TrackerEvent event) {
            this.event = event;
            return this;
        }

        public void track() {
            TdsTrackerConfig config = TRACKERS.get(trackerType);
            if (config == null) {
                Log.w("TdsTracker", "no tracker of type " + trackerType);
                return;
            }
            String record = config.logStore + " " + event;
            synchronized (TdsTrackerManager.this) {
                records.add(record);
            }
            Log.i("TdsTracker", record);
        }
    }

    public static class TrackerEvent {
        private PageModel page = new PageModel();
        private LoginModel login = new LoginModel();

        public TrackerEvent withPageModel(PageModel page) {
            this.page = page;
            return this;
        }

        public TrackerEvent withLoginModel(LoginModel login) {
            this.login = login;
            return this;
        }

        @Override
        public String toString() {
            return "page_id=" + page.pageId + " page_name=" + page.pageName + " page_action=" + page.pageAction
                    + " login_type=" + login.loginType + " login_action=" + login.loginAction
                    + " login_session_id=" + login.loginSessionId + " login_error_msg=" + login.loginErrorMsg;
        }
    }
}
