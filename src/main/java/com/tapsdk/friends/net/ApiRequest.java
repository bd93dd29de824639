/*
 * Wraps one HTTP call to the friends backend. The constructor fixes the path, method, body and
 * listeners, and send() runs the call on the IO scheduler and delivers the outcome on the Android
 * main thread. All instances share one API client and one map of device and app parameters; the
 * first request fills both and they are kept for the process. GET and POST use different result
 * and error actions. In both, the body is turned into a JSONObject before it reaches the
 * SuccessListener, and failures become an (int code, String msg) pair for the ErrorListener.
 */
package com.tapsdk.friends.net;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.friends.FriendsCore;
import com.tapsdk.friends.SdkContext;
import com.tapsdk.friends.log.FriendLogger;
import com.tds.common.localize.LocalizeManager;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.reactor.Observable;
import com.tds.common.reactor.functions.Action1;
import com.tds.common.reactor.rxandroid.schedulers.AndroidSchedulers;
import com.tds.common.reactor.schedulers.Schedulers;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {

    /**
     * Looked up in the Skynet registry under "TDSFriendsSDK", the key that
     * TapFriendsClient.initClient registers, so initClient must run before the first request is
     * built.
     */
    private static TdsApiClient client = null;
    private static HashMap<String, String> commonParams = null;

    // 0 为 GET 请求，其余为 POST 请求
    private int method = 1;

    private final String path;
    private final JSONObject params;

    final SuccessListener<JSONObject> successListener;
    final ErrorListener errorListener;

    public ApiRequest(String path, SuccessListener<JSONObject> successListener,
            ErrorListener errorListener) {
        // Passes null params, so this constructor always produces a GET request.
        this(0, path, null, successListener, errorListener);
    }

    public ApiRequest(int method, String path, JSONObject params,
            SuccessListener<JSONObject> successListener,
            ErrorListener errorListener) {
        ensureClient();
        initCommonParams();
        this.path = path;
        this.method = method;
        this.params = params;
        // A request without a body is forced to GET even if a POST method was passed in.
        if (params == null) {
            this.method = 0;
        }
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    private Map<String, String> buildHeaders() {
        Map<String, String> headers = new HashMap<>();

        // The session header is added only while logged in. Building the headers on each send
        // picks up the current token.
        if (FriendsCore.getInstance().isLoggedIn()) {
            String sessionToken = TDSUser.getCurrentUser().getSessionToken();
            headers.put("X-LC-Session", sessionToken);
        }
        headers.put("Connection", "close");
        headers.put("X-LC-Id", SdkContext.getInstance().getConfig().clientId);
        headers.put("Content-Type", "application/json");

        String languageString = LocalizeManager.getPreferredLanguageString();
        headers.put("lang", languageString);

        return headers;
    }

    private void ensureClient() {
        if (client == null) {
            client = Skynet.getInstance().getTdsApiClient("TDSFriendsSDK");
            if (client == null) {
                FriendLogger.e("sdk not init before send request");
            }
        }
    }

    private void initCommonParams() {
        // Runs once per process. The package and app version keys are added only if an activity is
        // available at the first request, because later calls return here.
        if (commonParams != null) return;

        commonParams = new HashMap<>();

        final int apiLevel = Build.VERSION.SDK_INT;
        final String brand = Build.BRAND;
        final String model = Build.MODEL;

        commonParams.put("sdk_ver", "3.4.0");
        commonParams.put("pt", "Android");
        commonParams.put("os", apiLevel + "");
        commonParams.put("brand", brand);
        commonParams.put("mod", model);

        try {
            Activity activity = FriendsCore.getInstance().getActivity();
            if (activity != null) {
                final String packageName = activity.getPackageName();
                PackageInfo info = activity.getPackageManager().getPackageInfo(
                        activity.getPackageName(), 0);
                final String appVer = info.versionName;
                final int appVerCode = info.versionCode;
                commonParams.put("pkg_name", packageName);
                commonParams.put("app_ver", appVer);
                commonParams.put("app_ver_code", appVerCode + "");
            }
        } catch (Throwable t) {
            FriendLogger.e("init common params fail error = " + t.getMessage());
        }
    }

    public void send() {
        Observable<String> observable = null;
        Action1<String> resultAction = null;
        Action1<Throwable> errorAction = null;

        // GET results go to JsonSuccessAction and errors to ServerErrorAction, which reports
        // non-server failures as -1. POST uses JsonResponseAction and RequestErrorAction, which
        // reports them as 999.
        if (this.method == 0) {
            observable = client.getAsync(path, commonParams, buildHeaders())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            resultAction = new JsonSuccessAction(this);
            errorAction = new ServerErrorAction(this);
        } else {
            observable = client.postAsync(path, commonParams, buildHeaders(), params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            resultAction = new JsonResponseAction(this);
            errorAction = new RequestErrorAction(this);
        }

        observable.subscribe(resultAction, errorAction);
    }

    /**
     * 网络请求响应成功的回调。
     */
    public interface SuccessListener<T> {

        /**
         * 请求成功。
         */
        void onSuccess(T response);
    }

    /**
     * 网络请求出错的回调。
     */
    public interface ErrorListener {

        /**
         * 请求出错。
         */
        void onError(int code, String msg);
    }
}
