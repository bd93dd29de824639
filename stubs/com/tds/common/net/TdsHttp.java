/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (HTTP over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.net;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class TdsHttp {

    public static ClientBuilder newClientBuilder() {
        return new ClientBuilder();
    }

    public static class Client {
        final OkHttpClient okHttp;

        Client(OkHttpClient okHttp) {
            this.okHttp = okHttp;
        }
    }

    public static class ClientBuilder {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        /** With true, any server certificate is accepted. */
        public ClientBuilder trustAllCerts(boolean trustAll) {
            if (trustAll) {
                X509TrustManager trustAllManager = new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) {
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                };
                try {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{trustAllManager}, new SecureRandom());
                    builder.sslSocketFactory(context.getSocketFactory(), trustAllManager)
                            .hostnameVerifier((host, session) -> true);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return this;
        }

        public ClientBuilder addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        public Client build() {
            return new Client(builder.build());
        }
    }
}
