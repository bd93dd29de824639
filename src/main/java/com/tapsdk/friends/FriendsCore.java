/*
 * A process-wide singleton that the friends start fills with the game's activity. isReady is true
 * only once start has run and a cloud user is current. The activity is held weakly, so getActivity
 * returns null before start and after the activity is collected.
 */
package com.tapsdk.friends;

import android.app.Activity;

import com.tapsdk.bootstrap.account.TDSUser;

import java.lang.ref.WeakReference;

/**
 * State of the friends component: the game's activity once started, and whether a player is in.
 */
public class FriendsCore {
    private static final FriendsCore INSTANCE = new FriendsCore();
    private volatile WeakReference<Activity> activityRef = new WeakReference<>(null);
    private volatile boolean started;

    public static FriendsCore getInstance() {
        return INSTANCE;
    }

    void start(Activity activity) {
        activityRef = new WeakReference<>(activity);
        started = true;
    }

    public boolean isLoggedIn() {
        return TDSUser.currentUser() != null;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public boolean isReady() {
        return started && isLoggedIn();
    }
}
