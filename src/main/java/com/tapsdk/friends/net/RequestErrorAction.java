/*
 * Converts a failed POST into an ErrorListener call. Server errors keep their HTTP status code;
 * anything else is reported as 999 and logged.
 */
package com.tapsdk.friends.net;

import android.text.TextUtils;

import com.tapsdk.friends.log.FriendLogger;
import com.tds.common.net.exception.ServerException;
import com.tds.common.reactor.functions.Action1;

class RequestErrorAction implements Action1<Throwable> {

    final ApiRequest request;

    RequestErrorAction(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            if (request.errorListener != null) {
                String message = serverException.message;
                // A non-empty response body replaces the exception message, so the listener sees
                // the text the server returned.
                if (!TextUtils.isEmpty(serverException.responseBody)) {
                    message = serverException.responseBody;
                }
                request.errorListener.onError(serverException.statusCode, message);
            }
        } else {
            if (request.errorListener != null) {
                // A null message becomes "", which FriendError.fromCode later turns into
                // unknownError. The log line below runs even when no listener is set.
                String message = throwable.getMessage() == null ? "" : throwable.getMessage();
                request.errorListener.onError(999, message);
            }
            FriendLogger.e("request error = " + throwable.getMessage());
        }
    }
}
