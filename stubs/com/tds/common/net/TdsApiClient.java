/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (HTTP over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.net;

import com.tds.common.net.exception.ServerException;
import com.tds.common.reactor.Observable;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Calls one API: params go in the query, the answer's body is emitted, and an HTTP error fails
 * with ServerException.
 */
public class TdsApiClient {
    private final HttpUrl baseUrl;
    private final TdsHttp.Client client;

    private TdsApiClient(Builder builder) {
        String url = builder.baseUrl.contains("://") ? builder.baseUrl : "https://" + builder.baseUrl;
        this.baseUrl = HttpUrl.get(url);
        this.client = builder.client;
    }

    public Observable<String> getAsync(String path, Map<String, String> params, Map<String, String> headers) {
        return call(request(path, params, headers).get());
    }

    public Observable<String> postAsync(String path, Map<String, String> params, Map<String, String> headers,
                                        JSONObject json) {
        RequestBody body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
        return call(request(path, params, headers).post(body));
    }

    private Request.Builder request(String path, Map<String, String> params, Map<String, String> headers) {
        HttpUrl.Builder url = baseUrl.newBuilder().encodedPath(path.startsWith("/") ? path : "/" + path);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder request = new Request.Builder().url(url.build());
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return request;
    }

    private Observable<String> call(Request.Builder request) {
        return Observable.create(subscriber -> {
            try (Response response = client.okHttp.newCall(request.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    subscriber.onError(new ServerException(response.code(), response.message(), body));
                    return;
                }
                subscriber.onNext(body);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    public static class Builder {
        private String baseUrl;
        private TdsHttp.Client client;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder tdsClient(TdsHttp.Client client) {
            this.client = client;
            return this;
        }

        public TdsApiClient build() {
            return new TdsApiClient(this);
        }
    }
}
