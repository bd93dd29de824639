package com.tapsdk.friends;

import com.tapsdk.friends.error.FriendError;

/**
 * The answer of one friends call.
 */
public interface FriendCallback<T> {
    void onSuccess(T result);

    void onError(FriendError error);
}
