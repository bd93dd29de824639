package com.tapsdk.friends.api;

/**
 * Host and paths of the friends API.
 */
public enum ApiEndpoint {
    /** Follows the first eight characters of the client id when the config has no server URL. */
    BASE_URL(".friends.cloud.invalid"),
    RICH_CONFIG("/friend/v1/config"),
    /** Followed by the ids as "{id1,id2}". */
    QUERY_RICH("/friend/v1/rich-presence/");

    public final String value;

    ApiEndpoint(String value) {
        this.value = value;
    }
}
