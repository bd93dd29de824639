/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.tracker.session;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Numbered sessions that tie tracked events together; an unregistered session has the id "".
 */
public class SessionIdManager {
    private static final SessionIdManager INSTANCE = new SessionIdManager();
    private final Map<Integer, String> sessions = new ConcurrentHashMap<>();

    public static SessionIdManager getInstance() {
        return INSTANCE;
    }

    public void registerSession(int session) {
        sessions.put(session, UUID.randomUUID().toString());
    }

    public void unRegisterSession(int session) {
        sessions.remove(session);
    }

    public String getSessionId(int session) {
        String id = sessions.get(session);
        return id == null ? "" : id;
    }
}
