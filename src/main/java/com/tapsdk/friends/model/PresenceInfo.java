package com.tapsdk.friends.model;

import java.util.Map;

/**
 * What a player shows others: the rich presence's keys and values.
 */
public class PresenceInfo {
    private final Map<String, String> values;

    PresenceInfo(Map<String, String> values) {
        this.values = values;
    }

    public Map<String, String> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
