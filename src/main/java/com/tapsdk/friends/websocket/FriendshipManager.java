/*
 * Dispatches friend messages from the WebSocket layer to the game's FriendsListener, fetching
 * whatever data an event needs first. Request events look up the LCFriendshipRequest named in the
 * message, and presence events query RichPresenceService. Connection and online events go straight
 * to the listener. The listener is one field shared with this package's helper callbacks, which
 * read it only when their results arrive, so replacing it affects events still in flight.
 */
package com.tapsdk.friends.websocket;

import android.text.TextUtils;

import cn.leancloud.LCFriendshipRequest;
import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;
import cn.leancloud.LCUser;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.FriendsListener;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.FriendMessage;
import com.tapsdk.friends.model.UserFriendInfo;

import io.reactivex.Observable;

import org.json.JSONObject;

public class FriendshipManager {

    /**
     * An enum holder gives one lazily created instance.
     */
    enum Holder {
        INSTANCE;

        FriendshipManager manager = new FriendshipManager();
    }

    public static FriendshipManager getInstance() {
        return Holder.INSTANCE.manager;
    }

    FriendsListener listener;

    /**
     * Registers the game's listener for friend events; null removes it.
     */
    public void setFriendsListener(FriendsListener listener) {
        this.listener = listener;
    }

    private void refreshUser(FriendMessage message) {
        // UserInfoCallback fires onFriendAdded once the user and the presence have loaded, and it
        // ignores failures.
        queryUser(message.getUserId(), new UserInfoCallback(this));
    }

    /**
     * 根据消息类型分发好友相关的消息
     */
    public void handleRequest(FriendMessage message, FriendCallback callback) {
        // Negative types are dropped without calling the callback at all.
        if (message.getType() > -1) {
            switch (message.getType()) {
                case 0:
                case 1:
                case 2:
                    // Type 2, which FriendshipRequestCallback reports as accepted, also loads the
                    // other user so the listener gets onFriendAdded. The two queries run
                    // independently of each other.
                    if (message.getType() == 2) {
                        refreshUser(message);
                    }
                    // The message data must be non-null here; its string form is used as the
                    // friendship request id.
                    queryFriendRequest(message.getData().toString(),
                            new FriendshipRequestCallback(this, message, callback));
                    break;
                case 31:
                    String userId = message.getUserId();
                    RichPresenceService.getInstance().queryRichPresence(userId,
                            new FriendshipFetchCallback(this, userId, callback));
                    break;
                case 20:
                    // The data must be a Boolean here: true reports the friend online, false
                    // offline.
                    boolean isOnLine = (boolean) message.getData();
                    if (listener != null) {
                        if (isOnLine) {
                            listener.onFriendOnline(message.getUserId());
                        } else {
                            listener.onFriendOffline(message.getUserId());
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    break;
                case 101:
                    try {
                        if (listener != null) {
                            // Error data is parsed only when a listener is set. Missing fields
                            // default to -1 and an empty message, and a parse failure reaches the
                            // callback as a 999 error via fromThrowable.
                            JSONObject errorData = new JSONObject(message.getData().toString());
                            int errorCode = errorData.optInt("error_code", -1);
                            String errorMsg = errorData.optString("error_msg");
                            listener.onConnectionError(errorCode, errorMsg);
                        }
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(FriendError.fromThrowable(e));
                        }
                    }
                    break;
                case 100:
                    if (listener != null) {
                        listener.onConnected();
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    break;
                case 102:
                    if (listener != null) {
                        listener.onDisconnected();
                    }
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    break;
                default:
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    break;
            }
        }
    }

    public void queryUser(String uid, FriendCallback<UserFriendInfo> callback) {
        // An empty id fails at once with invalidParams, code 9304, without touching the network.
        if (TextUtils.isEmpty(uid)) {
            if (callback != null) {
                callback.onError(FriendError.invalidParams(uid));
            }
            return;
        }

        LCQuery<LCUser> query = LCUser.getQuery();
        Observable<LCUser> observable = query.getInBackground(uid);
        // UserQueryObserver chains a presence query for the same id before it reaches the
        // callback.
        observable.subscribe(new UserQueryObserver(this, uid, callback));
    }

    public void queryFriendRequest(String requestId, FriendCallback<LCFriendshipRequest> callback) {
        // Same empty-id check as queryUser; FriendshipRequestObserver passes a fetched request to
        // the callback unchanged.
        if (TextUtils.isEmpty(requestId)) {
            if (callback != null) {
                callback.onError(FriendError.invalidParams(requestId));
            }
            return;
        }

        LCQuery<LCFriendshipRequest> query = LCObject.getQuery(LCFriendshipRequest.class);
        Observable<LCFriendshipRequest> observable = query.getInBackground(requestId);
        observable.subscribe(new FriendshipRequestObserver(this, callback));
    }
}
