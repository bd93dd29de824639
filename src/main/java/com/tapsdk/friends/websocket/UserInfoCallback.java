/*
 * Receives the user looked up for an accepted friendship request and announces it through
 * onFriendAdded. A null result or a missing listener means nothing is sent, and failures are
 * dropped.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.UserFriendInfo;

class UserInfoCallback implements FriendCallback<UserFriendInfo> {

    final FriendshipManager manager;

    UserInfoCallback(FriendshipManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(UserFriendInfo result) {
        if (result != null && manager.listener != null) {
            manager.listener.onFriendAdded(result);
        }
    }

    @Override
    public void onError(FriendError error) {
        // 查询失败时忽略
    }
}
