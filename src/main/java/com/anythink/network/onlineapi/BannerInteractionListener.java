/*
 * Forwards banner ad events from the online ad SDK to the impression listener of the owning
 * OnlineApiATBannerAdapter. Each callback reads the adapter's impressionListener field when the
 * event arrives, so a listener set or cleared later is honoured. When that field is null, the
 * event is dropped silently.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.listener.AdEventListener;

final class BannerInteractionListener implements AdEventListener {
    final OnlineApiATBannerAdapter adapter;

    BannerInteractionListener(OnlineApiATBannerAdapter onlineApiATBannerAdapter) {
        this.adapter = onlineApiATBannerAdapter;
    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onAdClick() {

            OnlineApiATBannerAdapter onlineApiATBannerAdapter = this.adapter;
            // Null means nobody is listening for impression events; skipping the call avoids a
            // NullPointerException, and the event is not queued for later.
            if (onlineApiATBannerAdapter.impressionListener != null) {
                this.adapter.impressionListener.onBannerAdClicked();
            }

    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onAdClosed() {

            OnlineApiATBannerAdapter onlineApiATBannerAdapter = this.adapter;
            if (onlineApiATBannerAdapter.impressionListener != null) {
                this.adapter.impressionListener.onBannerAdClose();
            }

    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onAdShow() {

            OnlineApiATBannerAdapter onlineApiATBannerAdapter = this.adapter;
            if (onlineApiATBannerAdapter.impressionListener != null) {
                this.adapter.impressionListener.onBannerAdShow();
            }

    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onDeeplinkCallback(boolean z) {

            OnlineApiATBannerAdapter onlineApiATBannerAdapter = this.adapter;
            if (onlineApiATBannerAdapter.impressionListener != null) {
                // The SDK's deeplink result flag is passed through unchanged.
                this.adapter.impressionListener.onDeeplinkCallback(z);
            }

    }
}
