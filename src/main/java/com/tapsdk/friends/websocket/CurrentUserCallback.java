/*
 * Completes a user lookup. When the presence query for a fetched LeanCloud user returns, it casts
 * that user to TDSUser and combines it with the presence into a UserFriendInfo for the callback
 * held by the UserQueryObserver.
 */
package com.tapsdk.friends.websocket;

import cn.leancloud.LCUser;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.RichPresence;
import com.tapsdk.friends.model.UserFriendInfo;

class CurrentUserCallback implements FriendCallback<RichPresence> {

    final UserQueryObserver observer;
    final LCUser user;

    CurrentUserCallback(UserQueryObserver observer, LCUser user) {
        this.observer = observer;
        this.user = user;
    }

    @Override
    public void onSuccess(RichPresence result) {
        // The presence is null when the query returned no entry; the UserFriendInfo is built
        // anyway.
        if (observer.callback != null) {
            TDSUser userEntity = LCUser.cast(user, TDSUser.class);
            observer.callback.onSuccess(new UserFriendInfo(userEntity, result));
        }
    }

    @Override
    public void onError(FriendError error) {
        if (observer.callback != null) {
            observer.callback.onError(error);
        }
    }
}
