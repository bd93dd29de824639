/*
 * Builds the HTTP and API clients for the friends backend and registers the API client with Skynet
 * under "TDSFriendsSDK", where ApiRequest later finds it. Calls through this client carry XUA
 * parameters that an interceptor adds, created from the application.
 */
package com.tapsdk.friends.net;

import android.app.Application;
import android.text.TextUtils;

import com.tapsdk.friends.api.ApiEndpoint;
import com.tds.common.entities.TapConfig;
import com.tds.common.net.Skynet;
import com.tds.common.net.TdsApiClient;
import com.tds.common.net.TdsHttp;
import com.tds.common.net.XUAParams;
import com.tds.common.net.intercerptor.AddXUAInterceptor;
import com.tds.common.utils.GUIDHelper;

public class TapFriendsClient {

    public static XUAParams createXuaParams(Application application) {
        // GUIDHelper is initialised with the application before the XUA parameters are built.
        GUIDHelper.INSTANCE.init(application);
        return XUAParams.getCommonXUAParams("TDSFriendsSDK",
                30501001, "3.5.1");
    }

    public static void initClient(Application application, TapConfig config) {
        TdsHttp.Client client = TdsHttp.newClientBuilder()
                .trustAllCerts(false)
                .addInterceptor(new AddXUAInterceptor(createXuaParams(application)))
                .build();

        final String serviceUrl = config.serverUrl;
        final String baseUrl;

        // Without a configured server URL, the host is derived from the client id: its first eight
        // characters, lower-cased, followed by ApiEndpoint.BASE_URL. A client id shorter than
        // eight characters throws here.
        if (TextUtils.isEmpty(serviceUrl)) {
            final String prefix = config.clientId.substring(0, 8).toLowerCase();
            baseUrl = prefix + ApiEndpoint.BASE_URL.value;
        } else {
            baseUrl = serviceUrl;
        }

        TdsApiClient apiClient = new TdsApiClient.Builder()
                .baseUrl(baseUrl)
                .tdsClient(client)
                .build();

        Skynet.getInstance().registerTdsClient("TDSFriendsSDK", apiClient);
    }
}
