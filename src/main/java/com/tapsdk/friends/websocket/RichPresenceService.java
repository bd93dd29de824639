/*
 * Singleton that fetches rich presence for friends with one GET request per call, putting the ids
 * in the path. The single-user query wraps the id in a list. RichPresenceListCallback then hands
 * back only the first entry, or null when the list is empty.
 */
package com.tapsdk.friends.websocket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.FriendsListCallback;
import com.tapsdk.friends.api.ApiEndpoint;
import com.tapsdk.friends.error.FriendError;
import com.tapsdk.friends.model.RichPresence;
import com.tapsdk.friends.net.ApiRequest;

public class RichPresenceService {

    enum Holder {
        INSTANCE;

        RichPresenceService service = new RichPresenceService();
    }

    private long lastRequestTime = 0L;
    private final Map<String, String> cache = new HashMap<>();

    private RichPresenceService() {
    }

    /**
     * 获取单例
     *
     * @return RichPresenceService
     */
    public static RichPresenceService getInstance() {
        return Holder.INSTANCE.service;
    }

    /**
     * Wraps one user id in a list and unwraps the single result.
     */
    public void queryRichPresence(String userId, FriendCallback<RichPresence> callback) {
        List<String> list = new ArrayList<>();
        list.add(userId);

        queryRichPresenceList(list, new RichPresenceListCallback(this, callback));
    }

    public void queryRichPresenceList(List<String> friendIds,
                                   FriendsListCallback<RichPresence> callback) {
        // A null or empty list fails with a 999 error from fromMessage, and no request is sent.
        if (friendIds == null || friendIds.size() == 0) {
            if (callback != null) {
                callback.onError(FriendError.fromMessage("queryFriendsRichPresence invalid " +
                        "params"));
            }
            return;
        }

        // The path is QUERY_RICH followed by the ids in braces, comma separated and inserted as
        // given. For example, ids "a" and "b" give QUERY_RICH + "{a,b}", and a single "u1" gives
        // QUERY_RICH + "{u1}".
        StringBuilder stringBuilder = new StringBuilder(ApiEndpoint.QUERY_RICH.value);
        stringBuilder.append("{");

        for (int i = 0, size = friendIds.size(); i < size; i++) {
            stringBuilder.append(friendIds.get(i));
            if (i + 1 != size) {
                stringBuilder.append(",");
            }
        }
        stringBuilder.append("}");

        String url = stringBuilder.toString();
        // No body is passed, so ApiRequest sends this as a GET.
        new ApiRequest(
                url,
                new RichPresenceResponseHandler(this, callback),
                new RichPresenceErrorHandler(this, callback))
                .send();
    }
}
