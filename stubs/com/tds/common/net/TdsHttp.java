/*
 * Stand-in for the common library of the SDK, which no registry serves: only the members that the
 * project calls, doing their work for real (HTTP over the OkHttp that the cloud SDK brings).
 */
package com.tds.common.net;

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

        /** Server certificates are always verified here: true is refused. */
        public ClientBuilder trustAllCerts(boolean trustAll) {
            if (trustAll) {
                throw new UnsupportedOperationException("certificates are always verified");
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
