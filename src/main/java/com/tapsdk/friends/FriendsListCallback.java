package com.tapsdk.friends;

import com.tapsdk.friends.error.FriendError;

import java.util.List;

/**
 * The answer of one friends call that gives a list.
 */
public interface FriendsListCallback<T> {
    void onSuccess(List<T> result);

    void onError(FriendError error);
}
