package com.taptap.pay.sdk.library;

/**
 * The store app of a channel is not installed.
 */
class ChannelNotFoundException extends ChannelErrors.ChannelException {
    ChannelNotFoundException(String storePackage) {
        super(storePackage + " not installed");
    }
}
