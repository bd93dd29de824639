/*
 * Subscription body for TdsAccountProvider.getUserInfo. On each subscribe it emits one map holding
 * the current user's object id under user_id, then completes. When no user is signed in, it
 * signals user_not_login instead.
 */
package app.sdk.tap;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tds.common.reactor.Observable;
import com.tds.common.reactor.Subscriber;

import java.util.HashMap;
import java.util.Map;

class UserInfoSubscriber implements Observable.OnSubscribe<Map<String, String>> {

    final TdsAccountProvider owner;

    UserInfoSubscriber(final TdsAccountProvider owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super Map<String, String>> subscriber) {

        if (TDSUser.currentUser() != null) {
            Map<String, String> info = new HashMap<>();
            info.put("user_id", TDSUser.currentUser().getObjectId());
            subscriber.onNext(info);
            subscriber.onCompleted();
        } else {
            subscriber.onError(new Throwable("user_not_login"));
        }
    }
}
