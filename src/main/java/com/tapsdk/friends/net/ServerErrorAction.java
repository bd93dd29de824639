/*
 * Converts a failed GET into an ErrorListener call, using the server status code and preferring a
 * non-empty response body over the exception message.
 */
package com.tapsdk.friends.net;

import android.text.TextUtils;

import com.tds.common.net.exception.ServerException;
import com.tds.common.reactor.functions.Action1;

class ServerErrorAction implements Action1<Throwable> {

    final ApiRequest request;

    ServerErrorAction(ApiRequest request) {
        this.request = request;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            if (request.errorListener != null) {
                String message = serverException.message;
                if (!TextUtils.isEmpty(serverException.responseBody)) {
                    message = serverException.responseBody;
                }
                request.errorListener.onError(serverException.statusCode, message);
            }
        } else {
            // Non-server failures get code -1 here, unlike the 999 used by RequestErrorAction, and
            // are not logged; a null message is passed on as "".
            if (request.errorListener != null) {
                String message = throwable.getMessage() == null ? "" : throwable.getMessage();
                request.errorListener.onError(-1, message);
            }
        }
    }
}
