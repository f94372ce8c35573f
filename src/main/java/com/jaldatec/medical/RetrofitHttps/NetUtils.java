/*
 * Replaces the process-wide default socket factory and hostname verifier of HttpsURLConnection
 * with ones that accept any certificate chain and any host name. This affects connections opened
 * afterwards that set no factory of their own.
 */
package com.jaldatec.medical.RetrofitHttps;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Accepts every server certificate for HttpsURLConnection (the servers use certificates the
 * device may not trust).
 */
public class NetUtils {

    public static void handleSSLHandshake() {
        try {
            TrustManager[] trustAll = new TrustManager[]{new X509TrustManager() {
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
            }};
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers means no client certificate is offered.
            context.init(null, trustAll, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier((hostname, session) -> true);
        } catch (Exception e) {
            // If TLS setup fails, the defaults stay as they were and only a stack trace is
            // printed.
            e.printStackTrace();
        }
    }
}
