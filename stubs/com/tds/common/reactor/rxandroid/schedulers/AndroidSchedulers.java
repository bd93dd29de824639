/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real.
 */
package com.tds.common.reactor.rxandroid.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class AndroidSchedulers {

    public static Executor mainThread() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}
