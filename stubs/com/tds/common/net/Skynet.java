/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (HTTP over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDKs' HTTP clients by name.
 */
public class Skynet {
    private static final Skynet INSTANCE = new Skynet();
    private final Map<String, TdsApiClient> clients = new ConcurrentHashMap<>();

    public static Skynet getInstance() {
        return INSTANCE;
    }

    public void registerTdsClient(String name, TdsApiClient client) {
        clients.put(name, client);
    }

    public TdsApiClient getTdsApiClient(String name) {
        return clients.get(name);
    }
}
