/*
 * Pairs a cloud user with that user's presence. GameActivity prints the username and presence from
 * it when a user query succeeds.
 */
package com.tapsdk.friends.model;

import com.tapsdk.bootstrap.account.TDSUser;

/**
 * A player with their presence.
 */
public class UserFriendInfo {
    private final TDSUser user;
    private final RichPresence richPresence;

    public UserFriendInfo(TDSUser user, RichPresence richPresence) {
        this.user = user;
        this.richPresence = richPresence;
    }

    public TDSUser getUser() {
        return user;
    }

    public RichPresence getRichPresence() {
        return richPresence;
    }
}
