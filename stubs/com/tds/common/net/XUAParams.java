/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (HTTP over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.net;

import android.os.Build;

import com.tds.common.utils.GUIDHelper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an SDK says of itself and the device in the X-UA header.
 */
public class XUAParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    public static XUAParams getCommonXUAParams(String sdkName, int versionCode, String versionName) {
        XUAParams xua = new XUAParams();
        xua.params.put("SDK_NAME", sdkName);
        xua.params.put("VN_CODE", String.valueOf(versionCode));
        xua.params.put("VN", versionName);
        xua.params.put("DEV", Build.MODEL);
        xua.params.put("UID", GUIDHelper.INSTANCE.getUID());
        xua.params.put("OS", "Android");
        xua.params.put("OSV", Build.VERSION.RELEASE);
        return xua;
    }

    /** The header value: the params as a URL-encoded query. */
    public String toHeader() {
        StringBuilder header = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (header.length() > 0) {
                header.append('&');
            }
            header.append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
        }
        return header.toString();
    }
}
