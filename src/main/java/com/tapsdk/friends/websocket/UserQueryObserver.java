/*
 * Observes the background fetch of an LCUser and, when the user arrives, queries that user's rich
 * presence. CurrentUserCallback then merges both and calls this observer's callback. A fetch
 * failure reaches the callback directly as a FriendError.
 */
package com.tapsdk.friends.websocket;

import cn.leancloud.LCUser;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class UserQueryObserver implements Observer<LCUser> {

    final FriendshipManager manager;
    final String userId;
    final FriendCallback callback;

    UserQueryObserver(FriendshipManager manager, String userId, FriendCallback callback) {
        this.manager = manager;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull LCUser user) {
        // The presence query uses the id this observer was created with, not an id read from the
        // fetched user.
        RichPresenceService.getInstance().queryRichPresence(userId, new CurrentUserCallback(this, user));
    }

    @Override
    public void onError(@NonNull Throwable e) {
        if (callback != null) {
            callback.onError(FriendError.fromThrowable(e));
        }
    }

    @Override
    public void onComplete() {

    }
}
