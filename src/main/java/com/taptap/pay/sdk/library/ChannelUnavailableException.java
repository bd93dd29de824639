package com.taptap.pay.sdk.library;

/**
 * The store app is installed but has no billing service to serve the check.
 */
class ChannelUnavailableException extends ChannelErrors.ChannelException {
    ChannelUnavailableException(String storePackage) {
        super(storePackage + " has no billing service");
    }
}
