/*
 * Forwards splash ad events from the online SDK to the impression listener of the owning
 * OnlineApiATSplashAdapter. The listener is read on each event and the event is dropped when it is
 * null. Close becomes a splash dismiss, while click, show and deeplink keep their meaning.
 */
package com.anythink.network.onlineapi;

import adsdk.core.online.listener.AdEventListener;

final class SplashInteractionListener implements AdEventListener {
    final OnlineApiATSplashAdapter adapter;

    SplashInteractionListener(OnlineApiATSplashAdapter onlineApiATSplashAdapter) {
        this.adapter = onlineApiATSplashAdapter;
    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onAdClick() {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            if (onlineApiATSplashAdapter.impressionListener != null) {
                // The null test covers events that fire before a listener is attached or after it
                // is cleared.
                this.adapter.impressionListener.onSplashAdClicked();
            }

    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onAdClosed() {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            if (onlineApiATSplashAdapter.impressionListener != null) {
                // For splash ads the SDK's close event is reported as a dismiss.
                this.adapter.impressionListener.onSplashAdDismiss();
            }

    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onAdShow() {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            if (onlineApiATSplashAdapter.impressionListener != null) {
                // The show event is forwarded directly, with no state recorded here.
                this.adapter.impressionListener.onSplashAdShow();
            }

    }

    @Override // adsdk.core.online.listener.AdEventListener
    public void onDeeplinkCallback(boolean z) {

            OnlineApiATSplashAdapter onlineApiATSplashAdapter = this.adapter;
            if (onlineApiATSplashAdapter.impressionListener != null) {
                // The deeplink result flag is forwarded unchanged.
                this.adapter.impressionListener.onDeeplinkCallback(z);
            }

    }
}
