package com.taptap.pay.sdk.library;

/**
 * Failures of a store channel.
 */
class ChannelErrors {

    static class ChannelException extends Exception {
        ChannelException(String message) {
            super(message);
        }
    }
}
