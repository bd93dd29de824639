/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (HTTP over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.net.exception;

/**
 * An HTTP error answer.
 */
public class ServerException extends RuntimeException {
    public final int statusCode;
    public final String message;
    public final String responseBody;

    public ServerException(int statusCode, String message, String responseBody) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
        this.message = message;
        this.responseBody = responseBody;
    }
}
