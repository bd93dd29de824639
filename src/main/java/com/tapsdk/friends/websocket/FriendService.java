/*
 * Singleton entry point for fetching the friends configuration. An enum holder creates the
 * instance once, when the enum is first used.
 */
package com.tapsdk.friends.websocket;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.api.ApiEndpoint;
import com.tapsdk.friends.model.FriendsResponse;
import com.tapsdk.friends.net.ApiRequest;

public class FriendService {

    enum Holder {
        INSTANCE;
        FriendService service = new FriendService();
    }

    public static FriendService getInstance() {
        return Holder.INSTANCE.service;
    }

    /**
     * 拉取好友配置信息
     *
     * @param callback 回调
     */
    public void fetchConfig(FriendCallback<FriendsResponse> callback) {
        // The three-argument constructor makes this a GET to RICH_CONFIG; SuccessResponseHandler
        // builds the FriendsResponse.
        new ApiRequest(ApiEndpoint.RICH_CONFIG.value,
                new SuccessResponseHandler(this, callback),
                new ErrorResponseHandler(this, callback))
                .send();
    }
}
