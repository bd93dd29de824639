/*
 * Bridges an RxJava query for an LCFriendshipRequest to a FriendCallback. Each emitted request
 * goes to onSuccess. A failure becomes a FriendError through fromThrowable, so LeanCloud errors
 * keep their code and others become 999.
 */
package com.tapsdk.friends.websocket;

import cn.leancloud.LCFriendshipRequest;

import com.tapsdk.friends.FriendCallback;
import com.tapsdk.friends.error.FriendError;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

class FriendshipRequestObserver implements Observer<LCFriendshipRequest> {

    final FriendshipManager manager;
    final FriendCallback callback;

    FriendshipRequestObserver(FriendshipManager manager, FriendCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull LCFriendshipRequest request) {
        if (callback != null) {
            callback.onSuccess(request);
        }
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
