/*
 * Turns the failures of the friends code into one immutable error value with a code, a short debug
 * message and a longer detail message. The failures can be a numeric code with a message, a
 * LeanCloud exception, a bare message or any throwable. Each factory except invalidParams falls
 * back to unknownError, code 999, when its input is null or its message is empty, so callers never
 * get null from them.
 */
package com.tapsdk.friends.error;

import android.text.TextUtils;

import cn.leancloud.LCException;

public class FriendError {

    public final int code;
    public final String debugMessage;
    public final String detailMessage;

    public FriendError(int code, String debugMessage, String detailMessage) {
        this.code = code;
        this.debugMessage = debugMessage;
        this.detailMessage = detailMessage;
    }

    public static FriendError unknownError() {
        return new FriendError(999, "unknown Error", "unknown error");
    }

    /**
     * An empty or null msg discards the code as well: fromCode(404, "") gives unknownError.
     * Otherwise fromCode(404, "not found") yields the detail "code = 404 ,msg = not found".
     */
    public static FriendError fromCode(int code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return unknownError();
        }
        return new FriendError(code, msg, "code = " + code + " ," + "msg = " + msg);
    }

    public static FriendError fromException(LCException exception) {
        if (exception == null) {
            return unknownError();
        }
        return new FriendError(exception.getCode(), exception.getMessage(), exception
                .getMessage());
    }

    public static FriendError fromMessage(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return unknownError();
        }
        return new FriendError(999, errorMsg, errorMsg);
    }

    public static FriendError fromThrowable(Throwable throwable) {
        if (throwable == null) {
            return unknownError();
        }

        // LeanCloud exceptions keep their own code. Any other throwable is reported as 999 with
        // its message prefixed by "throw ", which reads "throw null" when the throwable has no
        // message.
        if (throwable instanceof LCException) {
            return fromException((LCException) throwable);
        }

        return new FriendError(999, "throw " + throwable.getMessage(), "throw detail = " +
                throwable.getMessage());
    }

    /**
     * 请求参数异常
     *
     * @param msg 传入的无效参数
     * @return FriendError
     */
    public static FriendError invalidParams(String msg) {
        return new FriendError(9304, "invalid params", "this method need a valid string but " +
                "get " + msg);
    }

    @Override public String toString() {
        return "TDSFriendError{" +
                "code=" + code +
                ", debugMessage='" + debugMessage + '\'' +
                ", detailMessage='" + detailMessage + '\'' +
                '}';
    }
}
