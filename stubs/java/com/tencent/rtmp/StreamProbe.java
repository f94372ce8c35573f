/*
 * Part of the Tencent LiteAV stand-in (not an SDK class): what both player stand-ins do instead of
 * playing. It checks a stream url (scheme and host present) and, on a background thread, opens a
 * TCP connection to its host and port (the scheme's default port when none is given), then reports
 * on the main thread whether the server answered. cancel() drops a report not yet delivered.
 */
package com.tencent.rtmp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;

public class StreamProbe {

    private static final int CONNECT_TIMEOUT_MS = 5000;

    public interface Result {
        void onReachable(String url);

        void onUnreachable(String url, String reason);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    /** Starts the check; an url that is not a stream url is reported unreachable at once (still posted). */
    public void start(final String url, final Result result) {
        final String host;
        final int port;
        try {
            URI uri = new URI(url == null ? "" : url.trim());
            host = uri.getHost();
            port = uri.getPort() != -1 ? uri.getPort() : defaultPort(uri.getScheme());
            if (host == null || port == -1) {
                throw new URISyntaxException(String.valueOf(url), "no host or unknown scheme");
            }
        } catch (URISyntaxException e) {
            post(result, url, "invalid url: " + url);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                    post(result, url, null);
                } catch (IOException | IllegalArgumentException e) {
                    post(result, url, "cannot connect to " + host + ":" + port + " (" + e.getMessage() + ")");
                }
            }
        }, "StreamProbe").start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void post(final Result result, final String url, final String failure) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (failure == null) {
                    result.onReachable(url);
                } else {
                    result.onUnreachable(url, failure);
                }
            }
        });
    }

    private static int defaultPort(String scheme) {
        if (scheme == null) {
            return -1;
        }
        switch (scheme.toLowerCase()) {
            case "rtmp":
                return 1935;
            case "rtsp":
                return 554;
            case "http":
                return 80;
            case "https":
                return 443;
            default:
                return -1;
        }
    }
}
