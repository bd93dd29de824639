/*
 * Account provider handed to the achievement component, backed by the current TDSUser. Its session
 * token serves as the access token, which is null when signed out.
 */
package app.sdk.tap;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.entities.AccessToken;
import com.tds.common.entities.TapAccountProvider;
import com.tds.common.reactor.Observable;

import java.util.Map;

class TdsAccountProvider implements TapAccountProvider {

    final TapSdkInitializer owner;

    TdsAccountProvider(final TapSdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public AccessToken getAccessToken() {
        if (TDSUser.currentUser() != null) {
            return new AccessToken(TDSUser.currentUser().getSessionToken());
        } else {
            return null;
        }
    }

    @Override
    public Observable<Map<String, String>> getUserInfo() {
        // Creation is deferred: the user is read only when a subscriber subscribes.
        return Observable.create(new UserInfoSubscriber(this));
    }
}
