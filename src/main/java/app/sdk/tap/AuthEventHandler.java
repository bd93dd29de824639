/*
 * Consumer for every object published on the RxBus, subscribed by TapSdkInitializer; it forwards
 * authorization events to AuthorizationTracker.
 */
package app.sdk.tap;

import com.taptap.sdk.tracker.event.AuthorizationBackEvent;
import com.taptap.sdk.tracker.event.AuthorizationOpenEvent;
import com.taptap.sdk.tracker.event.AuthorizationProfileEvent;
import com.taptap.sdk.tracker.event.AuthorizationTokenEvent;
import com.tds.common.reactor.functions.Action1;

import app.tracking.AuthorizationTracker;

class AuthEventHandler implements Action1<Object> {

    final TapSdkInitializer owner;

    AuthEventHandler(final TapSdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object authorizationEvent) {

        // Only the first matching type is tracked. Open and back events pass the event itself,
        // while token and profile events report only that they occurred. Any other object,
        // including null, is ignored.
        if (authorizationEvent instanceof AuthorizationOpenEvent) {
            AuthorizationTracker.trackAuthorizationOpen((AuthorizationOpenEvent) authorizationEvent);
        } else if (authorizationEvent instanceof AuthorizationBackEvent) {
            AuthorizationTracker.trackAuthorizationBack((AuthorizationBackEvent) authorizationEvent);
        } else if (authorizationEvent instanceof AuthorizationTokenEvent) {
            AuthorizationTracker.trackAuthorizationToken();
        } else if (authorizationEvent instanceof AuthorizationProfileEvent) {
            AuthorizationTracker.trackAuthorizationProfile();
        }
    }
}
